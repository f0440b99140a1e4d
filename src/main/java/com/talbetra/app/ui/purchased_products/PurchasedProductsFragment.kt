/*
 * Shows the logged-in user's purchased products as a paged vertical list and opens a product's
 * detail page on tap. The fragment is also the scroll listener's OnLoadMoreListener: onLoadMore
 * marks loading, raises page and calls getData again. getData requests that page with the user's
 * ID and token and feeds the result into the adapter and the status view, clearing the loading
 * flag and marking the end of the list once a page comes back empty.
 */
package com.talbetra.app.ui.purchased_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbetra.app.R
import com.talbetra.app.data.models.ProductModel
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.FragmentProductListBinding
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.detail.DetailFragment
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
class PurchasedProductsFragment : Hilt_PurchasedProductsFragment(), RecyclerViewScrollListener.OnLoadMoreListener {

    companion object {
        @JvmStatic
        fun newInstance() = PurchasedProductsFragment()
    }

    @Inject
    lateinit var adapter: ProductVerticalAdapter

    private lateinit var binding: FragmentProductListBinding
    private lateinit var scrollListener: RecyclerViewScrollListener
    /**
     * This is the zero-based page index sent with each request; only onLoadMore raises it, and
     * nothing here resets it.
     */
    private var page: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(binding.layoutToolbar, getString(R.string.purchased_products))
        val layoutManager = LinearLayoutManager(requireContext())
        // The scroll listener is created before the first getData because the SUCCESS branch calls
        // setLoaded and setEndOfScroll on it.
        scrollListener = RecyclerViewScrollListener(layoutManager, this)
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.initSize(requireContext())
        adapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                if (obj is ProductModel)
                    loadFrag(parentFragmentManager, DetailFragment.newInstance(obj.id), "DetailFragmentTAG")
            }
        }
        getData()
    }

    override fun listeners() {
        binding.uiStatusView.listener = object : UiStatusView.UiStatusListener {
            override fun onLoading() = binding.recyclerView.gone()
            override fun onError() = binding.recyclerView.gone()
            override fun onNormal() = binding.recyclerView.visible()
            override fun onEmpty() = binding.recyclerView.gone()
            override fun onReload() = getData()
        }
    }

    private fun getData() {
        getResult(RetrofitAdapter.provideApiService().purchasedProducts(loggedUserId(), loggedUserToken(), page)) {
            when (it.status) {
                // The full-screen loading state is shown only while the list is empty, so loading
                // a later page leaves the list visible.
                Status.LOADING -> if (adapter.itemCount == 0) binding.uiStatusView.loading()
                Status.SUCCESS -> {
                    scrollListener.setLoaded()
                    // This runs before addData so that whatever onLoadMore's addNull appended is
                    // taken out before the new items go in.
                    adapter.removeNull()
                    adapter.addData(it.data.list)
                    // An empty page ends paging: for example, if page 2 returns nothing, scrolling
                    // no longer calls onLoadMore.
                    if (it.data.list.size == 0) scrollListener.setEndOfScroll()
                    if (adapter.itemCount == 0)
                        binding.uiStatusView.empty(R.string.empty_products_title, R.string.empty_products_text)
                    else binding.uiStatusView.normal()
                }
                else -> {
                    // On failure onReload later requests the same page again, since page was
                    // already raised.
                    adapter.removeNull()
                    scrollListener.setLoaded()
                    binding.uiStatusView.error()
                    toast(R.string.connection_error)
                }
            }
        }
    }

    /**
     * setLoading comes first so scroll events during the request do not call onLoadMore again.
     */
    override fun onLoadMore() {
        scrollListener.setLoading()
        adapter.addNull()
        // page is raised before the request, so onViewCreated fetches page 0 and the first
        // onLoadMore fetches page 1.
        page++
        getData()
    }
}
