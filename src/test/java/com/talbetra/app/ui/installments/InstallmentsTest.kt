/*
 * Tests the installment list two ways. Through the app, the buyer first pays installment 1 of
 * products 2, 6 and 10. The list then shows six rows, grows to nine on scrolling, and shows a paid
 * row in green without a pay button. The next row shows days left without a color, its pay button
 * opens a payment link, and tapping the row opens the product's detail. The second test binds
 * InstallmentsAdapter directly with one InstallmentModel per case, varying the seconds left and
 * the paid flag, and checks the due text and background color.
 */
package com.talbetra.app.ui.installments

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.R
import com.talbetra.app.data.models.InstallmentModel
import com.talbetra.app.ui.cart.BuyingAppTest
import com.talbetra.app.ui.detail.DetailFragment
import com.talbetra.app.ui.main.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class InstallmentsTest : BuyingAppTest() {
    /**
     * The row's background color, or null when the background is not a plain color, which means no
     * highlight.
     */
    private fun View.color() = (background as? ColorDrawable)?.color

    @Test
    fun installmentsArePagedAndEachPaysOrOpensItsProduct() {
        val user = buyer()
        for (id in listOf(2L, 6L, 10L)) {
            // payProduct with 1 pays installment 1 of each product; the link's last segment is the
            // payment id that markPaid settles.
            server.markPaid(api.payProduct(user.id, user.token, id, 1).execute().body()!!.link.substringAfterLast('/').toLong())
        }
        openMain()
        main.get().findViewById<View>(R.id.linearProfile).performClick()
        waitFor { fragment<ProfileFragment>() }.click(R.id.txtInstallments)
        val installments = waitFor { fragment<InstallmentsFragment>()?.takeIf { it.loaded() } }
        val list = installments.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(6, installments.adapter.itemCount)
        list.scrollBy(0, 5000)
        // Scrolling to the end loads the next page, which brings the list to nine rows.
        waitFor { installments.takeIf { it.adapter.itemCount == 9 } }

        val paid = list.row(0)
        assertEquals(string(R.string.paid), paid.text(R.id.txtDate))
        assertEquals(app.getColor(R.color.green), paid.color())
        assertEquals(View.GONE, paid.findViewById<View>(R.id.txtPay).visibility)
        val next = list.row(1)
        // Either 29 or 30 days is accepted for the next unpaid installment.
        assertTrue(next.text(R.id.txtDate).matches(Regex("(29|30) days left")))
        assertNull(next.color())

        next.findViewById<View>(R.id.txtPay).performClick()
        val pay = waitFor { nextStarted() }
        assertEquals(Intent.ACTION_VIEW, pay.action)
        assertTrue(pay.dataString!!.startsWith(server.url().replace("api/v1/", "pay/")))
        next.findViewById<View>(R.id.linearClick).performClick()
        waitFor { fragment<DetailFragment>()?.takeIf { it.binding.txtTitle.text == "Android app package" } }
    }

    @Test
    fun dueTimeTurnsYellowWithinThreeDaysShowsHoursWithinADayAndRedWhenOverdue() {
        val adapter = InstallmentsAdapter()
        // A themed parent lets the row inflate without a RecyclerView or activity.
        val parent = FrameLayout(ContextThemeWrapper(app, R.style.AppTheme))
        // Rebinds one fresh row from a single InstallmentModel whose fifth argument is the seconds
        // left, and returns the date text with the background color.
        fun row(seconds: Long, paid: Int = 0): Pair<String, Int?> {
            adapter.clear()
            adapter.addData(arrayListOf(InstallmentModel(1, 2, "Piano", "1000", seconds, paid)))
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
            adapter.onBindViewHolder(holder, 0)
            return holder.itemView.text(R.id.txtDate) to holder.itemView.color()
        }
        val day = 86400L
        val yellow = app.getColor(R.color.yellow)
        // 4 × 86,400 + 60 = 345,660 seconds gives whole days with no highlight.
        assertEquals("4 days left" to null, row(4 * day + 60))
        // From three days down, the row turns yellow: 3 × 86,400 + 3,600 shows "3 days left".
        assertEquals("3 days left" to yellow, row(3 * day + 3600))
        // 86,401 seconds is still counted in days, as "1 days left".
        assertEquals("1 days left" to yellow, row(day + 1))
        // Under a day it switches to hours: 18,000 seconds is "5 hours left".
        assertEquals("5 hours left" to yellow, row(5 * 3600))
        // 5,400 seconds is 1 hour and 30 minutes.
        assertEquals("1 hours and 30 minutes left" to yellow, row(5400))
        // 1,259 seconds shows 20 minutes; the leftover 59 seconds are dropped.
        assertEquals("20 minutes left" to yellow, row(1200 + 59))
        assertEquals(string(R.string.passed) to app.getColor(R.color.red), row(-60))
        // Paid wins over overdue: the same −60 seconds with paid = 1 shows paid in green.
        assertEquals(string(R.string.paid) to app.getColor(R.color.green), row(-60, paid = 1))
    }
}
