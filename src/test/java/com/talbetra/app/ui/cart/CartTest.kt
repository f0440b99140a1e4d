/*
 * Checks the cart screen against the server: row prices, the total on the pay button, deleting and
 * clearing after confirmation, off codes and paying. Each test sets up the cart through the API,
 * then opens the main screen and the cart. Totals are checked by waiting for the pay button text
 * to hold the expected amount.
 */
package com.talbetra.app.ui.cart

import android.content.Intent
import android.view.View
import com.talbetra.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CartTest : BuyingAppTest() {
    /** The pay button's text once it holds [part] of a total. */
    private fun CartFragment.total(part: String = "|") = waitFor { binding.btnPay.text.toString().takeIf { it.contains(part) } }

    private fun CartFragment.delete(row: Int) = dialogAfter { binding.recyclerView.row(row).findViewById<View>(R.id.imgDelete).performClick() }

    private fun CartFragment.applyCode(code: String) {
        binding.edtOffCode.setText(code)
        binding.btnOffCode.performClick()
    }

    /**
     * Reads each row's price, scrolling it into view first.
     */
    private fun CartFragment.prices() = (0 until adapter.itemCount).map { binding.recyclerView.row(it).text(R.id.txtPrice) }

    @Test
    fun cartListsPricesAndTotalAndDeletesAndClearsOnlyAfterConfirming() {
        val user = buyer()
        user.addToCart(1, 2, 5)
        openMain()
        val cart = openCart()
        // Rows follow the order products were added.
        assertEquals(listOf("390,000 Toman", "900,000 Toman", "240,000 Toman"), cart.prices())
        // 390,000 + 900,000 + 240,000 = 1,530,000.
        assertEquals("Pay | 1,530,000 Toman", cart.total())

        val delete = cart.delete(2)
        assertEquals(string(R.string.delete_from_cart_question), delete.text())
        // The bottom button cancels, so nothing is deleted.
        delete.tap(R.id.btnBottom)
        assertEquals(3, cart.adapter.itemCount)
        cart.delete(2).tap(R.id.btnTop)
        waitFor { cart.takeIf { it.adapter.itemCount == 2 } }
        // With the 240,000 row gone: 1,530,000 − 240,000 = 1,290,000.
        assertEquals("Pay | 1,290,000 Toman", cart.total("1,290,000"))
        // The home badge follows the deletion down to 2.
        assertEquals("2", waitFor { badge.takeIf { it == "2" } })

        val clear = dialogAfter { cart.binding.imgClear.performClick() }
        assertEquals(string(R.string.clear_cart_question), clear.text())
        clear.tap(R.id.btnTop)
        waitFor { cart.takeIf { it.adapter.itemCount == 0 } }
        assertEquals(string(R.string.empty_cart_title), cart.text(R.id.vusTxtTitle))
        assertEquals(View.VISIBLE, cart.requireView().findViewById<View>(R.id.vusLinearEmpty).visibility)
        // With the cart empty, clear is disabled and the pay frame is gone.
        assertFalse(cart.binding.imgClear.isEnabled)
        assertEquals(View.GONE, cart.binding.framePay.visibility)
        // The server's cart is emptied too.
        assertEquals(0, api.cart(user.id, user.token).execute().body()!!.list.size)
    }

    @Test
    fun anEmptyCartShowsItsEmptyStateWithClearDisabled() {
        buyer()
        openMain()
        val cart = openCart()
        assertEquals(string(R.string.empty_cart_title), cart.text(R.id.vusTxtTitle))
        assertFalse(cart.binding.imgClear.isEnabled)
    }

    @Test
    fun offCodeShakesWhenEmptyTellsEachRefusalAndLowersTheTotal() {
        val user = buyer()
        user.addToCart(4)
        val link = api.cartPay(user.id, user.token, "WELCOME").execute().body()!!.link
        // Marking that payment paid leaves WELCOME as already used by this buyer.
        server.markPaid(link.substringAfterLast('/').toLong())
        user.addToCart(5, 1)
        openMain()
        val cart = openCart()
        // 240,000 + 390,000 = 630,000.
        assertEquals("Pay | 630,000 Toman", cart.total())

        cart.binding.btnOffCode.performClick()
        // An empty code shakes the field rather than being sent.
        assertNotNull(cart.binding.edtOffCode.animation)
        fun check(code: String) = toastAfter { cart.applyCode(code) }
        assertEquals(string(R.string.off_code_not_found), check("NOPE"))
        assertEquals(string(R.string.used_off_code_prev), check("WELCOME"))
        assertEquals(string(R.string.off_code_not_found_in_this_cart), check("PYTHON"))
        assertEquals(string(R.string.success_off_code), check("KOTLIN100"))
        // KOTLIN100 takes 100,000 off: 630,000 − 100,000 = 530,000.
        assertEquals("Pay | 530,000 Toman", cart.total("530,000"))
    }

    @Test
    fun totalIsCartPricesLessTheOffCodeAndNeverBelowZero() {
        buyer().addToCart(5, 6)
        openMain()
        val cart = openCart()
        // 240,000 plus a 1,200,000 product gives 1,440,000.
        assertEquals("Pay | 1,440,000 Toman", cart.total())
        cart.applyCode("DESIGNFREE")
        // DESIGNFREE brings the total to 0 rather than below it.
        assertEquals("Pay | 0 Toman", cart.total("| 0 "))
        cart.applyCode("WELCOME")
        // WELCOME replaces DESIGNFREE and takes 50,000 off: 1,440,000 − 50,000 = 1,390,000.
        assertEquals("Pay | 1,390,000 Toman", cart.total("1,390,000"))
        cart.delete(1).tap(R.id.btnTop)
        // Row 1 is the 1,200,000 product; the code stays applied, so 240,000 − 50,000 = 190,000.
        assertEquals("Pay | 190,000 Toman", cart.total("190,000"))
    }

    @Test
    fun payAsksForACompleteProfileThenOpensTheServersPaymentLink() {
        val user = login()
        user.addToCart(1)
        openMain()
        val cart = openCart()
        // Logged in without a name, pay shows profile_not_complete.
        assertEquals(string(R.string.profile_not_complete), dialogAfter { cart.binding.btnPay.performClick() }.text(R.id.txtTitle))

        // Saving into the running activity's own loginHolder lets the open cart see the name
        // without a restart.
        buyer(main.get().loginHolder)
        cart.binding.btnPay.performClick()
        val pay = waitFor { nextStarted() }
        assertEquals(Intent.ACTION_VIEW, pay.action)
        assertTrue(pay.dataString!!.startsWith(server.url().replace("api/v1/", "pay/")))
    }

    @Test
    fun theGatewayErrorIsToldAndPayingNothingShowsTheSuccessSheetAtOnce() {
        val user = buyer()
        user.addToCart(3)
        openMain()
        var cart = openCart()
        cart.applyCode("PYTHON")
        cart.total("| 500 ")
        // A 500 total goes to the payment gateway, and its failure is shown as a toast.
        assertEquals(string(R.string.error_connect_to_payment), toastAfter { cart.binding.btnPay.performClick() })

        api.deleteFromCart(user.id, user.token, 3).execute()
        user.addToCart(5)
        cart.binding.imgBack.performClick()
        // Going back and reopening makes the cart load the server-side changes.
        waitFor { (fragment<CartFragment>() == null).takeIf { it } }
        cart = openCart()
        cart.applyCode("DESIGNFREE")
        cart.total("| 0 ")
        val sheet = dialogAfter { cart.binding.btnPay.performClick() }
        // A 0 total skips the gateway and shows the success sheet at once, then the cart empties.
        assertEquals(string(R.string.success_pay_cart), sheet.text())
        waitFor { cart.takeIf { it.adapter.itemCount == 0 } }
    }
}
