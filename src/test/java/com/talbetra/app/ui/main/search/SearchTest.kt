/*
 * Checks the search tab. Category rows open product lists, word searches page their results and
 * keep them for a repeated word, and results survive a recreated activity. Blank words and
 * searches with no match each show their own state. search switches to the tab, types the word,
 * taps the search icon and returns the SearchFragment, so later taps can reuse it.
 */
package com.talbetra.app.ui.main.search

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.R
import com.talbetra.app.ui.main.BrowseTest
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.ui.main.search.search_detail.SearchDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test

class SearchTest : BrowseTest() {
    private fun MainActivity.search(word: String): SearchFragment {
        tab(R.id.linearSearch)
        return shown<SearchFragment>().apply {
            find<EditText>(R.id.edtSearch).setText(word)
            find<View>(R.id.imgSearch).performClick()
        }
    }

    private fun SearchDetailFragment.rows() = find<RecyclerView>(R.id.recyclerView)

    @Test
    fun categoriesOpenTheirProducts() {
        val main = openMain()
        main.tab(R.id.linearSearch)
        val categories = main.shown<SearchFragment>().find<RecyclerView>(R.id.recyclerView)
        // The category list loads five rows; row 2 opens the Languages list with three products.
        assertEquals(5, categories.loaded())
        categories.row(2).performClick()
        val list = main.productList()
        assertEquals("Languages", list.title())
        assertEquals(3, list.find<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun wordSearchPagesItsResultsKeepsThemForTheSameWordAndOpensDetails() {
        val main = openMain()
        val search = main.search("A")
        val results = main.shown<SearchDetailFragment>()
        val rows = results.rows()
        // The first page brings six results, and scrolling to the end loads six more, for twelve.
        assertEquals(6, rows.loaded())
        rows.scrollBy(0, 5000)
        until { rows.adapter!!.itemCount == 12 }
        rows.scrollBy(0, 5000)
        // A further scroll requests the next page, which comes back empty, so the count stays at
        // twelve.
        until { rows.adapter!!.itemCount == 12 } // page 2 came empty

        // Searching the same word again keeps the same result fragment and its rows instead of
        // opening a new one.
        search.find<View>(R.id.imgSearch).performClick()
        idle()
        assertSame(results, main.shown<SearchDetailFragment>())
        assertEquals(12, rows.adapter!!.itemCount)

        rows.row(0).performClick()
        assertEquals("Android app package", main.detailTitle())
    }

    @Test
    fun resultsRestoredWithARecreatedScreenStillOpenDetails() {
        // startMain returns the activity controller, which is needed to recreate the activity.
        val controller = startMain()
        controller.get().search("python")
        assertEquals(1, controller.get().shown<SearchDetailFragment>().rows().loaded())
        controller.recreate() // a turned screen
        val main = controller.get()
        // After recreation the result page is found in the new activity, and its rows load again
        // before the tap.
        main.shown<SearchDetailFragment>().rows().apply { loaded() }.row(0).performClick()
        assertEquals("Python basics", main.detailTitle())
    }

    @Test
    fun anEmptyWordShakesTheFieldAndSendsNothingAndNoResultShowsTheEmptyState() {
        val main = openMain()
        // A blank word starts an animation on the field and opens no result page.
        val search = main.search(" ")
        assertNotNull(search.find<EditText>(R.id.edtSearch).animation)
        idle()
        assertFalse(main.isShown<SearchDetailFragment>())

        main.search("python")
        val first = main.shown<SearchDetailFragment>()
        assertEquals(1, first.rows().loaded())
        main.search("zzz")
        // A new word opens a new result fragment, so the wait skips the one left from the python
        // search.
        val none = waitFor { main.shown<SearchDetailFragment>().takeIf { it !== first } }
        // No match shows the empty state and hides the list.
        until { none.find<View>(R.id.vusLinearEmpty).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.empty_search_title), none.requireView().text(R.id.vusTxtTitle))
        assertEquals(View.GONE, none.rows().visibility)
    }
}
