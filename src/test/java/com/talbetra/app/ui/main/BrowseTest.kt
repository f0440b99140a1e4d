package com.talbetra.app.ui.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.AppTest
import com.talbetra.app.R
import com.talbetra.app.ui.detail.DetailFragment
import com.talbetra.app.ui.product_list.ProductListFragment
import org.robolectric.Shadows.shadowOf

/** Browsing tests: the main screen opened through the launcher, and what they look for on it. */
abstract class BrowseTest : AppTest() {
    /**
     * beforeMain is handed to startMain; StatusTest passes serverDown there so the very first load
     * fails.
     */
    protected fun openMain(beforeMain: () -> Unit = {}): MainActivity = startMain(beforeMain).get()

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * takeIf turns false into null, so waitFor keeps retrying until done() returns true.
     */
    protected fun until(done: () -> Boolean) = waitFor { done().takeIf { it } }

    /** The last shown fragment of type [F]. */
    protected inline fun <reified F : Fragment> MainActivity.shown(): F =
        waitFor { fragments(supportFragmentManager).lastOrNull { it is F && it.isVisible } as F? }

    /**
     * Checks once without waiting, unlike shown(); callers run the looper first.
     */
    protected inline fun <reified F : Fragment> MainActivity.isShown() = fragments(supportFragmentManager).any { it is F && it.isVisible }

    protected fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

    protected fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Runs the main looper after the click so the tab switch has happened before the test reads
     * the screen.
     */
    protected fun MainActivity.tab(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Idles so the popped page is gone before the next assertion.
     */
    protected fun MainActivity.back() {
        onBackPressed()
        idle()
    }

    /** The list's row count once its first page has arrived. */
    protected fun RecyclerView.loaded(): Int = waitFor { adapter!!.itemCount.takeIf { it > 0 && findViewHolderForAdapterPosition(0) != null } }

    /** Row [position] of a list, scrolled to as a finger would (a layout pass may pull a focused row back). */
    protected fun RecyclerView.row(position: Int): View = waitFor {
        // Not laid out yet: scroll 100 px toward the row and return null so waitFor retries. With
        // the first child at 5 and row 2 wanted, the step is -100.
        findViewHolderForAdapterPosition(position)?.itemView ?: null.also {
            val step = if (position < getChildAdapterPosition(getChildAt(0))) -100 else 100
            // The axis follows the layout manager, so horizontal lists inside sections scroll too.
            if (layoutManager!!.canScrollVertically()) scrollBy(0, step) else scrollBy(step, 0)
        }
    }

    protected fun MainActivity.detailTitle(): String {
        val detail = shown<DetailFragment>()
        // The title stays empty until the product arrives; ifEmpty makes waitFor keep waiting.
        return waitFor { detail.binding.txtTitle.text.toString().ifEmpty { null } }
    }

    /**
     * Returns the list only after its first page is bound, so its rows can be tapped at once.
     */
    protected fun MainActivity.productList(): ProductListFragment =
        shown<ProductListFragment>().also { it.find<RecyclerView>(R.id.recyclerView).loaded() }

    protected fun ProductListFragment.title() = requireView().text(R.id.txtToolbarTitle)
}
