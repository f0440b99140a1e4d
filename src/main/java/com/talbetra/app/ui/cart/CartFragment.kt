/*
 * Shows the signed-in user's cart, loaded from the remote API. From it the user can open a
 * product's details, delete one item, clear the cart, apply a discount code or start payment. Each
 * request goes through getResult with a callback that switches on Status, using LOADING, ERROR,
 * REQUEST_ERROR and SUCCESS. After the list changes, the cart count goes to settingHolder,
 * setPrice recomputes the total on a background coroutine and checkEmpty switches between the pay
 * frame and the empty view. The accepted discount lives in offCode and reducePrice until pay sends
 * it, and an "UPDATE_CART" EventBus message reloads the cart while the fragment is registered.
 */
package com.talbetra.app.ui.cart

import android.content.Intent
import android.net.Uri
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
import com.talbetra.app.databinding.FragmentCartBinding
import com.talbetra.app.ui.base.BaseFragment
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.detail.DetailFragment
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.longToast
import com.talbetra.app.utils.replacePersianDigits
import com.talbetra.app.utils.shake
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.talbetra.app.utils.MessageEvent
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt injects the adapter field, so it is ready when onViewCreated calls initRecycler.
 */
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment() {
    companion object {
        const val TAG = "CartFragmentTAG"

        @JvmStatic
        fun newInstance() = CartFragment()
    }

    @Inject
    lateinit var adapter: CartAdapter
    /**
     * Stays empty until the server accepts a code in checkOffCode, and is sent unchanged with
     * cartPay.
     */
    private var offCode = ""
    /**
     * Amount subtracted from the item total in setPrice, set only by a successful checkOffCode.
     */
    private var reducePrice: Long = 0

    lateinit var binding: FragmentCartBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        getData()
        // The clear button stays disabled until a load finds at least one item and checkEmpty
        // enables it.
        binding.imgClear.isEnabled = false
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so getData can touch views; other
     * keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.key == "UPDATE_CART")
            getData()
    }

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        adapter.initSize(requireContext())
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                layoutManager.orientation
            )
        )

        // Clicks on items only act when the object is a ProductModel; anything else is ignored.
        adapter.listener = (object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                if (obj is ProductModel) {
                    loadFrag(DetailFragment.newInstance(obj.id), "DetailFragmentTAG")
                }
            }

            override fun onDeleteClick(position: Int, obj: Any) {
                if (obj is ProductModel) {
                    // Nothing is deleted here: the dialog gets DeleteFromCartDialogListener, which
                    // holds this fragment, the row position and the product.
                    showAlertDialog(R.drawable.ic_warning,
                        R.color.yellow,
                        R.string.delete_from_cart,
                        R.string.delete_from_cart_question,
                        R.string.yes,
                        R.string.cancel,
                        DeleteFromCartDialogListener(this@CartFragment, position, obj)
                    )
                }
            }
        })
    }

    override fun listeners() {
        // The scrolling content is visible only in the normal state; loading, error and empty hide
        // it so the status view shows alone.
        binding.uiStatusView.setListener(object : UiStatusView.UiStatusListener {
            override fun onLoading() {
                binding.nestedContent.gone()
            }

            override fun onError() {
                binding.nestedContent.gone()
            }

            override fun onNormal() {
                binding.nestedContent.visible()
            }

            override fun onEmpty() {
                binding.nestedContent.gone()
            }

            override fun onReload() {
                getData()
            }
        })

        // Clearing is also confirmed first; ClearCartDialogListener receives this fragment.
        binding.imgClear.setOnClickListener {
            // Dialog
            showAlertDialog(R.drawable.ic_warning,
                R.color.yellow,
                R.string.clear_cart,
                R.string.clear_cart_question,
                R.string.yes,
                R.string.cancel,
                ClearCartDialogListener(this)
            )
        }

        binding.imgBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Payment only starts when isProfileCompleted returns true; otherwise the click does
        // nothing here.
        binding.btnPay.setOnClickListener {
            // Check Profile Completed
            if (!isProfileCompleted())
                return@setOnClickListener

            pay()
        }

        binding.btnOffCode.setOnClickListener {
            // This local value shadows the offCode field, which changes only after the server
            // accepts the code.
            val offCode = binding.edtOffCode.text.toString()
            // Empty input shakes the field and sends no request; non-empty input has Persian
            // digits replaced before checking.
            if (offCode.isEmpty()) {
                binding.edtOffCode.shake()
                return@setOnClickListener
            }

            // Replace Fa digits to En
            checkOffCode(replacePersianDigits(offCode))
        }
    }

    /**
     * Every call fetches the whole cart for the logged-in user and replaces the list shown.
     */
    private fun getData() {
        getResult(RetrofitAdapter.provideApiService().cart(loggedUserId(), loggedUserToken())) {
            when (it.status) {
                Status.LOADING -> {
                    binding.uiStatusView.loading()
                }
                Status.ERROR -> {
                    binding.uiStatusView.error()
                    Log.i(TAG, "error 1 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.REQUEST_ERROR -> {
                    binding.uiStatusView.error()
                    Log.i(TAG, "error 2 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.SUCCESS -> {
                    // Clearing before adding makes a reload replace the rows instead of appending
                    // duplicates.
                    adapter.clear()
                    adapter.addData(it.data.list)
                    settingHolder.setCartCount(adapter.itemCount)
                    setPrice()
                    checkEmpty()
                }
                else -> {}
            }
        }
    }

    /**
     * Empty cart hides the pay frame, disables clear and shows the empty message; otherwise the
     * reverse, with the status view set to normal.
     */
    private fun checkEmpty() {
        if (adapter.itemCount == 0) {
            binding.framePay.gone()
            binding.imgClear.isEnabled = false
            binding.uiStatusView.empty(
                R.string.empty_cart_title,
                R.string.empty_cart_text
            )
        } else {
            binding.framePay.visible()
            binding.imgClear.isEnabled = true
            binding.uiStatusView.normal()
        }
    }

    /**
     * Public so the delete dialog listener can call it; position is the adapter row removed
     * locally after the server confirms, with no reload.
     */
    fun deleteFromCart(position: Int, productId: Long) {
        getResult(RetrofitAdapter.provideApiService().deleteFromCart(
            loggedUserId(), loggedUserToken(), productId)) {
            when (it.status) {
                Status.LOADING -> {
                    showProgress()
                }
                Status.ERROR -> {
                    hideProgress()
                    Log.i(TAG, "error 1 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.REQUEST_ERROR -> {
                    hideProgress()
                    Log.i(TAG, "error 2 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.SUCCESS -> {
                    hideProgress()
                    // The row is removed by position, so it must still match the product sent as
                    // productId.
                    adapter.delete(position)
                    settingHolder.setCartCount(adapter.itemCount)
                    setPrice()
                    checkEmpty()
                }
                else -> {}
            }
        }
    }

    /**
     * Totals the cart off the main thread and hands the result to ShowPayPrice on the main thread.
     */
    private fun setPrice() {
        // The list is copied on the calling thread so the IO loop reads a snapshot, not the
        // adapter's live list.
        val products = ArrayList(adapter.dataList)
        CoroutineScope(Dispatchers.IO).launch {
            var price: Long = 0
            for (productModel in products) {
                // Null entries add nothing to the total.
                productModel ?: continue
                price += productModel.cartBuyPrice.toLong()
            }

            // For example, items of 80000 and 15000 with reducePrice 100000 give 95000 - 100000 =
            // -5000, which the check below raises to 0.
            price -= reducePrice

            // Check Min Price
            if (price < 0)
                price = 0

            // ShowPayPrice receives the fragment and final total and runs on Dispatchers.Main, the
            // thread views must be updated on.
            CoroutineScope(Dispatchers.Main).launch(
                block = ShowPayPrice(this@CartFragment, price)
            )
        }
    }

    /**
     * Public so the clear dialog listener can call it; on success the empty state is set here
     * directly rather than through checkEmpty.
     */
    fun clear() {
        getResult(RetrofitAdapter.provideApiService().clearCart(loggedUserId(), loggedUserToken())) {
            when (it.status) {
                Status.LOADING -> {
                    showProgress()
                }
                Status.ERROR -> {
                    hideProgress()
                    Log.i(TAG, "error 1 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.REQUEST_ERROR -> {
                    hideProgress()
                    Log.i(TAG, "error 2 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.SUCCESS -> {
                    hideProgress()
                    adapter.clear()
                    binding.framePay.gone()
                    settingHolder.setCartCount(adapter.itemCount)
                    binding.imgClear.isEnabled = false
                    binding.uiStatusView.empty(
                        R.string.empty_cart_title,
                        R.string.empty_cart_text
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * offCode is the last accepted code, or empty if none was accepted.
     */
    private fun pay() {
        getResult(RetrofitAdapter.provideApiService().cartPay(loggedUserId(), loggedUserToken(), offCode)) {
            when (it.status) {
                Status.LOADING -> {
                    showProgress()
                }
                Status.ERROR -> {
                    hideProgress()
                    Log.i(TAG, "error 1 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.REQUEST_ERROR -> {
                    hideProgress()

                    // For request errors the server's message picks the reaction; only unknown
                    // messages fall back to the generic connection error.
                    when(it.message) {
                        "amount_less" -> {
                            // "amount_less" opens no payment page; instead a SUCCESS_PAY
                            // MessageEvent with true is posted for any registered subscriber.
                            EventBus.getDefault().post(MessageEvent("SUCCESS_PAY", true))
                        }
                        "payment_error" -> {
                            toast(R.string.error_connect_to_payment)
                        }
                        else -> {
                            Log.i(TAG, "error 2 : ${it.message}")
                            toast(R.string.connection_error)
                        }
                    }
                }
                Status.SUCCESS -> {
                    hideProgress()

                    // Go To Payment Page
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(it.data.link)
                    )
                    // The payment link from the response opens through ACTION_VIEW in whatever app
                    // handles that URI.
                    startActivity(intent)
                }
                else -> {}
            }
        }

    }

    /**
     * Asks the server whether the code applies to this cart; known rejection messages get their
     * own toast.
     */
    private fun checkOffCode(offCode: String) {
        getResult(RetrofitAdapter.provideApiService().checkOffCode(
            loggedUserId(), loggedUserToken(), offCode)) {
            when (it.status) {
                Status.LOADING -> {
                    showProgress()
                }
                Status.ERROR -> {
                    hideProgress()
                    Log.i(TAG, "error 1 : ${it.message}")
                    toast(R.string.connection_error)
                }
                Status.REQUEST_ERROR -> {
                    hideProgress()
                    when(it.message) {
                        "not_found" -> {
                            toast(R.string.off_code_not_found)
                        }
                        "used_prev" -> {
                            toast(R.string.used_off_code_prev)
                        }
                        "not_found_this_cart" -> {
                            // A long toast is used for this message, the others are short.
                            longToast(R.string.off_code_not_found_in_this_cart)
                        }
                        else -> {
                            Log.i(TAG, "error 2 : ${it.message}")
                            toast(R.string.connection_error)
                        }
                    }
                }
                Status.SUCCESS -> {
                    hideProgress()
                    // The fragment qualifier is needed because the parameter has the same name as
                    // the field.
                    this@CartFragment.offCode = offCode
                    // The server's reduce_price becomes the discount, and the total is recomputed
                    // at once.
                    reducePrice = it.data.reduce_price
                    setPrice()

                    toast(R.string.success_off_code)
                }
                else -> {}
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run again before onDestroy, and registering an already registered subscriber
        // throws EventBusException, which is caught and printed.
        try {
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only in onDestroy keeps events arriving while the fragment is stopped but
        // still alive.
        EventBus.getDefault().unregister(this)
    }
}
