/*
 * Runs the launcher twice. On the first start SplashActivity hands over to MainActivity, which
 * then opens the theme chooser. Once a theme is set, a second start reaches the home list without
 * the chooser, with one home row per section the server returns.
 */
package com.talbetra.app.ui.splash

import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.AppTest
import com.talbetra.app.data.local.SettingHolder
import com.talbetra.app.ui.change_theme.ChangeThemeActivity
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.ui.main.home.HomeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun launcherOpensTheMainScreenAndTheThemeChooserOnlyOnTheFirstStart() {
        launch(SplashActivity::class.java)
        val mainIntent = waitFor { nextStarted() }
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        // The splash screen only starts MainActivity, so the test launches it with that same
        // intent.
        launch(MainActivity::class.java, mainIntent)
        assertEquals(ChangeThemeActivity::class.java.name, nextStarted()!!.component!!.className)
        // Only the leading # is checked, so any colour written in that form passes.
        assertEquals("#", SettingHolder(app).get().off_list_background_color.take(1))

        SettingHolder(app).setDark(false)
        launch(SplashActivity::class.java)
        val main = launch(MainActivity::class.java, waitFor { nextStarted() })
        assertNull(nextStarted())
        val home = waitFor { main.views<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 && it.adapter is HomeAdapter } }
        assertEquals(api.home().execute().body()!!.main_list.size, home.adapter!!.itemCount)
    }
}
