/*
 * Tests buying from the product detail screen against the test server set up by BuyingAppTest. In
 * the first test, tapping buy while logged out opens login. After the buyer logs in, the first add
 * shows a success dialog, the cart badge becomes 1, and the dialog's top button opens a cart
 * holding one item. A second add shows the already-in-cart message and leaves the badge at 1. In
 * the second test, installment buying opens a payment link under the server's pay path, and once
 * that payment is marked paid, another tap only toasts that nothing is left to pay.
 */
package com.talbetra.app.ui.detail

import com.talbetra.app.R
import com.talbetra.app.ui.auth.login.LoginActivity
import com.talbetra.app.ui.cart.BuyingAppTest
import com.talbetra.app.ui.cart.CartFragment
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DetailBuyTest : BuyingAppTest() {
    @Test
    fun addToCartLogsInFirstThenAddsOnceAndBothDialogsOpenTheCart() {
        openMain()
        val detail = openProduct("Kotlin from zero")
        detail.binding.btnBuy.performClick()
        // With no user logged in, buy only starts LoginActivity and adds nothing.
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)

        // the login makes BaseActivity ask the server's cart count: let that answer land before adding
        var counts = 0
        // Counts every cart count emission, so the wait below can tell when the login-triggered
        // answer has arrived.
        main.get().settingHolder.cartCountLiveData.observe(main.get()) { counts++ }
        val before = counts
        buyer(main.get().loginHolder)
        // Waits until at least one new emission has come after login; adding sooner could let that
        // late answer overwrite the badge.
        waitFor { (counts > before).takeIf { it } }
        val added = dialogAfter { detail.binding.btnBuy.performClick() }
        assertEquals(string(R.string.add_to_cart_success), added.text())
        assertEquals("1", waitFor { badge.takeIf { it == "1" } })
        // The success dialog's top button leads to the cart, which must hold exactly the one
        // product.
        added.tap(R.id.btnTop)
        val cart = waitFor { fragment<CartFragment>()?.takeIf { it.loaded() } }
        assertEquals(1, cart.adapter.itemCount)
        cart.binding.imgBack.performClick()
        // Waits until the cart fragment is gone, so the next tap acts on the detail screen again.
        waitFor { (fragment<CartFragment>() == null).takeIf { it } }

        val again = dialogAfter { detail.binding.btnBuy.performClick() }
        assertEquals(string(R.string.exist_in_cart), again.text())
        again.tap(R.id.btnTop)
        // The repeated add leaves the count at 1, so the product is never put in the cart twice.
        assertEquals("1", badge)
        waitFor { fragment<CartFragment>()?.takeIf { it.loaded() } }
    }

    @Test
    fun installmentBuyOpensThePaymentLinkAndTellsWhenNothingIsLeftToPay() {
        buyer()
        openMain()
        val detail = openProduct("Android app package")
        detail.binding.btnInstallmentBuy.performClick()
        val pay = waitFor { nextStarted() }
        assertEquals(Intent.ACTION_VIEW, pay.action)
        // The payment address comes from the API base with "api/v1/" replaced by "pay/"; for
        // example a base ending in "/api/v1/" gives links starting with ".../pay/".
        assertTrue(pay.dataString!!.startsWith(server.url().replace("api/v1/", "pay/")))

        // The link's last path segment is the payment id, which markPaid settles on the server.
        server.markPaid(pay.data!!.lastPathSegment!!.toLong())
        assertEquals(string(R.string.amount_less), toastAfter { detail.binding.btnInstallmentBuy.performClick() })
    }
}
