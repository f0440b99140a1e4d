/*
 * Shows a paged list of off codes fetched from the API service, requesting one page at a time and
 * appending each page to the injected OffCodeAdapter. onLoadMore adds a progress row and moves to
 * the next page before getData runs. Each result then removes that row, clears the scroll
 * listener's loading state and updates the status view. The status view hides the list in every
 * state except normal, and calls getData again on reload.
 */
package com.talbetra.app.ui.off_codes

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbetra.app.R
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.FragmentOffCodesBinding
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.public_tools.RecyclerViewScrollListener
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OffCodesFragment : Hilt_OffCodesFragment(), RecyclerViewScrollListener.OnLoadMoreListener {

    companion object {
        const val TAG = "OffCodesFragmentTAG"

        @JvmStatic
        fun newInstance() = OffCodesFragment()
    }

    @Inject
    lateinit var adapter: OffCodeAdapter
    private lateinit var binding: FragmentOffCodesBinding
    private lateinit var scrollListener: RecyclerViewScrollListener
    /**
     * The page index sent to offCodes starts at 0 and is raised only in onLoadMore, so a reload
     * after an error asks for the same page again.
     */
    private var page = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOffCodesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(binding.layoutToolbar, getString(R.string.off_codes))
        initRecycler()
        getData()
    }

    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // The scroll listener and the RecyclerView share this layout manager, and the fragment is
        // passed in so that it receives onLoadMore.
        scrollListener = RecyclerViewScrollListener(linearLayoutManager, this)
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                linearLayoutManager.orientation
            )
        )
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

            override fun onReload() {
                getData()
            }
        })
    }

    private fun getData() {
        getResult(RetrofitAdapter.provideApiService().offCodes(page)) {
            when (it.status) {
                Status.LOADING -> {
                    // Full-screen loading is shown only while the list is empty; later pages show
                    // the adapter's progress row instead.
                    if (adapter.itemCount == 0) {
                        binding.uiStatusView.loading()
                    }
                }
                Status.SUCCESS -> {
                    scrollListener.setLoaded()
                    // The progress row has to be removed before the new models are added, or it
                    // would stay between the old rows and the new ones.
                    adapter.removeNull()
                    adapter.addData(it.data.list)
                    // An empty page is taken as the end of the list and reported to the scroll
                    // listener.
                    if (it.data.list.size == 0) {
                        scrollListener.setEndOfScroll()
                    }
                    // This is checked after appending, so the empty view appears only when no page
                    // has returned any off code.
                    if (adapter.itemCount == 0) {
                        binding.uiStatusView.empty(R.string.empty_off_code_title, R.string.empty_off_code_text)
                    } else {
                        binding.uiStatusView.normal()
                    }
                }
                Status.ERROR -> {
                    // Both error statuses take the same steps: drop the progress row, clear the
                    // loading state and show the error view; only the log label differs.
                    adapter.removeNull()
                    scrollListener.setLoaded()
                    binding.uiStatusView.error()
                    Log.i(TAG, "error 1 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.REQUEST_ERROR -> {
                    adapter.removeNull()
                    scrollListener.setLoaded()
                    binding.uiStatusView.error()
                    Log.i(TAG, "error 2 : ${it.message}")
                    toast(R.string.connection_error)
                }
            }
        }
    }

    override fun onLoadMore() {
        // The loading state and progress row are set before the request, and page is raised first
        // so that getData asks for the next page.
        scrollListener.setLoading()
        adapter.addNull()
        page += 1
        getData()
    }
}
