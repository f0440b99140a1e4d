/*
 * Drives LoginActivity against the server: mobile or email input, the OTP dialog, and the server's
 * refusals. open grants the phone-state permission before launch. submit types into the field and
 * taps submit. codeDialog and toastAfterWait wait on the main looper for the dialog or a specific
 * toast, and the server's recorded OTPs show whether anything was sent.
 */
package com.talbetra.app.ui.auth.login

import android.Manifest
import android.app.Dialog
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talbetra.app.AppTest
import com.talbetra.app.R
import com.talbetra.app.data.local.LoginHolder
import com.talbetra.app.data.local.SettingHolder
import com.talbetra.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginActivityTest : AppTest() {
    private fun open(): LoginActivity {
        // Granted before launch so the activity can run without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        return launch(LoginActivity::class.java)
    }

    private fun LoginActivity.submit(mobileOrEmail: String) {
        findViewById<EditText>(R.id.edtMobile).setText(mobileOrEmail)
        findViewById<View>(R.id.btnSubmit).performClick()
    }

    /**
     * Runs up to five main-looper tasks one at a time; any stops at the first task after which the
     * view has an animation, which is how a shake shows.
     */
    private fun shakes(view: View) = (1..5).any { shadowOf(Looper.getMainLooper()).runOneTask(); view.animation != null }

    /**
     * Only the newest dialog, and only once it is showing; until then waitFor keeps idling.
     */
    private fun codeDialog(): Dialog =
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    private fun Dialog.enter(code: String) {
        findViewById<EditText>(R.id.edtCode).setText(code)
        findViewById<View>(R.id.txtSubmit).performClick()
    }

    /**
     * Waits until the latest toast has exactly the text of resource text; a toast with other text
     * keeps it waiting.
     */
    private fun toastAfterWait(text: Int): String =
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(text) } }

    @Test
    fun aMobileInPersianDigitsGetsACodeAndTheRightCodeLogsIn() {
        val login = open()
        // Persian digits; the OTP is then found under 09121234567, so the activity converts the
        // digits to Latin form before sending.
        login.submit("۰۹۱۲۱۲۳۴۵۶۷")
        val dialog = codeDialog()
        assertEquals(app.getString(R.string.activate_mobile), dialog.findViewById<TextView>(R.id.txtTitle).text)
        dialog.enter(server.otpFor("09121234567"))
        // takeIf turns false into null, so waitFor keeps going until a successful login finishes
        // the activity.
        waitFor { login.isFinishing.takeIf { it } }
        assertEquals("09121234567", LoginHolder(app).getUser().mobile)
    }

    @Test
    fun badInputShakesOrSaysSoAndSendsNothing() {
        val login = open()
        val field = login.findViewById<EditText>(R.id.edtMobile)
        // An empty field only shakes, with no toast.
        login.submit("")
        assertTrue(shakes(field))
        // One digit short of the eleven in 09121234567, so it is refused as a mobile.
        login.submit("0912123456")
        toastAfterWait(R.string.enter_valid_mobile)
        login.submit("ali@mail")
        toastAfterWait(R.string.enter_valid_email)
        // No OTP was recorded for either refused input, so neither one reached the server.
        assertNull(server.otpFor("0912123456"))
        assertNull(server.otpFor("ali@mail"))
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(LoginHolder(app).isLogin())
    }

    @Test
    fun theCodeDialogRefusesAnEmptyOrWrongCodeAndTheServerCanRefuseTheUser() {
        val login = open()
        login.submit("sara@mail.example")
        val dialog = codeDialog()
        assertEquals(app.getString(R.string.activate_email), dialog.findViewById<TextView>(R.id.txtTitle).text)
        // A blank code shakes the code field instead of being sent.
        dialog.enter(" ")
        assertNotNull(dialog.findViewById<View>(R.id.edtCode).animation)
        dialog.enter("123")
        toastAfterWait(R.string.invalid_otp)
        assertFalse(LoginHolder(app).isLogin())
        dialog.dismiss()

        login.submit("09120000000")
        // The server refuses this mobile as blocked before any code dialog is shown.
        toastAfterWait(R.string.you_are_block)

        // Two logins of this mobile from other device ids come first; after them the server
        // refuses the app's own device with invalid_device.
        for (device in listOf("phone-a", "phone-b")) {
            api.sendOtp("09127654321").execute()
            api.login(device, Build.MODEL, "09127654321", server.otpFor("09127654321")).execute()
        }
        login.submit("09127654321")
        codeDialog().enter(server.otpFor("09127654321"))
        toastAfterWait(R.string.invalid_device)
        assertFalse(LoginHolder(app).isLogin())
        // A refused login leaves the activity open.
        assertFalse(login.isFinishing)
    }

    @Test
    fun afterLoginTheToolbarBadgeShowsTheServerCartCount() {
        val mobile = "09121234567"
        api.sendOtp(mobile).execute()
        val user = api.login("phone-a", Build.MODEL, mobile, server.otpFor(mobile)).execute().body()!!.user
        // Two products go into the server-side cart before the app starts, and later the badge
        // shows 2.
        listOf(1L, 2L).forEach { api.addToCart(user.id, user.token, it).execute() }
        SettingHolder(app).setDark(false)
        val main = launch(MainActivity::class.java)
        val badge = waitFor { main.findViewById<TextView>(R.id.txtToolbarCartCount) }
        // While no user is logged in, the badge stays hidden.
        assertEquals(View.GONE, badge.visibility)

        val login = open()
        login.submit(mobile)
        codeDialog().enter(server.otpFor(mobile))
        // badge belongs to the MainActivity that is still running, so this waits for that screen
        // to react to the new login and fetch the server's count.
        waitFor { badge.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("2", badge.text)
    }
}
