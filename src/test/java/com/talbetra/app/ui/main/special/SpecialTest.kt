/*
 * Checks that the specials tab pages its rows to the end. Each row must open what its click type
 * names: a product detail, a category's product list or a view intent for a link.
 */
package com.talbetra.app.ui.main.special

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.R
import com.talbetra.app.ui.main.BrowseTest
import org.junit.Assert.assertEquals
import org.junit.Test

class SpecialTest : BrowseTest() {
    @Test
    fun specialsPageToTheEndAndOpenWhatTheirClickTypeNames() {
        val main = openMain()
        main.tab(R.id.linearSpecial)
        val rows = main.shown<SpecialFragment>().find<RecyclerView>(R.id.recyclerView)
        // The first page brings six rows and the next adds two, for eight.
        assertEquals(6, rows.loaded())
        rows.scrollBy(0, 5000)
        until { rows.adapter!!.itemCount == 8 }
        rows.scrollBy(0, 5000)
        // The end is reached again, so a progress row makes nine until the next page comes back
        // empty.
        assertEquals(9, rows.adapter!!.itemCount) // the progress row while page 2 loads
        until { rows.adapter!!.itemCount == 8 }
        rows.scrollBy(0, 5000)
        // Once a page has come back empty, scrolling to the end adds no progress row.
        assertEquals(8, rows.adapter!!.itemCount)

        rows.row(0).performClick() // product 1
        assertEquals("Kotlin from zero", main.detailTitle())
        main.back()
        rows.row(1).performClick() // category 3
        assertEquals("Languages", main.productList().title())
        main.back()
        // Row 3 holds a link, so it starts a view intent for the support static page.
        rows.row(3).performClick() // link
        val link = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(server.url() + "static_page/?type=support", link.dataString)
    }
}
