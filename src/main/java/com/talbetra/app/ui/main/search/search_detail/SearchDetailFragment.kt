/*
 * Shows paged search results for one word, fetching each page from the API service and appending
 * it to the injected product adapter. onViewCreated reads the word, sets up the RecyclerView with
 * a scroll listener, then requests page 0. Later pages come from onLoadMore, which adds a null
 * placeholder row and advances the page before fetching. Each response removes the placeholder,
 * frees the scroll listener and sets the status view, whose callbacks show or hide the list.
 * Clicks on product rows are passed to SearchListener as the product id.
 */
package com.talbetra.app.ui.main.search.search_detail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbetra.app.R
import com.talbetra.app.data.models.ProductModel
import com.talbetra.app.data.remote.Resource
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.data.remote.callbacks.SearchCallback
import com.talbetra.app.databinding.FragmentSearchDetailBinding
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.product_list.ProductVerticalAdapter
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.ui.public_tools.RecyclerViewScrollListener
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SearchDetailFragment : Hilt_SearchDetailFragment(), RecyclerViewScrollListener.OnLoadMoreListener {

    private lateinit var binding: FragmentSearchDetailBinding
    private lateinit var scrollListener: RecyclerViewScrollListener

    /**
     * Zero-based page sent with each request; only onLoadMore advances it.
     */
    private var page = 0

    @Inject
    lateinit var adapter: ProductVerticalAdapter

    /**
     * Search term for every request, filled from arguments by checkArguments.
     */
    var word = ""

    var listener: SearchListener? = null

    companion object {
        const val TAG = "SearchDetailFragmentTAG"

        @JvmStatic
        fun newInstance(word: String) = SearchDetailFragment().apply {
            arguments = Bundle().apply {
                // The "WORD" key must match the one checkArguments reads.
                putString("WORD", word)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSearchDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: word must be set and scrollListener created before getData, because the
        // response callback uses both.
        checkArguments()
        initRecycler()
        getData()
    }

    private fun checkArguments() {
        arguments?.let {
            // The template turns a missing value into the text "null" rather than a Kotlin null.
            word = "${it.getString("WORD")}"
        }
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(requireContext())
        scrollListener = RecyclerViewScrollListener(manager, this)

        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter

        adapter.initSize(requireContext())

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                manager.orientation
            )
        )

        adapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                // Clicks on any other object type are ignored.
                if (obj is ProductModel) {
                    listener?.onDetailOpen(obj.id)
                }
            }
        }
    }

    override fun listeners() {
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

            // Refetches with the current page, so a failed page is requested again.
            override fun onReload() {
                getData()
            }
        }
    }

    private fun getData() {
        getResult(RetrofitAdapter.provideApiService().search(word, page)) {
            when (it.status) {

                Status.LOADING -> {
                    // The full-screen loading state appears only on the first load; later pages
                    // already have the placeholder row, so itemCount is above zero.
                    if (adapter.itemCount == 0) {
                        binding.uiStatusView.loading()
                    }
                }

                Status.ERROR -> {
                    // Both error kinds drop the placeholder and free the scroll listener so
                    // scrolling can trigger another load, then show the error state.
                    adapter.removeNull()
                    scrollListener.setLoaded()
                    binding.uiStatusView.error()
                    Log.i("ProductListFragmentTAG", "error 1 : ${it.message}")
                    toast(R.string.connection_error)
                }

                Status.REQUEST_ERROR -> {
                    adapter.removeNull()
                    scrollListener.setLoaded()
                    binding.uiStatusView.error()
                    Log.i("ProductListFragmentTAG", "error 2 : ${it.message}")
                    toast(R.string.connection_error)
                }

                Status.SUCCESS -> {
                    scrollListener.setLoaded()
                    adapter.removeNull()
                    adapter.addData(it.data.list)

                    // An empty page marks the end, so the scroll listener stops asking for more.
                    if (it.data.list.size == 0) {
                        scrollListener.setEndOfScroll()
                    }

                    // Counted after adding: an empty first page shows the empty message, while an
                    // empty later page keeps the existing rows in the normal state.
                    if (adapter.itemCount == 0) {
                        binding.uiStatusView.empty(
                            R.string.empty_search_title,
                            R.string.empty_search_text
                        )
                    } else {
                        binding.uiStatusView.normal()
                    }
                }

                else -> {}
            }
        }
    }

    override fun onLoadMore() {
        // Marks loading first so further scroll events do not start a second request; the null row
        // acts as a placeholder until the response removes it.
        scrollListener.setLoading()
        adapter.addNull()
        page++
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the word and drops the host callback.
        word = ""
        listener = null
    }

    /**
     * Receives the id of a clicked product.
     */
    interface SearchListener {
        fun onDetailOpen(productId: Long)
    }

}
