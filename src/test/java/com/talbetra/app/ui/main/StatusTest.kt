/*
 * Checks that each browsing page of the main screen reacts to an unreachable server: it shows its
 * refresh frame, hides its list and toasts a connection error. Tapping the frame after the server
 * address is restored must then load rows. errorThenReload points the base URL back at the test
 * server, so serverDown is called again before each further page is opened.
 */
package com.talbetra.app.ui.main

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talbetra.app.R
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.ui.main.home.home_detail.HomeDetailFragment
import com.talbetra.app.ui.main.home.home_product_list.HomeProductListFragment
import com.talbetra.app.ui.main.search.SearchFragment
import com.talbetra.app.ui.main.search.search_detail.SearchDetailFragment
import com.talbetra.app.ui.main.special.SpecialFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class StatusTest : BrowseTest() {
    private fun serverDown() {
        RetrofitAdapter.baseUrl = "http://127.0.0.1:1/api/v1/" // nothing listens there
    }

    /** The page shows its error state and a toast; "reload" against the server then fills [rows]. */
    private fun Fragment.errorThenReload(rows: RecyclerView = find(R.id.recyclerView)) {
        until { find<View>(R.id.vusFrameRefresh).visibility == View.VISIBLE }
        assertEquals(View.GONE, rows.visibility)
        assertEquals(app.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast())
        // The address is restored before the tap, so the reload's request reaches the test server.
        RetrofitAdapter.baseUrl = server.url()
        find<View>(R.id.vusFrameRefresh).performClick()
        rows.loaded()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(rows.visibility, find<View>(R.id.vusFrameRefresh).visibility))
    }

    @Test
    fun eachBrowsingPageShowsItsErrorStateWhenTheServerIsDownAndReloadFetchesAgain() {
        // The server is taken down inside the openMain block, so even the first Home load fails.
        val main = openMain { serverDown() }
        main.shown<HomeDetailFragment>().errorThenReload()

        serverDown()
        // Tab 2 of the Home tab layout opens a product list page, which loads against the
        // unreachable address.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        main.shown<HomeProductListFragment>().errorThenReload()

        serverDown()
        main.tab(R.id.linearSpecial)
        main.shown<SpecialFragment>().errorThenReload()

        serverDown()
        main.tab(R.id.linearSearch)
        val search = main.shown<SearchFragment>()
        search.errorThenReload()

        serverDown()
        // Typing a word and tapping search opens the result page, which also fails with the server
        // down.
        search.find<EditText>(R.id.edtSearch).setText("package")
        search.find<View>(R.id.imgSearch).performClick()
        main.shown<SearchDetailFragment>().errorThenReload()
    }
}
