/*
 * Shows one category's products as a vertically scrolling list that loads one page at a time from
 * the remote products API. Each getData call passes its result to a callback that switches on
 * Status. That callback drives both the full-screen UiStatusView and the adapter's trailing
 * progress row. When the user scrolls near the end, the scroll listener calls onLoadMore, which
 * adds a progress row, advances page and fetches again. Every later result removes that row and
 * calls setLoaded so the next page can be requested.
 */
package com.talbetra.app.ui.product_list

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbetra.app.R
import com.talbetra.app.data.models.ProductModel
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.FragmentProductListBinding
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.detail.DetailFragment
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.ui.public_tools.RecyclerViewScrollListener
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProductListFragment : Hilt_ProductListFragment(), RecyclerViewScrollListener.OnLoadMoreListener {

    companion object {
        const val TAG: String = "ProductListFragmentTAG"

        @JvmStatic
        fun newInstance(categoryId: Long, title: String): ProductListFragment =
            ProductListFragment().apply {
                // The keys "CATEGORY_ID" and "TITLE" must match the ones checkArguments reads
                // back.
                arguments = Bundle().apply {
                    putLong("CATEGORY_ID", categoryId)
                    putString("TITLE", title)
                }
            }
    }

    @Inject
    lateinit var adapter: ProductVerticalAdapter

    private lateinit var binding: FragmentProductListBinding
    private lateinit var scrollListener: RecyclerViewScrollListener

    /**
     * This stays 0 when the fragment was created without arguments.
     */
    private var categoryId: Long = 0
    /**
     * The page index is zero-based, so page 0 is the first request; only onLoadMore increments it.
     */
    private var page: Int = 0
    private var title: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProductListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because initToolbar and getData read title and categoryId.
        checkArguments()
        initToolbar(binding.layoutToolbar, title)
        // Must run before getData, because the result callback uses the lateinit scrollListener.
        initRecycler()
        getData()
    }

    private fun checkArguments() {
        arguments?.apply {
            categoryId = getLong("CATEGORY_ID")
            // The string template turns a missing TITLE, which getString returns as null, into the
            // text "null".
            title = "${getString("TITLE")}"
        }
    }

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(requireContext())
        scrollListener = RecyclerViewScrollListener(layoutManager, this)
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Gives the adapter its image size in pixels before any row is bound.
        adapter.initSize(requireContext())
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                layoutManager.orientation
            )
        )
        // Row clicks pass the bound model. Only a ProductModel opens DetailFragment with that
        // product's id.
        adapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                if (obj is ProductModel)
                    loadFrag(DetailFragment.newInstance(obj.id), "DetailFragmentTAG")
            }
        }
    }

    override fun listeners() {
        // The list is hidden in every state except normal. onReload fetches the current page
        // again.
        binding.uiStatusView.listener = object : UiStatusView.UiStatusListener {
            override fun onLoading() {
                binding.recyclerView.gone()
            }

            override fun onError() {
                binding.recyclerView.gone()
            }

            override fun onNormal() {
                binding.recyclerView.visible()
            }

            override fun onEmpty() {
                binding.recyclerView.gone()
            }

            override fun onReload() {
                getData()
            }
        }
    }

    /**
     * Requests page number page of categoryId. The callback may be called once per status the call
     * reports.
     */
    private fun getData() {
        getResult(RetrofitAdapter.provideApiService().products(categoryId, page)) {
            when (it.status) {
                // Loading
                Status.LOADING -> {
                    // The full-screen loader is only shown for the first load. Later pages show
                    // the adapter's null progress row instead.
                    if (adapter.itemCount == 0) binding.uiStatusView.loading()
                }
                // request error
                Status.REQUEST_ERROR -> {
                    // This undoes what onLoadMore set up: it drops the trailing progress row and
                    // releases the scroll listener so scrolling can ask for a page again.
                    adapter.removeNull()
                    scrollListener.setLoaded()
                    binding.uiStatusView.error()
                    Log.i(TAG, "error 2 : ${it.message}")
                    toast(R.string.connection_error)
                }
                // This has the same handling as REQUEST_ERROR. Only the log text differs.
                Status.ERROR -> {
                    adapter.removeNull()
                    scrollListener.setLoaded()
                    binding.uiStatusView.error()
                    Log.i(TAG, "error 1 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.SUCCESS -> {
                    // Only the first page's response title replaces the title passed in the
                    // arguments.
                    if (page == 0) {
                        title = it.data.title
                        binding.layoutToolbar.txtToolbarTitle.text = title
                    }
                    scrollListener.setLoaded()
                    it.data.list.apply {
                        // The progress row must be removed before the new items are appended, or
                        // it would sit in the middle of the list.
                        adapter.removeNull()
                        adapter.addData(this)
                        // A page with no items marks the end of scrolling for the scroll listener.
                        if (size == 0) scrollListener.setEndOfScroll()
                        // check whether the adapter is empty
                        if (adapter.itemCount == 0)
                            // This checks the whole list, not just this page. For example, an
                            // empty page 0 shows the empty state, while an empty page 3 after 30
                            // items shows the normal list.
                            binding.uiStatusView.empty(
                                R.string.empty_products_title,
                                R.string.empty_products_text
                            )
                        else binding.uiStatusView.normal()
                    }
                }
            }
        }
    }

    /**
     * Order matters: the listener is flagged as loading, then a null progress row is appended.
     * Only then does page advance, for example from 0 to 1, and the fetch start.
     */
    override fun onLoadMore() {
        scrollListener.setLoading()
        adapter.addNull()
        page++
        getData()
    }
}
