/*
 * Checks a product list opened from a special row that names only a category. Its title comes from
 * the first page the server returns and stays after later pages load, and its rows open their
 * details.
 */
package com.talbetra.app.ui.product_list

import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.R
import com.talbetra.app.ui.main.BrowseTest
import com.talbetra.app.ui.main.special.SpecialFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductListTest : BrowseTest() {
    @Test
    fun aCategoryListTakesItsTitleFromTheFirstPageAndPagesItsRows() {
        val main = openMain()
        main.tab(R.id.linearSpecial)
        val specials = main.shown<SpecialFragment>().find<RecyclerView>(R.id.recyclerView)
        specials.loaded()
        specials.row(1).performClick() // names category 3 without a title
        val list = main.productList()
        assertEquals("Languages", list.title())
        val rows = list.find<RecyclerView>(R.id.recyclerView)
        // Reaching the end requests page 1.
        rows.scrollBy(0, 5000)
        assertEquals(4, rows.adapter!!.itemCount) // the progress row while page 1 loads
        // When page 1 arrives, the progress row goes and the count is back to three, so page 1
        // added no rows.
        until { rows.adapter!!.itemCount == 3 }
        assertEquals("Languages", list.title()) // later pages carry no title
        assertEquals(listOf("English conversation", "German A1", "IELTS preparation package"), (0..2).map { rows.row(it).text(R.id.txtTitle) })
        rows.row(1).performClick()
        // Row 1 opens the detail titled with the same product name.
        assertEquals("German A1", main.detailTitle())
    }
}
