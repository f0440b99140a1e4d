/*
 * Tests DetailFragment inside the main screen, always reached through the search tab. open() types
 * the title, runs the search, waits for results, taps the first row, waits for the detail title to
 * load and then returns the visible DetailFragment. The tests check a product that has both a
 * discount and installments, including its texts, prices, info rows and related list. They also
 * check the topics continuation, the share intent and the sample viewer, including after
 * recreation. Other products cover cases with no installments, no discount, no related items or no
 * samples. A last test covers the empty state for an id the server lacks. All waiting goes through
 * BrowseTest's waitFor, until and idle, because loading is asynchronous.
 */
package com.talbetra.app.ui.detail

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talbetra.app.R
import com.talbetra.app.data.models.ProductSampleModel
import com.talbetra.app.ui.detail.samples.ProductSamplesActivity
import com.talbetra.app.ui.main.BrowseTest
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.ui.main.home.HomeFragment
import com.talbetra.app.ui.main.search.SearchFragment
import com.talbetra.app.ui.main.search.search_detail.SearchDetailFragment
import com.talbetra.app.ui.text.TextFragment
import com.talbetra.app.utils.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class DetailTest : BrowseTest() {
    /** Finds the product by its title in the search tab and opens it. */
    private fun MainActivity.open(title: String): DetailFragment {
        tab(R.id.linearSearch)
        shown<SearchFragment>().apply {
            find<EditText>(R.id.edtSearch).setText(title)
            find<View>(R.id.imgSearch).performClick()
        }
        val rows = shown<SearchDetailFragment>().find<RecyclerView>(R.id.recyclerView)
        // Waits for the first page of results, so row 0 exists before it is tapped.
        rows.loaded()
        rows.row(0).performClick()
        // Returns only once the detail has its title, meaning the product data has been bound.
        detailTitle()
        return shown()
    }

    /**
     * Reads only children 0, 2, 4 and so on of the info layout, skipping every second child, and
     * formats each as "key: value"; six info rows therefore span children 0 to 10.
     */
    private fun DetailFragment.infoRows() = binding.linearInfo.run {
        (0 until childCount step 2).map { (getChildAt(it) as ViewGroup).let { row -> row.text(R.id.txtKey) + ": " + row.text(R.id.txtValue) } }
    }

    @Test
    fun detailShowsTheProductItsPricesInfoAndRelatedProducts() {
        val detail = openMain().open("Android app package")
        with(detail.binding) {
            assertEquals("Android app package", txtToolbarTitle.text.toString())
            assertEquals("Sara Novak, Omid Rahimi", txtTeachers.text.toString())
            assertEquals("Teaches online since 2015 and has trained thousands of students.", txtTeachersBio.text.toString())
            assertEquals("1,200,000 Toman", txtPriceWithoutOff.text.toString())
            // The price before the discount is drawn struck through.
            assertTrue(txtPriceWithoutOff.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
            assertEquals("990,000 Toman", txtPriceWithOff.text.toString())
            assertEquals("Buy | 900,000 Toman", btnBuy.text.toString())
            assertEquals("Pay in installments | 990,000 Toman", btnInstallmentBuy.text.toString())
            // The saving shown is the installment total minus the single-payment price: 990,000 −
            // 900,000 = 90,000.
            assertEquals("Buying at once saves you 90,000 toman.", txtPriceDesc.text.toString())
            assertEquals(View.VISIBLE, txtInstallmentDesc.visibility)
            assertEquals(
                listOf("Download size: 850 MB", "Usage: Beginner to intermediate", "Tutorial type: Video", "Duration: 12 hours",
                    "Approvals: Certificate of completion", "Language: English"), detail.infoRows()
            )
            assertEquals(View.VISIBLE, linearRelated.visibility)
            assertEquals(3, recyclerView.adapter!!.itemCount) // the other products of its category
            val cover = recyclerView.row(0).findViewById<ImageView>(R.id.imgCover)
            assertEquals(app.dp(110), waitFor { cover.drawable }.intrinsicWidth) // pictures come in the list's size
        }
    }

    @Test
    fun continueOpensTheWholeTopicsShareSendsTextAndSamplesOpenTheirViewer() {
        val main = openMain()
        val detail = main.open("Android app package")
        until { detail.binding.txtContinue.visibility == View.VISIBLE } // seven topic lines, five shown
        detail.binding.txtContinue.performClick()
        val topics = main.shown<TextFragment>().requireView()
        assertEquals("Android app package", topics.text(R.id.txtToolbarTitle))
        // The topics screen shows all seven lines that the detail cut short.
        assertEquals(7, topics.text(R.id.txtText).lines().size)
        // Going back returns to the same detail fragment, so the share and sample buttons below
        // belong to it.
        main.back()

        detail.binding.imgShare.performClick()
        // Share starts a chooser; the actual ACTION_SEND intent is carried in its EXTRA_INTENT.
        val share = nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Have a look at ' Android app package ' on Talbetra: "))

        detail.binding.btnSample.performClick()
        val samples = nextStarted()!!
        // The samples travel as a parcelable list under the "LIST" extra, two for this product.
        assertEquals(2, samples.getParcelableArrayListExtra<ProductSampleModel>("LIST")!!.size)
        // Robolectric only records started activities, so the viewer is built by hand from the
        // captured intent.
        val viewer = Robolectric.buildActivity(ProductSamplesActivity::class.java, samples).setup()
        with(viewer.get()) {
            idle()
            fun shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
            val pages = findViewById<ViewPager2>(R.id.viewPager)
            assertEquals(2, pages.adapter!!.itemCount)
            assertEquals("A look at the first lesson", findViewById<TextView>(R.id.txtText).text.toString())
            // On the first page only the left arrow shows, and it moves forward to page 1. On the
            // last page only the right arrow shows, and it moves back.
            assertEquals(listOf(false, true), listOf(shown(R.id.imgRight), shown(R.id.imgLeft)))
            findViewById<View>(R.id.imgLeft).performClick()
            idle()
            assertEquals(1, pages.currentItem)
            assertEquals("What you build by the end", findViewById<TextView>(R.id.txtText).text.toString())
            assertEquals(listOf(true, false), listOf(shown(R.id.imgRight), shown(R.id.imgLeft)))
            findViewById<View>(R.id.imgRight).performClick()
            idle()
            assertEquals(0, pages.currentItem)
        }
        viewer.recreate() // a turned screen: the pager restores its pages, whose image still shows or hides the text
        with(viewer.get()) {
            idle()
            // "f0" is the tag ViewPager2's fragment adapter gives the page at position 0. Tapping
            // that page's image hides the text scroll.
            supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<View>(R.id.imgCover).performClick()
            assertEquals(View.GONE, findViewById<View>(R.id.scrollText).visibility)
        }
        // The viewer was built outside the base class's tracking, so it is torn down here.
        viewer.pause().stop().destroy()
    }

    @Test
    fun pricesWithoutInstallmentAndWithoutOffAndWhatHidesWhenThereIsNothingToShow() {
        val main = openMain()
        with(main.open("Kotlin from zero").binding) {
            assertEquals("450,000 Toman", txtPriceWithoutOff.text.toString())
            assertEquals("390,000 Toman", txtPriceWithOff.text.toString())
            assertEquals("Buy | 390,000 Toman", btnBuy.text.toString())
            // Without installments, the installment button and both price descriptions are hidden.
            assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(btnInstallmentBuy, txtPriceDesc, txtInstallmentDesc).map { it.visibility })
            // This product's topics need no continue link.
            assertEquals(View.GONE, txtContinue.visibility)
        }
        main.back()
        with(main.open("Piano package").binding) {
            // Without a discount, both discount layouts hide and buy shows the full price.
            assertEquals(listOf(View.GONE, View.GONE), listOf(linearOffPrice, linearPriceWithOff).map { it.visibility })
            assertEquals("Buy | 1,100,000 Toman", btnBuy.text.toString())
        }
        main.back()
        with(main.open("How to learn online").binding) { // alone in its category, no samples
            assertEquals(View.GONE, linearRelated.visibility)
            assertEquals(View.GONE, btnSample.visibility)
        }
    }

    @Test
    fun aProductTheServerDoesNotKnowShowsTheEmptyState() {
        val main = openMain()
        // Opens id 99 directly through the home fragment, bypassing search, because no search
        // result exists for it.
        main.shown<HomeFragment>().loadFrag(DetailFragment.newInstance(99), "DetailFragmentTAG")
        val detail = main.shown<DetailFragment>()
        until { detail.find<View>(R.id.vusLinearEmpty).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.empty_detail_title), detail.requireView().text(R.id.vusTxtTitle))
        // The empty state replaces the whole content, so the coordinator is hidden.
        assertEquals(View.GONE, detail.binding.coordinator.visibility)
    }
}
