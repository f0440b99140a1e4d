/*
 * Checks UiStatusView on its own under Robolectric with a plain Application. Each of the states
 * loading, error and empty shows exactly one of three parts: the progress bar, the refresh frame
 * or the empty layout. Normal shows none of them. Every state change reports to the listener,
 * whose calls are recorded as names in order. Tapping the refresh frame adds a reload call. The
 * view's first child is bound to ViewUiStatusBinding so the tests can read those parts directly.
 */
package com.talbetra.app.ui.custom_view

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import com.talbetra.app.R
import com.talbetra.app.databinding.ViewUiStatusBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiStatusViewTest {
    /**
     * Listener calls in the order they arrive, so a test can compare an exact sequence such as
     * loading, error, empty, normal.
     */
    private val calls = ArrayList<String>()
    /**
     * Built with the app theme around the application context and an empty attribute set, so the
     * layout it inflates can resolve the theme's attributes.
     */
    private val view = UiStatusView(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
        Robolectric.buildAttributeSet().build()
    ).apply {
        setListener(object : UiStatusView.UiStatusListener {
            override fun onEmpty() { calls.add("empty") }
            override fun onError() { calls.add("error") }
            override fun onNormal() { calls.add("normal") }
            override fun onLoading() { calls.add("loading") }
            override fun onReload() { calls.add("reload") }
        })
    }
    /**
     * Binds the view's first child, the layout it inflated, to reach the progress, refresh and
     * empty parts by id.
     */
    private val parts = ViewUiStatusBinding.bind(view.getChildAt(0))

    /** Which of progress, refresh and empty parts are shown. */
    private fun shown() = listOf(parts.vusProgressBar, parts.vusFrameRefresh, parts.vusLinearEmpty)
        .map { it.visibility == View.VISIBLE }

    @Test
    fun eachStateShowsOnlyItsPartAndTellsTheListener() {
        view.loading()
        assertEquals(listOf(true, false, false), shown())
        view.error()
        assertEquals(listOf(false, true, false), shown())
        // The two string resources become the empty part's title and text, as the next two
        // assertions show in English.
        view.empty(R.string.empty_cart_title, R.string.empty_cart_text)
        assertEquals(listOf(false, false, true), shown())
        assertEquals("Your cart is empty", parts.vusTxtTitle.text.toString())
        assertEquals("Products you add to your cart show up here.", parts.vusTxtText.text.toString())
        view.normal()
        assertEquals(listOf(false, false, false), shown())
        // Each state call reports exactly once, and showing the same parts never adds an extra
        // call.
        assertEquals(listOf("loading", "error", "empty", "normal"), calls)
    }

    @Test
    fun reloadAfterAnErrorCallsTheListener() {
        view.error()
        // Only after an error is the refresh frame visible, and tapping it reports reload after
        // the error call.
        parts.vusFrameRefresh.performClick()
        assertEquals(listOf("error", "reload"), calls)
    }

    @Test
    fun withoutListenerStatesStillSwitch() {
        // Replaces the listener set in the initializer, so every call below must run with no
        // listener at all.
        view.listener = null
        view.error()
        parts.vusFrameRefresh.performClick()
        // With no listener, the error state still shows the refresh frame, and tapping it neither
        // throws nor records anything.
        assertEquals(listOf(false, true, false), shown())
        assertEquals(emptyList<String>(), calls)
    }
}
