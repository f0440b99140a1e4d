/*
 * Shows a paged, vertically scrolling list of products for one category and opens a detail screen
 * when a product is tapped. onViewCreated reads the category from the arguments, sets up the
 * RecyclerView with a scroll listener that takes this fragment as its load-more listener, and then
 * fetches the first page. Each response goes through a status switch that updates the adapter, the
 * scroll listener's loading state and the status view. The status view's callbacks switch between
 * the list and the status area, and its reload callback fetches again. The page counter and the
 * adapter's items carry over between requests, so each new page is added after the earlier ones.
 */
package com.talbetra.app.ui.main.home.home_product_list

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
import com.talbetra.app.databinding.FragmentHomeProductListBinding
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
class HomeProductListFragment : Hilt_HomeProductListFragment(), RecyclerViewScrollListener.OnLoadMoreListener
{
    companion object
    {
        const val TAG: String = "ProductListFragmentTAG"

        @JvmStatic
        fun newInstance(categoryType: String) = HomeProductListFragment().apply {
            arguments = Bundle().apply {
                putString("CATEGORY_TYPE", categoryType)
            }
        }
    }


    private lateinit var binding: FragmentHomeProductListBinding

    @Inject
    lateinit var adapter: ProductVerticalAdapter
    private lateinit var scrollListener: RecyclerViewScrollListener

    // This zero-based page index is sent with every request. Only onLoadMore increments it and
    // nothing resets it, so a reload from the status view asks for the current page again.
    private var page = 0
    private var categoryType = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        binding = FragmentHomeProductListBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        checkArguments()

        initRecycler()
        getData()
    }

    private fun checkArguments()
    {
        arguments?.let {
            categoryType = it.getString("CATEGORY_TYPE").toString()
        }
    }

    private fun initRecycler()
    {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        scrollListener = RecyclerViewScrollListener(linearLayoutManager,this)
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        adapter.initSize(requireContext())
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), linearLayoutManager.orientation)
        )
        adapter.listener = (object : AdapterListener
        {
            override fun onItemClick(position: Int, obj: Any)
            {
                // A click on any object that is not a ProductModel does nothing.
                if (obj is ProductModel)
                {
                    loadFrag(parentFragmentManager,DetailFragment.newInstance(obj.id),"DetailFragmentTAG")
                }
            }
        })
    }

    override fun listeners()
    {
        // onReload calls getData without changing the page or category, so it repeats the last
        // request.
        binding.uiStatusView.setListener(object : UiStatusView.UiStatusListener
        {
            override fun onLoading()
            {
                binding.recyclerView.gone()
                binding.scrollStatusView.visible()
            }

            override fun onError()
            {
                binding.recyclerView.gone()
                binding.scrollStatusView.visible()
            }

            override fun onNormal()
            {
                binding.recyclerView.visible()
                binding.scrollStatusView.gone()
            }

            override fun onEmpty()
            {
                binding.recyclerView.gone()
                binding.scrollStatusView.visible()
            }

            override fun onReload()
            {
                getData()
            }

        })
    }

    private fun getData()
    {
        // The status switch handles each status result it receives, beginning with LOADING.
        getResult(RetrofitAdapter.provideApiService().homeProducts(categoryType,page)) {
            when (it.status)
            {
                Status.LOADING ->
                {
                    // The full-screen loading state only shows for the first fetch. For later
                    // pages the list stays visible, and the entry added by adapter.addNull in
                    // onLoadMore stays until removeNull.
                    if (adapter.itemCount == 0)
                    {
                        binding.uiStatusView.loading()
                    }
                }
                Status.ERROR ->
                {
                    // Removing the placeholder and calling setLoaded undo what onLoadMore set up,
                    // so scrolling can start another load. The page has already been incremented,
                    // so the next load-more asks for the page after the one that failed.
                    adapter.removeNull()
                    scrollListener.setLoaded()
                    binding.uiStatusView.error()
                    Log.i(TAG,"error 1 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.REQUEST_ERROR ->
                {
                    adapter.removeNull()
                    scrollListener.setLoaded()
                    binding.uiStatusView.error()
                    Log.i(TAG,"error 2 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.SUCCESS ->
                {
                    scrollListener.setLoaded()
                    adapter.removeNull()
                    adapter.addData(it.data.list)

                    // An empty page means there are no more results. For example, if page 3 comes
                    // back with 0 items, setEndOfScroll stops further load-more calls.
                    if (it.data.list.size == 0)
                    {
                        scrollListener.setEndOfScroll()
                    }
                    // This count is checked after the placeholder is removed and the page is
                    // added. If the first page is empty, the count is 0 and the empty view shows.
                    // If a later page is empty but earlier items exist, the list stays in its
                    // normal state.
                    if (adapter.itemCount == 0)
                    {
                        binding.uiStatusView.empty(
                            R.string.empty_products_title,
                            R.string.empty_products_text
                        )
                    } else
                    {
                        binding.uiStatusView.normal()
                    }
                }
            }
        }
    }

    override fun onLoadMore()
    {
        // The steps must stay in this order. setLoading is cleared by setLoaded in every
        // non-loading branch of getData. addNull gives removeNull something to take out. page is
        // incremented before getData so the request asks for the next page.
        scrollListener.setLoading()
        adapter.addNull()
        page++
        getData()
    }
}
