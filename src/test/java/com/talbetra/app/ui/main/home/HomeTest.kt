/*
 * Checks the Home tab's content built from the test server's data. This covers a slider of three
 * slides, titled product sections, an off section in its own background colour with a countdown,
 * and the product tabs with paging. Sections come from one RecyclerView whose rows are read by
 * index after loaded. Each tap on an item, more link or slide is checked by the title of the page
 * it opens, and back returns to Home before the next tap. The main looper is advanced by hand to
 * drive the countdown.
 */
package com.talbetra.app.ui.main.home

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.talbetra.app.R
import com.talbetra.app.data.models.SlideModel
import com.talbetra.app.ui.main.BrowseTest
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.ui.main.home.home_detail.HomeDetailFragment
import com.talbetra.app.ui.main.home.home_product_list.HomeProductListFragment
import com.talbetra.app.ui.slide.SlideFragment
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class HomeTest : BrowseTest() {
    /**
     * Returns the Home section list only after its rows are loaded, so callers can read rows by
     * index at once.
     */
    private fun MainActivity.sections() = shown<HomeDetailFragment>().find<RecyclerView>(R.id.recyclerView).also { it.loaded() }

    private fun View.list() = findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun shopTabShowsSlidesListsAndTheOffListInTheSavedColourWithItsCountdown() {
        val sections = openMain().sections()
        val slider = sections.row(0)
        assertEquals(3, slider.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        // The dots indicator's first child holds one view per dot, so its count must match the
        // three slides.
        assertEquals(3, (slider.findViewById<DotsIndicator>(R.id.indicator).getChildAt(0) as ViewGroup).childCount)
        assertEquals("Programming", sections.row(1).text(R.id.txtTitle))
        assertEquals(4, sections.row(1).list().adapter!!.itemCount)
        val off = sections.row(2)
        // The off section's background is a plain colour drawable holding the colour from the
        // data.
        assertEquals(Color.parseColor("#FFF1E6"), (off.background as ColorDrawable).color)
        assertEquals(1 + 2, off.list().adapter!!.itemCount) // the off banner, then the section's category's two products sold off
        assertEquals(View.GONE, off.findViewById<View>(R.id.linearTime).visibility)
        // The countdown stays hidden until the timer ticks, so the looper is advanced two seconds
        // before it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, off.findViewById<View>(R.id.linearTime).visibility)
        // The remaining time is split into days, hours and minutes, each shown as two digits: 2
        // days, 23 hours and 59 minutes read 02, 23, 59.
        assertEquals(listOf("02", "23", "59"), listOf(R.id.txtDay, R.id.txtHour, R.id.txtMinute).map { off.text(it) })

        (sections.adapter as HomeAdapter).offRemainSecond = 1
        // With the adapter's remaining seconds set to 1, two more seconds of ticking run it past
        // zero and the countdown is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, off.findViewById<View>(R.id.linearTime).visibility)
        assertEquals("Packages", sections.row(4).text(R.id.txtTitle))
        assertEquals(4, sections.row(4).list().adapter!!.itemCount)
        // Unlike Programming, the Packages section shows no more link.
        assertEquals(View.GONE, sections.row(4).findViewById<View>(R.id.txtMore).visibility)
    }

    @Test
    fun shopTabItemsOpenTheProductTheCategoryTheListOrTheLinkTheyName() {
        val main = openMain()
        val sections = main.sections()
        sections.row(1).list().row(0).performClick()
        assertEquals("Kotlin from zero", main.detailTitle())
        main.back()
        sections.row(1).findViewById<View>(R.id.txtMore).performClick()
        assertEquals("Programming", main.productList().title())
        main.back()
        // Row 3 holds categories, so its items open a product list instead of a detail page.
        sections.row(3).list().row(1).performClick()
        assertEquals("Design", main.productList().title())
        main.back()
        sections.row(4).list().row(1).performClick()
        assertEquals("UI and UX design package", main.detailTitle())
        main.back()
        val slides = sections.row(0).findViewById<ViewPager2>(R.id.viewPager)
        // Moves the slider without animation, then waits for the visible SlideFragment whose slide
        // id is page plus one before tapping its cover. Slide ids here start at 1 while pages
        // start at 0.
        fun tapSlide(page: Int) {
            slides.setCurrentItem(page, false)
            waitFor {
                fragments(main.supportFragmentManager).firstOrNull {
                    it is SlideFragment && it.isVisible && (it.requireArguments().getSerializable("SLIDE") as SlideModel).id == page + 1L
                }
            }.find<View>(R.id.imgCover).performClick()
        }
        tapSlide(0)
        assertEquals("Android app package", main.detailTitle())
        main.back()
        tapSlide(1)
        assertEquals("Design", main.productList().title())
        main.back()
        tapSlide(2)
        // The third slide names a link, so it starts a view intent for the static page instead of
        // an in-app page.
        val link = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(server.url() + "static_page/?type=about", link.dataString)
    }

    @Test
    fun productTabsLoadTheNextPageAtTheEndUntilAnEmptyPageAndOpenDetails() {
        val main = openMain()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // Indexed by tab position, so kinds[tab] is the category type argument the shown list must
        // carry. Position 0 has no type.
        val kinds = listOf("", "single_products", "packages", "basic_tutorial")
        for ((tab, first) in listOf(2 to "Android app package", 3 to "Python basics", 1 to "Kotlin from zero")) {
            tabs.getTabAt(tab)!!.select()
            // Right after a tab change the previous list may still be the one shown, so the wait
            // checks that the argument matches the selected tab.
            val shown = waitFor { main.shown<HomeProductListFragment>().takeIf { it.requireArguments().getString("CATEGORY_TYPE") == kinds[tab] } }
            assertEquals(first, shown.find<RecyclerView>(R.id.recyclerView).also { it.loaded() }.row(0).text(R.id.txtTitle))
        }
        val rows = main.shown<HomeProductListFragment>().find<RecyclerView>(R.id.recyclerView)
        assertEquals(5, rows.adapter!!.itemCount)
        // Scrolling to the end asks for the next page and adds a progress row, so the count goes
        // from 5 to 6 until the page arrives.
        rows.scrollBy(0, 5000)
        assertEquals(6, rows.adapter!!.itemCount) // the progress row while the next page loads
        // The next page came back empty, so the progress row is removed and the count returns to
        // 5.
        until { rows.adapter!!.itemCount == 5 }
        // Scrolling up and down again reaches the end once more, yet no further row is added.
        rows.scrollBy(0, -5000)
        rows.scrollBy(0, 5000)
        assertEquals(5, rows.adapter!!.itemCount) // an empty page ended the list
        rows.row(0).performClick()
        assertEquals("Kotlin from zero", main.detailTitle())
    }
}
