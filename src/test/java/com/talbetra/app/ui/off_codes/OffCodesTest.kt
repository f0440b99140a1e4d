/*
 * Opens the off codes page from the profile tab and checks the codes in the server's order. For
 * each card it checks the off amount, the days left and the products it applies to. Tapping a code
 * must copy it to the clipboard and show a toast.
 */
package com.talbetra.app.ui.off_codes

import android.content.ClipboardManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.R
import com.talbetra.app.ui.cart.BuyingAppTest
import com.talbetra.app.ui.main.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OffCodesTest : BuyingAppTest() {
    @Test
    fun offCodesShowPriceTimeAndProductsAndTappingOneCopiesIt() {
        openMain()
        main.get().findViewById<View>(R.id.linearProfile).performClick()
        waitFor { fragment<ProfileFragment>() }.click(R.id.txtOffCode)
        // Waits until the fragment exists and has its codes loaded before the list is read.
        val codes = waitFor { fragment<OffCodesFragment>()?.takeIf { it.loaded() } }
        val list = codes.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("WELCOME", "KOTLIN100", "DESIGNFREE", "PYTHON"), (0 until codes.adapter.itemCount).map { list.row(it).text(R.id.btnCode) })

        val welcome = list.row(0)
        assertEquals("50,000 Toman off with this code", welcome.text(R.id.txtPrice))
        assertTrue(welcome.text(R.id.txtTime).matches(Regex("(29|30) days left")))
        // A code without products reads as usable for all, while one with products lists them one
        // per line.
        assertEquals(string(R.string.usable_for_all), welcome.text(R.id.txtProducts))
        assertEquals("Usable for these products:\n* Kotlin from zero\n* Android app package", list.row(1).text(R.id.txtProducts))

        // Tapping row 1's code shows the copied toast and puts the code's text on the system
        // clipboard.
        assertEquals(string(R.string.copied), toastAfter { list.row(1).findViewById<View>(R.id.btnCode).performClick() })
        assertEquals("KOTLIN100", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }
}
