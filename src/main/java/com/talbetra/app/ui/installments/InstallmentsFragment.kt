/*
 * Shows the logged-in user's installments as a paged list and lets them open a product's detail or
 * start a payment. onViewCreated sets up the toolbar and list, then fetches page 0. getData's
 * result callback drives both the adapter and UiStatusView. When scrolling reaches the end,
 * onLoadMore adds a placeholder row, advances page and fetches again. An "UPDATE_INSTALLMENT_PAGE"
 * MessageEvent clears everything and reloads from page 0. pay requests a payment link and opens it
 * with an ACTION_VIEW intent.
 */
package com.talbetra.app.ui.installments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talbetra.app.R
import com.talbetra.app.data.models.InstallmentModel
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.FragmentInstallmentsBinding
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.detail.DetailFragment
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.ui.public_tools.RecyclerViewScrollListener
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.talbetra.app.utils.MessageEvent
import com.valriren.vof.data.remote.Status

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class InstallmentsFragment : Hilt_InstallmentsFragment(),
    RecyclerViewScrollListener.OnLoadMoreListener {

    /**
     * Assigned in onCreateView, so any use before then throws.
     */
    private lateinit var binding: FragmentInstallmentsBinding
    /**
     * Zero-based page index sent to the installments call. onLoadMore increments it and the update
     * event resets it to 0.
     */
    private var page = 0

    @Inject
    lateinit var adapter: InstallmentsAdapter

    /**
     * Created in initRecycler. The event handler and the getData callback both use it.
     * Registration in onStart comes after onViewCreated, so events arrive only once it exists.
     */
    private lateinit var scrollListener: RecyclerViewScrollListener

    companion object {

        const val TAG = "InstallmentsFragmentTAG"

        @JvmStatic
        fun newInstance() = InstallmentsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = FragmentInstallmentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(binding.layoutToolbar, getString(R.string.my_installments))
        // Must run before getData, because the result callback touches scrollListener and the
        // adapter.
        initRecycler()
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // The list is cleared before fetching so itemCount is 0. That lets the LOADING branch show
        // the full-screen loader again.
        if (event.key == "UPDATE_INSTALLMENT_PAGE") {
            page = 0
            // Clears any end-of-scroll state from earlier, so paging works again after the reset.
            scrollListener.setFirstOfScroll()
            adapter.clear()
            getData()
        }
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(requireContext())
        scrollListener = RecyclerViewScrollListener(manager, this)
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                manager.orientation
            )
        )

        // Clicks on objects other than InstallmentModel are ignored.
        adapter.listener = (object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                if (obj is InstallmentModel) {
                    // Navigates by the installment's product_id, not its own id.
                    loadFrag(DetailFragment.newInstance(obj.product_id), "DetailFragmentTAG")
                }
            }

            override fun onPayClick(position: Int, obj: Any) {
                if (obj is InstallmentModel) {
                    pay(obj.id)
                }
            }
        })
    }

    override fun listeners() {
        // onReload retries getData with the current page, which may be past 0 if a later page
        // failed.
        binding.uiStatusView.setListener(object : UiStatusView.UiStatusListener {
            override fun onLoading() {
                gone(binding.recyclerView)
            }

            override fun onError() {
                gone(binding.recyclerView)
            }

            override fun onNormal() {
                visible(binding.recyclerView)
            }

            override fun onEmpty() {
                gone(binding.recyclerView)
            }

            override fun onReload() {
                getData()
            }

        })
    }

    private fun getData() {
        getResult(
            RetrofitAdapter.provideApiService().installments(
                loggedUserId(),
                loggedUserToken(),
                page
            )
        ) {
            when (it.status) {
                Status.LOADING -> {
                    // The full-screen loader appears only for an empty list. On later pages the
                    // placeholder row from onLoadMore shows progress instead.
                    if (adapter.itemCount == 0) {
                        binding.uiStatusView.loading()
                    }
                }
                Status.ERROR -> {
                    // Drops the placeholder row and marks loading finished, so another load-more
                    // can fire after a retry.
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
                Status.SUCCESS -> {
                    // Placeholder removal comes before addData so the new rows land where the
                    // placeholder was.
                    scrollListener.setLoaded()
                    adapter.removeNull()
                    adapter.addData(it.data.list)
                    // Only an empty page stops paging. For example, if page 3 returns 0 items,
                    // setEndOfScroll ends further loads, while a short non-empty page still allows
                    // another request.
                    if (it.data.list.size == 0) {
                        scrollListener.setEndOfScroll()
                    }
                    // The empty state appears only when page 0 itself came back empty, because
                    // later empty pages leave earlier rows in place.
                    if (adapter.itemCount == 0) {
                        binding.uiStatusView.empty(
                            R.string.empty_installments_title,
                            R.string.empty_installments_text
                        )
                    } else {
                        binding.uiStatusView.normal()
                    }
                }
            }
        }
    }

    private fun pay(installmentId: Long) {
        getResult(
            RetrofitAdapter.provideApiService().payInstallment(
                loggedUserId(),
                loggedUserToken(),
                installmentId
            )
        ) {
            when (it.status) {
                Status.LOADING -> {
                    // Unlike getData, pay uses the base progress indicator and leaves the list
                    // untouched.
                    super.showProgress()
                }
                Status.ERROR -> {
                    super.hideProgress()
                    toast(R.string.connection_error)
                    Log.i(TAG, "error 1 : ${it.message}")
                }
                Status.REQUEST_ERROR -> {
                    super.hideProgress()
                    // The message carries a server error code mapped to a specific text. Unknown
                    // codes fall back to the generic connection error and are logged.
                    when (it.message) {
                        "payment_error" -> toast(R.string.error_connect_to_payment)
                        "installment_not_found" -> toast(R.string.installment_not_found)
                        "amount_less" -> toast(R.string.amount_less)
                        else -> {
                            toast(R.string.connection_error)
                            Log.i(TAG, "error 2 : ${it.message}")
                        }
                    }
                }
                Status.SUCCESS -> {
                    super.hideProgress()
                    // Opens the returned payment link in whatever app handles that URI.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.data.link))
                    startActivity(intent)
                }
            }
        }
    }

    override fun onLoadMore() {
        // Set first so further scroll events do not start a duplicate request while this one is
        // pending.
        scrollListener.setLoading()
        // This placeholder row is removed by removeNull in every non-loading branch of getData.
        adapter.addNull()
        // For example, after page 0 loads, the first load-more requests page 1.
        page += 1
        getData()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Registration happens on every onStart, but unregistering only happens in onDestroy.
            // A restart therefore re-registers, and EventBus throws EventBusException, which is
            // caught here.
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registration in onStart. While the fragment is stopped but not destroyed it
        // stays subscribed, so update events still reload the list.
        EventBus.getDefault().unregister(this)
    }

}
