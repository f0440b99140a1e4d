/*
 * Checks how the main screen handles the payment links the browser sends back. The path names what
 * was paid (cart, product or installment), a trailing 1 or 0 marks success, and each result opens
 * a dialog whose text is read. The tests start a payment and take the order id from the last path
 * segment of the started browser intent. They then mark that order paid on the test server, feed
 * the link back and wait for the page to refresh.
 */
package com.talbetra.app.ui.main

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.R
import com.talbetra.app.ui.cart.BuyingAppTest
import com.talbetra.app.ui.installments.InstallmentsFragment
import com.talbetra.app.ui.main.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class PayResultTest : BuyingAppTest() {
    /**
     * Delivers the link to the running main activity as a new intent, with the path appended right
     * after /payment, e.g. "/cart/1". It returns what dialogAfter yields for that delivery.
     */
    private fun back(path: String) =
        dialogAfter { main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("talbetra://talbetra.app/payment$path"))) }

    /**
     * Takes the order id from the last segment of the started intent's link and marks it paid on
     * the server. This must happen before back is called, or the success link finds nothing new to
     * load.
     */
    private fun paidLink() = server.markPaid(waitFor { nextStarted() }.data!!.lastPathSegment!!.toLong())

    @Test
    fun theCartPaidInTheBrowserComesBackWithItsSheetAndIsRefreshed() {
        buyer().addToCart(1)
        openMain()
        val cart = openCart()
        cart.binding.btnPay.performClick()
        val order = waitFor { nextStarted() }.data!!.lastPathSegment!!.toLong()
        // Before the server knows the order is paid, a /cart/0 link shows the failure text and the
        // cart keeps its one item.
        val unpaid = back("/cart/0")
        assertEquals(string(R.string.un_success_pay_desc), unpaid.text())
        unpaid.tap(R.id.btnOk)
        assertEquals(1, cart.adapter.itemCount)

        // Marking the order paid on the server first is what lets the cart reload empty after the
        // success link.
        server.markPaid(order)
        assertEquals(string(R.string.success_pay_cart), back("/cart/1").text())
        // The cart reloads asynchronously, so the test waits until the adapter count reaches zero.
        waitFor { cart.takeIf { it.adapter.itemCount == 0 } }
        // The toolbar cart badge on Home is hidden once the paid cart is empty.
        assertEquals(View.GONE, fragment<com.talbetra.app.ui.main.home.HomeFragment>()!!.requireView().findViewById<View>(R.id.txtToolbarCartCount).visibility)
    }

    @Test
    fun aPaidProductOrInstallmentRefreshesItsPage() {
        buyer()
        openMain()
        val detail = openProduct("Android app package")
        detail.binding.btnInstallmentBuy.performClick()
        paidLink()
        back("/product/1").apply { assertEquals(string(R.string.success_pay_product), text()) }.tap(R.id.btnOk)
        // After a paid product, the buy button's label changes to the one for showing package
        // parts.
        waitFor { detail.binding.btnBuy.text.toString().takeIf { it == string(R.string.show_package_parts) } }

        main.get().findViewById<View>(R.id.linearProfile).performClick()
        waitFor { fragment<ProfileFragment>() }.click(R.id.txtInstallments)
        val installments = waitFor { fragment<InstallmentsFragment>()?.takeIf { it.loaded() } }
        val list = installments.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.row(1).findViewById<View>(R.id.txtPay).performClick()
        paidLink()
        assertEquals(string(R.string.success_pay_installment), back("/installment/1").text())
        // Installment row 1 is reloaded with its date text replaced by the paid label.
        waitFor { list.row(1).text(R.id.txtDate).takeIf { it == string(R.string.paid) } }
    }

    @Test
    fun onlyAFullSuccessLinkToMainActivityCountsAsPaid() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("talbetra://talbetra.app/payment/cart/1")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The link must resolve to MainActivity from a browser. Single task launch mode makes it
        // arrive as a new intent on the running activity rather than as a second copy.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), 0).launchMode)

        openMain()
        // A zero result, an empty path and a path without a result flag all count as failure. Each
        // path is passed as the assertion message, so a failing case names itself.
        for (path in listOf("/cart/0", "/product/0", "/installment/0", "", "/cart")) {
            back(path).apply { assertEquals(path, string(R.string.un_success), text(R.id.txtTitle)) }.tap(R.id.btnOk)
        }
        assertEquals(string(R.string.success), back("/cart/1").text(R.id.txtTitle))
    }
}
