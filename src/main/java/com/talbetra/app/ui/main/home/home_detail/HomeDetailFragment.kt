/*
 * Fetches the home content from the API's home endpoint and shows it in a RecyclerView through the
 * injected HomeAdapter, routing taps to product-detail or product-list screens. onViewCreated
 * first wires the recycler and the adapter's click callbacks, then starts the request. Each result
 * status drives the UiStatusView, whose listener switches between the list and the status scroll
 * view and can trigger a fresh request. A successful result clears the adapter before refilling
 * it, so reloads replace earlier rows instead of appending.
 */
package com.talbetra.app.ui.main.home.home_detail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbetra.app.R
import com.talbetra.app.data.models.CategoryModel
import com.talbetra.app.data.models.ProductModel
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.FragmentHomeDetailBinding
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.detail.DetailFragment
import com.talbetra.app.ui.main.home.HomeAdapter
import com.talbetra.app.ui.product_list.ProductListFragment
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HomeDetailFragment : Hilt_HomeDetailFragment() {

    private lateinit var binding: FragmentHomeDetailBinding

    @Inject
    lateinit var adapter: HomeAdapter


    companion object {
        @JvmStatic
        fun newInstance() = HomeDetailFragment()
        private const val TAG = "HomeDetailFragmentTAG"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is given its lifecycle, child fragment manager and listener before getData
        // can deliver rows to it.
        initRecycler()
        getData()
    }

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.lifecycle = lifecycle
        adapter.supportFragmentManager = childFragmentManager
        // Dispatch depends on the model's runtime type: a ProductModel opens DetailFragment with
        // its id, and a CategoryModel opens ProductListFragment with its id and title. Any other
        // type is ignored, and both screens are loaded through the parent's fragment manager.
        adapter.listener = (object : AdapterListener {
            override fun onItemClick(position: Int, model: Any) {
                if (model is ProductModel) {
                    loadFrag(
                        parentFragmentManager,
                        DetailFragment.newInstance(model.id),
                        "DetailFragmentTAG"
                    )
                } else if (model is CategoryModel) {
                    loadFrag(
                        parentFragmentManager, ProductListFragment.newInstance(
                            model.id, model.title
                        ), "ProductListFragmentTAG"
                    )
                }

            }

            // Only a Bundle whose "TYPE" is "PRODUCT_LIST" is handled. "DATA" carries the id as
            // text, so "12" becomes 12L. A missing "DATA" or "TITLE" throws at the !! operator,
            // and non-numeric text fails in toLong.
            override fun onMoreClick(position: Int, obj: Any) {
                if (obj is Bundle) {
                    val type = obj.getString("TYPE")
                    if (type == "PRODUCT_LIST") {
                        loadFrag(
                            parentFragmentManager,
                            ProductListFragment.newInstance(
                                obj.getString("DATA")!!.toLong(),
                                obj.getString("TITLE")!!
                            ),
                            "ProductListFragmentTAG"
                        )
                    }
                }
            }

        })
    }

    override fun listeners() {

        // Loading, error and empty all hide the list and show the status scroll view; only the
        // normal state shows the list.
        binding.uiStatusView.setListener(object : UiStatusView.UiStatusListener {
            override fun onLoading() {
                gone(binding.recyclerView)
                visible(binding.scrollStatusView)
            }

            override fun onError() {
                gone(binding.recyclerView)
                visible(binding.scrollStatusView)
            }

            override fun onNormal() {
                visible(binding.recyclerView)
                gone(binding.scrollStatusView)
            }

            override fun onEmpty() {
                gone(binding.recyclerView)
                visible(binding.scrollStatusView)
            }

            // A reload simply repeats the whole request, and the response goes through the same
            // status handling.
            override fun onReload() {
                getData()
            }

        })

    }

    private fun getData() {
        getResult(RetrofitAdapter.provideApiService().home()) {
            when (it.status) {
                Status.LOADING -> {
                    binding.uiStatusView.loading()
                }
                // ERROR and REQUEST_ERROR are handled the same way on screen, and only the log
                // label ("error 1" or "error 2") tells them apart.
                Status.ERROR -> {
                    binding.uiStatusView.error()
                    toast(R.string.connection_error)
                    Log.i(TAG, "error 1 : ${it.message}")
                }
                Status.REQUEST_ERROR -> {
                    binding.uiStatusView.error()
                    toast(R.string.connection_error)
                    Log.i(TAG, "error 2 : ${it.message}")
                }
                Status.SUCCESS -> {
                    // Clearing first keeps a reload from duplicating rows that are already shown.
                    adapter.clear()
                    adapter.addData(it.data.main_list)
                    adapter.offRemainSecond = it.data.off_remain_second
                    adapter.offImage = it.data.off_image

                    // Emptiness is judged from the adapter's count after filling, so an empty
                    // main_list shows the empty-home title and text instead of a blank list.
                    if (adapter.itemCount == 0) {
                        binding.uiStatusView.empty(R.string.empty_home_title, R.string.empty_home_text)
                    } else {
                        binding.uiStatusView.normal()
                    }
                }
            }

        }

    }

}
