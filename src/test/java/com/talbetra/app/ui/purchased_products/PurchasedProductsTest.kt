/*
 * Walks a logged-in user with two orders, one left unpaid and one paid through the cart, to the
 * profile's purchased list. It then opens the paid product's detail screen and its part
 * categories, which checks that only the order marked paid counts as a purchase.
 */
package com.talbetra.app.ui.purchased_products

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.AppTest
import com.talbetra.app.R
import com.talbetra.app.data.local.SettingHolder
import com.talbetra.app.ui.detail.part_categories.PartCategoriesAdapter
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.ui.product_list.ProductVerticalAdapter
import org.junit.Assert.assertEquals
import org.junit.Test

class PurchasedProductsTest : AppTest() {
    @Test
    fun onlyThePaidProductIsListedAndItsDetailButtonShowsItsPartCategories() {
        val user = login()
        // This order for product 3 is opened but never marked paid, so product 3 must stay out of
        // the purchased list checked below.
        api.payProduct(user.id, user.token, 3, 0).execute()
        api.addToCart(user.id, user.token, 1).execute()
        // The last path segment of the cart's pay link is the order id. markPaid on that id
        // completes the order and makes product 1 a purchase.
        server.markPaid(api.cartPay(user.id, user.token, "").execute().body()!!.link.substringAfterLast('/').toLong())
        // StartTest shows that once a theme is set, MainActivity no longer opens the theme chooser
        // at launch.
        SettingHolder(app).setDark(false)
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.linearProfile).performClick()
        waitFor { main.views<TextView>().firstOrNull { it.id == R.id.txtPurchasedProducts } }.performClick()

        // Requiring a non-empty adapter skips a list whose rows have not arrived yet.
        val list = waitFor { main.views<RecyclerView>().firstOrNull { it.adapter is ProductVerticalAdapter && it.adapter!!.itemCount > 0 } }
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Kotlin from zero", row.findViewById<TextView>(R.id.txtTitle).text)
        row.findViewById<View>(R.id.frameClick).performClick()
        // Only a button with text counts, so the test waits until the detail screen has labelled
        // it.
        val buy = waitFor { main.views<Button>().firstOrNull { it.id == R.id.btnBuy && it.text.isNotEmpty() } }
        assertEquals(main.getString(R.string.show_package_parts), buy.text)

        buy.performClick()
        // Part categories are listed only for a purchased product, so these rows also confirm that
        // the purchase reached the server.
        val categories = waitFor { main.views<RecyclerView>().firstOrNull { it.adapter is PartCategoriesAdapter && it.adapter!!.itemCount > 0 } }
        assertEquals(listOf("Basics", "Coroutines"), (0 until 2).map {
            categories.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txtTitle).text.toString()
        })
    }
}
