/*
 * Shows the special items in a paged list and opens whatever each item points to. onViewCreated
 * sets up the toolbar, the recycler with its adapter and scroll listener, and then requests page
 * 0. When the scroll listener asks for more, onLoadMore marks loading, appends a placeholder row,
 * advances the page and fetches again. The getResult callback removes the placeholder, appends the
 * page, treats an empty page as the end, and switches the status view between loading, error,
 * empty and normal. The status view's callbacks hide or show the list, and a reload fetches the
 * current page again.
 */
package com.talbetra.app.ui.main.special

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbetra.app.R
import com.talbetra.app.data.models.SpecialModel
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.FragmentSpecialBinding
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.detail.DetailFragment
import com.talbetra.app.ui.product_list.ProductListFragment
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.ui.base.BaseFragment
import com.talbetra.app.ui.public_tools.RecyclerViewScrollListener
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SpecialFragment : Hilt_SpecialFragment(), RecyclerViewScrollListener.OnLoadMoreListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpecialBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Assigned in onCreateView and used from onViewCreated on, so any earlier access throws.
     */
    private lateinit var binding: FragmentSpecialBinding

    companion object {
        @JvmStatic
        fun newInstance() = SpecialFragment()
    }


    /**
     * Zero-based page sent to specials, advanced only in onLoadMore.
     */
    private var page = 0
    private lateinit var scrollListener: RecyclerViewScrollListener

    @Inject
    lateinit var adapter: SpecialAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMainToolbar(binding.layoutToolbar, R.string.special)


        initRecycler()
        getData()
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(requireContext())
        // The listener is given the manager to read the scroll position and calls onLoadMore on
        // this fragment.
        scrollListener = RecyclerViewScrollListener(manager, this)

        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter

        // Runs before any item binds, so images load at a non-zero size.
        adapter.initSize(requireContext())

        adapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                if (obj is SpecialModel) {
                    // The catch covers click_data that does not parse as a number for category or
                    // product, and a link no app can open, while any other click_type does
                    // nothing.
                    try {
                        when (obj.click_type) {
                            "category" -> {
                                loadFrag(
                                    ProductListFragment.newInstance(obj.click_data.toLong(), ""),
                                    "ProductListFragmentTAG"
                                )
                            }

                            "product" -> {

                                loadFrag(
                                    DetailFragment.newInstance(obj.click_data.toLong()),
                                    "DetailFragmentTAG"
                                )
                            }

                            "link" -> {
                                // ACTION_VIEW hands the link to whichever app handles that URI.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(obj.click_data))
                                startActivity(intent)
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    override fun listeners() {
        binding.uiStatusView.setListener(object : UiStatusView.UiStatusListener {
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

            // A reload uses the current page value, which is not reset to 0 here.
            override fun onReload() {
                getData()
            }

        })
    }

    private fun getData() {
        getResult(
            RetrofitAdapter.provideApiService().specials(page)
        ) {
            when (it.status) {
                Status.LOADING -> {
                    // The full loading view appears only on the first load, and later pages show
                    // the placeholder row instead.
                    if (adapter.itemCount == 0) {
                        binding.uiStatusView.loading()
                    }
                }

                Status.ERROR -> {
                    // The placeholder added in onLoadMore is removed and the loading state set
                    // there is ended.
                    adapter.removeNull()
                    scrollListener.setLoaded()

                    binding.uiStatusView.error()
                    Log.i("ProductListFragmentTAG", "error 1 : " + it.message)

                    toast(R.string.connection_error)
                }

                Status.REQUEST_ERROR -> {
                    adapter.removeNull()
                    scrollListener.setLoaded()
                    binding.uiStatusView.error()
                    Log.i("ProductListFragmentTAG", "error 2 : " + it.message)
                    toast(R.string.connection_error)
                }

                Status.SUCCESS -> {
                    // The placeholder is removed before appending, so new items follow the last
                    // real item rather than the placeholder.
                    scrollListener.setLoaded()
                    adapter.removeNull()
                    adapter.addData(it.data.list)

                    // An empty page is taken as the last one.
                    if (it.data.list.size == 0) {
                        scrollListener.setEndOfScroll()
                    }

                    // An empty first page leaves the count at 0 and shows the empty state, while
                    // an empty later page after earlier items keeps the normal view.
                    if (adapter.itemCount == 0) {
                        binding.uiStatusView.empty(
                            R.string.empty_products_title,
                            R.string.empty_products_text
                        )
                    } else {
                        binding.uiStatusView.normal()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The page advances before getData, so after page 0 has loaded this call requests page 1, with
     * the placeholder row already showing.
     */
    override fun onLoadMore() {
        scrollListener.setLoading()
        adapter.addNull()
        page++
        getData()
    }

}
