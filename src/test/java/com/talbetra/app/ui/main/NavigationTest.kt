/*
 * Drives the main screen through its bottom bar and back presses, checking which pager page is
 * current, which bar icon is selected and which inner pages are still shown. Each test starts from
 * openMain. Rows are waited for with loaded or detailTitle before the next click, since later taps
 * depend on the previous page having filled.
 */
package com.talbetra.app.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talbetra.app.R
import com.talbetra.app.ui.detail.DetailFragment
import com.talbetra.app.ui.main.home.HomeFragment
import com.talbetra.app.ui.main.home.home_detail.HomeDetailFragment
import com.talbetra.app.ui.main.special.SpecialFragment
import com.talbetra.app.ui.product_list.ProductListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NavigationTest : BrowseTest() {
    /**
     * Reads the pager's current item, so tab assertions check the page index rather than which
     * fragment is visible.
     */
    private val MainActivity.page get() = findViewById<ViewPager2>(R.id.viewPager).currentItem

    @Test
    fun bottomNavigationSwitchesBetweenTheFourTabs() {
        val main = openMain()
        val bar = main.findViewById<View>(R.id.layoutBnv)
        val items = listOf(R.id.imgHome, R.id.imgSpecial, R.id.imgSearch, R.id.imgProfile)
        // Pairs each bar button with the page index it should show. For example, linearSearch must
        // give page 2. Ending with Home checks the return to page 0 after visiting the other
        // three.
        for ((page, tab) in listOf(1 to R.id.linearSpecial, 2 to R.id.linearSearch, 3 to R.id.linearProfile, 0 to R.id.linearHome)) {
            main.tab(tab)
            assertEquals(page, main.page)
            // The expected list flags only the icon at the page index, so for page 1 it is false,
            // true, false, false, and any other selected icon fails.
            assertEquals(items.map { it == items[page] }, items.map { bar.findViewById<View>(it).isSelected })
        }
    }

    @Test
    fun backClosesInnerPagesFirstThenGoesHome() {
        val main = openMain()
        val sections = main.shown<HomeDetailFragment>().find<RecyclerView>(R.id.recyclerView)
        sections.loaded()
        // Row 1 is a section with a more link, which opens a product list on top of Home.
        sections.row(1).findViewById<View>(R.id.txtMore).performClick()
        val list = main.productList()
        list.find<RecyclerView>(R.id.recyclerView).row(0).performClick()
        main.detailTitle()
        // The first back closes only the detail page, leaving the product list under it visible.
        main.back()
        assertFalse(main.isShown<DetailFragment>())
        assertTrue(list.isVisible)
        main.back()
        assertFalse(main.isShown<ProductListFragment>())
        // From a tab with no inner pages open, back returns to page 0 instead of finishing the
        // activity.
        main.tab(R.id.linearSearch)
        main.back()
        assertEquals(0, main.page)
        assertFalse(main.isFinishing)
    }

    @Test
    fun tappingTheShownTabAgainClearsItsPagesAndBackThenLeavesTheTab() {
        val main = openMain()
        main.tab(R.id.linearSpecial)
        val specials = main.shown<SpecialFragment>().find<RecyclerView>(R.id.recyclerView)
        specials.loaded()
        specials.row(1).performClick()
        main.productList().find<RecyclerView>(R.id.recyclerView).row(0).performClick()
        main.detailTitle()
        // Tapping the tab that is already shown clears its stacked list and detail pages at once.
        main.tab(R.id.linearSpecial)
        assertFalse(main.isShown<ProductListFragment>())
        assertFalse(main.isShown<DetailFragment>())
        // With the tab's pages cleared, back moves to Home rather than closing pages.
        main.back()
        assertEquals(0, main.page)
        main.shown<HomeFragment>()
    }
}
