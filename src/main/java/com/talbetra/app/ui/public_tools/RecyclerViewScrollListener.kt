/*
 * Asks its listener to load another page when a downward scroll brings the last visible item
 * within three of the end. The caller must mark loading and loaded around each request, and
 * setEndOfScroll stops triggers until setFirstOfScroll.
 */
package com.talbetra.app.ui.public_tools

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val listener: OnLoadMoreListener
) : RecyclerView.OnScrollListener() {

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private var loading = false
    private var endOfScroll = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || loading || endOfScroll) return
        // With 20 items, reaching position 17 triggers a load. Without setLoading, every later
        // scroll event would trigger another one.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - VISIBLE_THRESHOLD)
            listener.onLoadMore()
    }

    fun setLoading() {
        loading = true
    }

    fun setLoaded() {
        loading = false
    }

    fun setEndOfScroll() {
        endOfScroll = true
    }

    fun setFirstOfScroll() {
        endOfScroll = false
        loading = false
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 3
    }
}
