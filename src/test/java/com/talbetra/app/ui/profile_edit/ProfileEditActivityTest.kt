/*
 * Checks profile editing. A name change saves directly and closes the page, while a mobile change
 * needs the one-time code sent to the new number. The same value, a mobile used by another account
 * and a wrong code each leave the stored user unchanged. The profile tab opened before editing is
 * watched, so saved values must appear there without reopening it.
 */
package com.talbetra.app.ui.profile_edit

import android.app.Dialog
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talbetra.app.AppTest
import com.talbetra.app.R
import com.talbetra.app.data.local.LoginHolder
import com.talbetra.app.data.local.SettingHolder
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.ui.main.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ProfileEditActivityTest : AppTest() {
    private fun ProfileEditActivity.edit(field: Int, button: Int, value: String) {
        findViewById<EditText>(field).setText(value)
        findViewById<View>(button).performClick()
    }

    /**
     * Waits for a showing dialog, since the code dialog only opens after the request for a code
     * returns.
     */
    private fun codeDialog(): Dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    /**
     * A null code leaves the field empty before submitting.
     */
    private fun Dialog.enter(code: String?) {
        findViewById<EditText>(R.id.edtCode).setText(code)
        findViewById<View>(R.id.txtSubmit).performClick()
    }

    /**
     * Waits until the latest toast is the given string, not just any toast.
     */
    private fun toastAfterWait(text: Int) =
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(text) } }

    @Test
    fun aNameIsSavedDirectlyANewMobileWithItsCodeAndTheProfileShowsThem() {
        login()
        SettingHolder(app).setDark(false)
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.linearProfile).performClick()
        val profile = waitFor { main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()?.view }
        profile.findViewById<View>(R.id.txtProfileEdit).performClick()
        // This same edit intent is used to open the page twice.
        val intent = nextStarted()!!

        val first = launch(ProfileEditActivity::class.java, intent)
        first.edit(R.id.edtName, R.id.btnNameEdit, "Sara Novak")
        // A saved name closes the page and shows the success toast.
        waitFor { first.isFinishing.takeIf { it } }
        assertEquals(app.getString(R.string.profile_edit_success), ShadowToast.getTextOfLatestToast())
        waitFor { profile.findViewById<TextView>(R.id.txtName).text.takeIf { it == "Sara Novak" } }

        val second = launch(ProfileEditActivity::class.java, intent)
        // The reopened page is filled with the saved name.
        assertEquals("Sara Novak", second.findViewById<EditText>(R.id.edtName).text.toString())
        second.edit(R.id.edtMobile, R.id.btnMobileEdit, "09123334444")
        // The code for the new mobile is read from the test server, keyed by that number.
        codeDialog().enter(server.otpFor("09123334444"))
        waitFor { second.isFinishing.takeIf { it } }
        waitFor { profile.findViewById<TextView>(R.id.txtMobile).text.takeIf { it == "09123334444" } }
        assertEquals("09123334444", LoginHolder(app).getUser().mobile)
    }

    @Test
    fun theSameValueDoesNothingATakenMobileOrAWrongCodeSaySo() {
        // A second account is created with the mobile tried later, so that number is already
        // taken.
        api.sendOtp("09125556666").execute()
        api.login("phone-b", Build.MODEL, "09125556666", server.otpFor("09125556666")).execute()
        login()
        val edit = launch(ProfileEditActivity::class.java)

        // The logged in user's current mobile is entered, so no code is sent and no dialog
        // appears.
        edit.edit(R.id.edtMobile, R.id.btnMobileEdit, "09121234567")
        waitFor { true }
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(server.otpFor("09121234567"))

        edit.edit(R.id.edtMobile, R.id.btnMobileEdit, "09125556666")
        val dialog = codeDialog()
        dialog.enter(server.otpFor("09125556666"))
        toastAfterWait(R.string.exist_account_with_this_mobile_or_email)
        // The dialog is closed by hand so that the next edit's dialog is the one found.
        dialog.dismiss()

        edit.edit(R.id.edtEmail, R.id.btnEmailEdit, "sara@mail.example")
        // A wrong code gives the invalid code toast, keeps the page open and leaves the email
        // empty.
        codeDialog().enter("123")
        toastAfterWait(R.string.invalid_otp)
        assertFalse(edit.isFinishing)
        assertEquals("09121234567", LoginHolder(app).getUser().mobile)
        assertEquals("", LoginHolder(app).getUser().email)
    }
}
