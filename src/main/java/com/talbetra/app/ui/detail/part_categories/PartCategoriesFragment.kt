/*
 * Screen listing the part categories of one product, fetched from the remote API and shown through
 * the injected adapter. newInstance packs the product id and title into arguments. onViewCreated
 * reads them back, then sets the toolbar, wires the list and starts the request. Each result
 * status drives the status view, whose listener hides or shows the list and repeats the request on
 * reload. Tapping a category opens the parts screen for that category.
 */
package com.talbetra.app.ui.detail.part_categories

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbetra.app.R
import com.talbetra.app.data.models.PartCategoriesModel
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.FragmentPartsBinding
import com.talbetra.app.ui.base.BaseFragment
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.detail.parts.PartsFragment
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PartCategoriesFragment : Hilt_PartCategoriesFragment() {

    private lateinit var binding: FragmentPartsBinding
    /**
     * Stays zero when no id argument arrives, and zero is then sent to the API as is.
     */
    private var productId = 0L
    private var title = ""

    companion object {
        const val TAG = "PartCategoriesFragTAG"

        @JvmStatic
        fun newInstance(productId: Long, title: String): PartCategoriesFragment {
            val fragment = PartCategoriesFragment()
            val args = Bundle()
            args.putLong("PRODUCT_ID", productId)
            args.putString("TITLE", title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPartsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Inject
    lateinit var adapter: PartCategoriesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because the toolbar title and the request both use the values it fills
        // in.
        checkArguments()
        initToolbar(binding.layoutToolbar, title)
        initRecycler()
        getData()

    }

    private fun checkArguments() {

        arguments?.let {
            productId = it.getLong("PRODUCT_ID", 0L)
            // toString turns a missing title into the text "null" rather than an empty string.
            title = it.getString("TITLE").toString()
        }
    }

    private fun initRecycler() {

        val manager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            layoutManager = manager
            // The qualified this is needed because inside apply the bare name adapter means the
            // RecyclerView's own adapter property.
            adapter = this@PartCategoriesFragment.adapter
        }

        adapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                // The listener receives Any, so taps carrying any other type are ignored.
                if (obj is PartCategoriesModel) {
                    loadFrag(PartsFragment.newInstance(obj.id, obj.title), "PartsFragmentTAG")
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

            override fun onReload() {
                getData()
            }
        }
    }

    private fun getData() {

        getResult(
            RetrofitAdapter.provideApiService().partCategories(
                loggedUserId(), loggedUserToken(), productId
            )
        ) {

            when (it.status) {

                Status.LOADING -> {

                    // Shows loading only while the list is empty, so a reload over existing rows
                    // leaves them visible instead of hiding them through onLoading.
                    if (adapter.itemCount == 0) {
                        binding.uiStatusView.loading()
                    }
                }
                Status.ERROR -> {

                    binding.uiStatusView.error()
                    Log.i(TAG, "error 1 : ${it.message}")
                    toast(R.string.connection_error)
                }
                // Handled the same way as ERROR; only the log label differs.
                Status.REQUEST_ERROR -> {

                    binding.uiStatusView.error()
                    Log.i(TAG, "error 2 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.SUCCESS -> {

                    // Clearing first makes each success replace the list; addData alone would
                    // append a second copy on reload.
                    adapter.clear()
                    adapter.addData(it.data.list)

                    // An empty response shows the empty state with the parts texts, which hides
                    // the list via onEmpty; otherwise normal shows it.
                    if (adapter.itemCount == 0) binding.uiStatusView.empty(
                        R.string.empty_products_parts_title, R.string.empty_products_parts_text
                    )
                    else binding.uiStatusView.normal()
                }
            }
        }
    }
}
