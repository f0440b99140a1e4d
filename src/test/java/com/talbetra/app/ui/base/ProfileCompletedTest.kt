/*
 * Checks that paying from the cart requires a complete profile: a name plus a mobile or an email.
 * openCartAndPay opens MainActivity, taps the toolbar cart, waits for the pay frame and taps pay.
 * notCompleteDialog returns the showing dialog only when its title is profile_not_complete, else
 * null.
 */
package com.talbetra.app.ui.base

import android.view.View
import android.widget.TextView
import com.talbetra.app.AppTest
import com.talbetra.app.R
import com.talbetra.app.data.local.LoginHolder
import com.talbetra.app.data.local.SettingHolder
import com.talbetra.app.data.models.UserModel
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.ui.profile_edit.ProfileEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ProfileCompletedTest : AppTest() {
    private fun openCartAndPay() {
        // Marks the theme as already chosen before MainActivity starts, as startMain does.
        SettingHolder(app).setDark(false)
        val main = launch(MainActivity::class.java)
        waitFor { main.findViewById<View>(R.id.imgToolbarCart) }.performClick()
        // The pay frame is shown only once the cart has loaded a non-empty list.
        waitFor { main.findViewById<View>(R.id.framePay)?.takeIf { it.visibility == View.VISIBLE } }
        main.findViewById<View>(R.id.btnPay).performClick()
    }

    private fun notCompleteDialog() = ShadowDialog.getLatestDialog()
        ?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.txtTitle)?.text == app.getString(R.string.profile_not_complete) }

    @Test
    fun payingWithoutANameAsksToCompleteTheProfileFirst() {
        val user = login()
        api.addToCart(user.id, user.token, 1).execute()
        openCartAndPay()
        // The dialog's top button leads to ProfileEditActivity.
        notCompleteDialog()!!.findViewById<View>(R.id.btnTop).performClick()
        assertEquals(ProfileEditActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun aNameNeedsAMobileOrAnEmailToo() {
        val user = login()
        api.addToCart(user.id, user.token, 1).execute()
        // A name with an empty mobile and email is still incomplete.
        LoginHolder(app).saveUser(UserModel(user.id, "Sara", "", "", user.token))
        openCartAndPay()
        notCompleteDialog()!!.dismiss()

        LoginHolder(app).saveUser(UserModel(user.id, "Sara", "", "sara@mail.example", user.token))
        openCartAndPay()
        assertNull(notCompleteDialog())
        // The payment link's prefix up to its last '/' must be the server URL with api/v1/ swapped
        // for pay/; for example …/api/v1/ becomes …/pay/, and a link …/pay/12 is cut back to
        // …/pay/.
        assertEquals(server.url().replace("api/v1/", "pay/"), waitFor { nextStarted() }.dataString!!.dropLastWhile { it != '/' })
    }
}
