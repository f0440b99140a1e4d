/*
 * Checks the profile tab of the main screen. It covers which views show when logged out or in,
 * where its links lead, the logout dialog and the help page's reload. openProfile sets the light
 * theme, goes through the splash screen into MainActivity and taps the profile tab, storing the
 * activity in main. Each test calls it before touching profile views. The all array lists views
 * whose visibility depends on login, and shown returns those of the given ids that are visible, in
 * the order given.
 */
package com.talbetra.app.ui.main.profile

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talbetra.app.AppTest
import com.talbetra.app.R
import com.talbetra.app.data.local.SettingHolder
import com.talbetra.app.ui.auth.login.LoginActivity
import com.talbetra.app.ui.change_theme.ChangeThemeActivity
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.ui.profile_edit.ProfileEditActivity
import com.talbetra.app.ui.splash.SplashActivity
import com.talbetra.app.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

class ProfileFragmentTest : AppTest() {
    /**
     * Set by openProfile, so that must run before main is read.
     */
    private lateinit var main: MainActivity

    private fun openProfile(): View {
        // The light theme is fixed so every page link ends with is_dark=false.
        SettingHolder(app).setDark(false)
        launch(SplashActivity::class.java)
        // MainActivity is launched with the intent the splash screen started, not a fresh one.
        main = launch(MainActivity::class.java, waitFor { nextStarted() })
        main.findViewById<View>(R.id.linearProfile).performClick()
        return waitFor { main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()?.view }
    }

    private fun View.shown(vararg ids: Int) = ids.filter { findViewById<View>(it).visibility == View.VISIBLE }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * The login button comes first; the entries after it only matter for a logged in user.
     */
    private val all = intArrayOf(R.id.btnLogin, R.id.txtName, R.id.txtMobile, R.id.txtEmail, R.id.cardProfileEdit,
        R.id.cardMyProducts, R.id.cardMyInstallments, R.id.cardLogout)

    @Test
    fun loggedOutOnlyTheLoginButtonShowsAndEditProfileAsksToLogIn() {
        val profile = openProfile()
        // Logged out, only the login button shows; name, mobile and every card stay hidden.
        assertEquals(listOf(R.id.btnLogin), profile.shown(*all))
        profile.click(R.id.txtProfileEdit)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun theProfileShowsTheUserAndLogoutAsksThenClearsTheUserAndTheCartBadge() {
        val user = login()
        // Two products added through the API before opening the profile make the cart badge read
        // 2.
        listOf(1L, 2L).forEach { api.addToCart(user.id, user.token, it).execute() }
        val profile = openProfile()
        // Logged in, the views from mobile onward show except email, while the login button and
        // name stay hidden.
        assertEquals(all.drop(2).filter { it != R.id.txtEmail }, profile.shown(*all))
        assertEquals(user.mobile, profile.findViewById<TextView>(R.id.txtMobile).text)
        val badge = profile.findViewById<TextView>(R.id.txtToolbarCartCount)
        assertEquals("2" to View.VISIBLE, badge.text.toString() to badge.visibility)
        profile.click(R.id.txtProfileEdit)
        assertEquals(ProfileEditActivity::class.java.name, nextStarted()!!.component!!.className)

        profile.click(R.id.txtLogOut)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.logout), dialog.findViewById<TextView>(R.id.txtTitle).text)
        assertTrue(main.isLogin())
        // The dialog's top button confirms logout, and the stored login is cleared at once.
        dialog.findViewById<View>(R.id.btnTop).performClick()
        assertFalse(main.isLogin())
        // The page is redrawn asynchronously, so the test waits for the login button before
        // checking the rest.
        waitFor { profile.shown(R.id.btnLogin).firstOrNull() }
        assertEquals(listOf(R.id.btnLogin), profile.shown(*all))
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun helpSupportAboutAndTheToolbarHelpOpenTheirPagesAndRefreshReloads() {
        val profile = openProfile()
        val pages = mapOf(R.id.txtHelp to "help", R.id.txtSupport to "support", R.id.txtAbout to "about")
        for ((id, type) in pages) {
            profile.click(id)
            val link = nextStarted()!!.getStringExtra("LINK")
            // Each link is the server's static page with its type and the theme flag, and fetching
            // it returns HTML with a heading.
            assertEquals(server.url() + "static_page/?type=$type&is_dark=false", link)
            assertTrue(URL(link).readText().contains("<h2>"))
        }
        main.findViewById<View>(R.id.txtToolbarHelp).performClick()
        val intent = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(server.url() + "static_page/?type=help&is_dark=false", intent.getStringExtra("LINK"))
        profile.click(R.id.txtChangeTheme)
        assertEquals(ChangeThemeActivity::class.java.name, nextStarted()!!.component!!.className)

        val web = launch(WebViewActivity::class.java, intent)
        // One second on the main looper lets the web view load the link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val webView = shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView))
        assertEquals(intent.getStringExtra("LINK"), webView.lastLoadedUrl)
        // The refresh listener is read by reflection from the layout's private field and called
        // directly in place of a pull gesture. It must cause exactly one reload.
        val swipe = web.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(1, webView.reloadInvocations)
    }
}
