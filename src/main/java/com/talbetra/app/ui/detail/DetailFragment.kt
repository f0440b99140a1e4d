/*
 * Shows one product's detail screen: it fetches the product by id, fills the header, prices,
 * sample button, topics, an info table and a related-products row, and lets the user share, open
 * samples, add the product to the cart or pay for it in installments. The product id arrives
 * through the fragment arguments written by newInstance and is read in onViewCreated before the
 * first fetch. Each successful fetch is cached in the data field, and the click handlers read that
 * cache. The page fetches again on a reload request from the status view, on a non-null login
 * value, and on an "UPDATE_DETAIL_PAGE" event from EventBus.
 */
package com.talbetra.app.ui.detail

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.talbetra.app.R
import com.talbetra.app.data.models.ProductModel
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.data.remote.callbacks.DetailCallback
import com.talbetra.app.databinding.FragmentDetailBinding
import com.talbetra.app.databinding.ItemProductInfoBinding
import com.talbetra.app.ui.custom_view.UiStatusView
import com.talbetra.app.ui.detail.part_categories.PartCategoriesFragment
import com.talbetra.app.ui.detail.samples.ProductSamplesActivity
import com.talbetra.app.ui.main.home.ProductHorizontalAdapter
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.ui.text.TextFragment
import com.talbetra.app.utils.MessageEvent
import com.talbetra.app.utils.dp
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.inVisible
import com.talbetra.app.utils.isEllipsized
import com.talbetra.app.utils.marketAppLink
import com.talbetra.app.utils.shareText
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.talbetra.app.utils.splitPrice
import com.talbetra.app.utils.loadImage
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint
class DetailFragment : Hilt_DetailFragment() {

    /**
     * Assigned in onCreateView, so any code that touches it must run after the view has been
     * created.
     */
    lateinit var binding: FragmentDetailBinding

    @Inject
    lateinit var relatedAdapter: ProductHorizontalAdapter
    /**
     * Stays 0 when the fragment has no arguments, and that 0 is then sent to the detail, cart and
     * payment calls as is.
     */
    private var productId: Long = 0
    /**
     * Holds the last successful detail response. It is null until the first fetch succeeds, so the
     * share, sample, topics and buy handlers do nothing before then because each of them runs only
     * inside data?.let.
     */
    private var data: DetailCallback? = null

    companion object {
        /**
         * Used both as the log tag and as the transaction tag for every detail fragment opened
         * from this screen, including those opened from the related row.
         */
        const val TAG = "DetailFragmentTAG"

        @JvmStatic
        fun newInstance(productId: Long): DetailFragment {
            val f = DetailFragment()
            val args = Bundle()
            args.putLong("PRODUCT_ID", productId)
            f.arguments = args
            return f
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // check arguments
        checkArguments()

        initRelatedAdapter()

        getData()

        // Any non-null value triggers a refetch so that purchase state and prices reflect the user
        // who is now logged in. Posting null afterwards keeps the same value from triggering again
        // when the observer fires later.
        loginLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                getData()
                loginLiveData().postValue(null)
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which is what getData's view updates
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Any other event key is ignored here.
        if (event.key == "UPDATE_DETAIL_PAGE") {
            getData()
        }
    }

    private fun checkArguments() {
        val b = arguments
        // Without arguments productId keeps its current value. Bundle.getLong also returns 0 when
        // the key is missing.
        if (b != null) {
            productId = b.getLong("PRODUCT_ID")
        }
    }

    private fun initRelatedAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = relatedAdapter
        // The item size is initialized before any data is added. The first getData success fills
        // the adapter.
        relatedAdapter.initSize(requireContext())
        relatedAdapter.listener = (object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                // A clicked related product opens another DetailFragment for that product's id.
                // This stacks a new detail screen instead of reloading the current one.
                if (obj is ProductModel) {
                    loadFrag(
                        f = newInstance(obj.id),
                        tag = TAG
                    )
                }
            }
        })
    }

    override fun listeners() {
        // The main content is shown only in the normal state and hidden during loading, error and
        // empty. A reload request from the status view repeats the same fetch.
        binding.uiStatusView.setListener(object : UiStatusView.UiStatusListener {
            override fun onLoading() {
                binding.coordinator.gone()
            }

            override fun onError() {
                binding.coordinator.gone()
            }

            override fun onNormal() {
                binding.coordinator.visible()
            }

            override fun onEmpty() {
                binding.coordinator.gone()
            }

            override fun onReload() {
                getData()
            }
        })

        binding.imgBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // The cover fades as the app bar collapses. verticalOffset runs from 0 (expanded) down to
        // -totalScrollRange (collapsed). With totalScrollRange 400 and offset -100, alpha = 1 -
        // 100/400 = 0.75.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alphaValue = 1 - (abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange)

            // Apply the alpha value to the views you want to fade in/out
            binding.cardImage.alpha = alphaValue

            // The toolbar title appears only when the bar is fully collapsed, where offset -400
            // over a range of 400 gives exactly 0. At every other offset the title stays invisible
            // but keeps its space in the layout.
            if (alphaValue == 0.0f) {
                binding.txtToolbarTitle.visible()
            } else {
                binding.txtToolbarTitle.inVisible()
            }
        })

        // Opens the full topics text with the cached product's title. It is reachable only after a
        // successful fetch.
        binding.txtContinue.setOnClickListener {
            data?.let {
                loadFrag(
                    f = TextFragment.newInstance(title = it.data.title, text = it.data.topics),
                    tag = "TextFragmentTAG"
                )
            }
        }

        binding.btnBuy.setOnClickListener {
            data?.let {
                // Once the product is purchased, the same button leads to the product's parts
                // instead of the cart. addToCart runs only when isLoginWithDialog returns true.
                if (it.purchased) {
                    loadFrag(
                        f = PartCategoriesFragment.newInstance(productId = it.data.id, title = it.data.title),
                        tag = "PartCategoriesFragTAG"
                    )
                } else {
                    if (isLoginWithDialog()) {
                        addToCart()
                    }
                }
            }
        }

        // Does not consult the cached data. It sends only productId, so it works from the id even
        // before the details have loaded.
        binding.btnInstallmentBuy.setOnClickListener {
            if (isLoginWithDialog()) {
                payProduct()
            }
        }

        binding.btnSample.setOnClickListener {
            data?.let {
                ProductSamplesActivity.sendIntent(
                    context = requireContext(),
                    list = it.data.sample_list
                )
            }
        }

        binding.imgShare.setOnClickListener {
            data?.let {
                // The title is wrapped in quote marks and passed, together with the app name and
                // the market link, into the share format string.
                requireContext().shareText(getString(R.string.product_share_text, "' " + it.data.title + " '", getString(R.string.app_name), requireContext().marketAppLink()))
            }
        }
    }

    private fun getData() {
        getResult(
            call = RetrofitAdapter.provideApiService().detail(
                loggedUserId(),
                loggedUserToken(),
                productId,
            ),
        ) {

            // getResult reports each request's states through this callback. LOADING switches to
            // the loading state, and each outcome switches the status view to normal, error or
            // empty.
            when (it.status) {
                Status.LOADING -> {
                    binding.uiStatusView.loading()
                }
                Status.SUCCESS -> {
                    // The response is cached before checkPurchased runs, because checkPurchased
                    // reads the data field and not the callback argument.
                    it.data.let { callback ->
                        data = callback

                        loadImage(callback.data.image, 0, dp(200), dp(200), binding.imgCover)

                        binding.txtTitle.text = callback.data.title
                        binding.txtToolbarTitle.text = callback.data.title
                        binding.txtTeachers.text = callback.data.teachers

                        // The plain price is set first. When the product is discounted, the line
                        // below overwrites it with the formatted price and adds a strike-through
                        // so it reads as the old price.
                        binding.txtPriceWithoutOff.text = callback.data.price
                        if (callback.data.isOff) {
                            binding.linearOffPrice.visible()
                            binding.txtPriceWithoutOff.text = callback.data.price.splitPrice() + " " + getString(R.string.toman)
                            binding.txtPriceWithoutOff.setPaintFlags(binding.txtPriceWithoutOff.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                            binding.txtPriceWithOff.text = callback.data.price_off.splitPrice() + " " + getString(R.string.toman)

                            binding.linearPriceWithOff.visible()
                        } else {
                            binding.linearOffPrice.gone()
                            binding.linearPriceWithOff.gone()
                        }

                        // This runs after the discount rows have been set because it overrides
                        // them. For a purchased product it hides both price rows whatever isOff
                        // is, and for an installment product it rewrites txtPriceWithOff.
                        checkPurchased()

                        // The sample button is shown only when at least one sample exists, so the
                        // sample screen is never opened with an empty list.
                        if (callback.data.sample_list.isEmpty()) {
                            binding.btnSample.gone()
                        } else {
                            binding.btnSample.visible()
                        }

                        binding.txtTopics.text = callback.data.topics
                        // When the topics text is cut off, the ShowContinueWhenEllipsized object
                        // is handed to isEllipsized. That is presumably where the "continue"
                        // control bound to txtContinue is shown.
                        binding.txtTopics.isEllipsized(ShowContinueWhenEllipsized(this@DetailFragment))

                        binding.txtTeachersBio.text = callback.data.teachers_bio

                        // Rows are cleared first so that a refetch replaces the table instead of
                        // appending a second copy.
                        binding.linearInfo.removeAllViews()

                        // Six key/value rows are added with five separator lines between them, so
                        // no line appears above the first row or below the last.
                        binding.linearInfo.addView(createInfoRow(getString(R.string.download_size), callback.data.download_size))
                        binding.linearInfo.addView(createLine())
                        binding.linearInfo.addView(createInfoRow(getString(R.string.usage), callback.data.usage_))
                        binding.linearInfo.addView(createLine())
                        binding.linearInfo.addView(createInfoRow(getString(R.string.tutorial_type), callback.data.tutorial_type))
                        binding.linearInfo.addView(createLine())
                        binding.linearInfo.addView(createInfoRow(getString(R.string.duration), callback.data.duration))
                        binding.linearInfo.addView(createLine())
                        binding.linearInfo.addView(createInfoRow(getString(R.string.approvals), callback.data.approvals))
                        binding.linearInfo.addView(createLine())
                        binding.linearInfo.addView(createInfoRow(getString(R.string.language), callback.data.language))

                        // set related data
                        relatedAdapter.clear()
                        relatedAdapter.addData(callback.related)
                        if (relatedAdapter.itemCount == 0) {
                            binding.linearRelated.gone()
                        } else {
                            binding.linearRelated.visible()
                        }

                        // This comes last, so the content becomes visible only after every view
                        // above has been filled.
                        binding.uiStatusView.normal()
                    }
                }
                // ERROR covers failures without a server message code. It shows the error state
                // with a retry path through onReload.
                Status.ERROR -> {
                    binding.uiStatusView.error()
                    toast(R.string.connection_error)
                    Log.i(TAG, "error 1 : ${it.message}")
                }
                Status.REQUEST_ERROR -> {
                    when (it.message) {
                        "product_not_found" -> {
                            binding.uiStatusView.empty(R.string.empty_detail_title, R.string.empty_detail_text)
                        }
                        else -> {
                            binding.uiStatusView.error()
                            toast(R.string.connection_error)
                            Log.i(TAG, "error 2 : ${it.message}")
                        }
                    }
                }
            }
        }
    }

    /**
     * It does nothing when no detail has been loaded yet.
     */
    private fun checkPurchased() {
        data?.let {
            if (it.purchased) {
                // خریداری شده
                binding.btnBuy.text = getString(R.string.show_package_parts)

                binding.btnInstallmentBuy.gone()
                binding.linearPriceWithOff.gone()
                binding.linearOffPrice.gone()
                binding.txtPriceDesc.gone()
                binding.txtInstallmentDesc.gone()
            } else {
                // خریداری نشده
                if (it.data.isInstallment) {
                    binding.txtPriceWithOff.text = it.data.price_off.splitPrice() + " " + getString(R.string.toman)
                    binding.btnBuy.text = getString(R.string.buy) + " | " + it.data.price_installment.splitPrice() + " " + getString(R.string.toman)

                    binding.btnInstallmentBuy.visible()
                    binding.btnInstallmentBuy.text = getString(R.string.installment_pay) + " | " + it.data.price_off.splitPrice() + " " + getString(R.string.toman)

                    binding.txtPriceDesc.visible()
                    binding.txtInstallmentDesc.visible()

                    // The difference is computed from the raw strings, so both must parse as whole
                    // numbers. For example, buyPrice "500000" and price_installment "450000" give
                    // 50000, which is formatted and placed into the description.
                    binding.txtPriceDesc.text = getString(R.string.price_not_installment_desc, (it.data.buyPrice.toLong() - it.data.price_installment.toLong()).toString().splitPrice())
                    binding.txtInstallmentDesc.text = getString(R.string.price_installment_desc)
                } else {
                    binding.btnInstallmentBuy.gone()
                    binding.txtPriceDesc.gone()
                    binding.txtInstallmentDesc.gone()

                    // For a product that is not sold in installments, only the buy button remains,
                    // and it is labelled with buyPrice.
                    binding.btnBuy.text = getString(R.string.buy) + " | " + it.data.buyPrice.splitPrice() + " " + getString(R.string.toman)
                }
            }
        }
    }

    private fun createInfoRow(key: String, value: String): View {
        // It is inflated without a parent, so the row takes its layout params when it is added to
        // linearInfo.
        val b = ItemProductInfoBinding.inflate(layoutInflater, null, false)

        b.txtKey.text = key
        b.txtValue.text = value

        return b.root
    }

    private fun createLine(): View {
        val v = View(requireContext())
        // The height is 1 raw pixel, not dp, so the line stays one physical pixel thick on every
        // screen density.
        v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        v.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray300))
        return v
    }

    private fun addToCart() {
        getResult(
            call = RetrofitAdapter.provideApiService().addToCart(loggedUserId(), loggedUserToken(), productId),
        ) {
            when (it.status) {
                Status.LOADING -> {
                    showProgress()
                }
                Status.SUCCESS -> {
                    hideProgress()

                    // Only a successful add raises the stored cart count by one. The
                    // "exist_in_cart" response leaves it unchanged.
                    settingHolder.setCartCount(settingHolder.getCartCount() + 1)

                    // Other EventBus subscribers receive the "UPDATE_CART" key. This fragment
                    // ignores it because it only reacts to "UPDATE_DETAIL_PAGE".
                    EventBus.getDefault().post(MessageEvent("UPDATE_CART", true))

                    // The dialog's positive button offers to open the cart and its negative button
                    // continues browsing. Both buttons are handled by OpenCartDialogListener.
                    showAlertDialog(
                        drawableRes = R.drawable.ic_success,
                        drawableTintColor = R.color.colorSpecial,
                        titleRes = R.string.add_to_cart,
                        textRes = R.string.add_to_cart_success,
                        positiveButtonTextRes = R.string.cart_view,
                        negativeButtonTextRes = R.string._continue,
                        listener = OpenCartDialogListener(this@DetailFragment)
                    )
                }
                Status.ERROR -> {
                    hideProgress()
                    toast(R.string.connection_error)
                    Log.i(TAG, "error 1 : ${it.message}")
                }
                Status.REQUEST_ERROR -> {
                    hideProgress()
                    when (it.message) {
                        "product_not_found" -> {
                            toast(R.string.product_not_found)
                        }
                        "exist_in_cart" -> {
                            // A product that is already in the cart gets the same cart dialog,
                            // with a warning icon instead of the success icon.
                            showAlertDialog(
                                drawableRes = R.drawable.ic_warning,
                                drawableTintColor = R.color.yellow,
                                titleRes = R.string.add_to_cart,
                                textRes = R.string.exist_in_cart,
                                positiveButtonTextRes = R.string.cart_view,
                                negativeButtonTextRes = R.string._continue,
                                listener = OpenCartDialogListener(this@DetailFragment)
                            )
                        }
                        else -> {
                            toast(R.string.connection_error)
                            Log.i(TAG, "error 2 : ${it.message}")
                        }
                    }
                }
            }
        }
    }

    private fun payProduct() {
        getResult(
            call = RetrofitAdapter.provideApiService().payProduct(loggedUserId(), loggedUserToken(), productId, 1),
        ) {
            when (it.status) {
                Status.LOADING -> {
                    showProgress()
                }
                Status.SUCCESS -> {
                    hideProgress()

                    // The payment link from the response is opened through ACTION_VIEW, so an
                    // outside app handles the payment.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.data.link)))
                }
                Status.ERROR -> {
                    hideProgress()
                    toast(R.string.connection_error)
                    Log.i(TAG, "error 1 : ${it.message}")
                }
                Status.REQUEST_ERROR -> {
                    hideProgress()
                    // Each known server message code maps to its own toast. Unknown codes fall
                    // back to the connection error and are logged.
                    when (it.message) {
                        "product_not_found" -> {
                            toast(R.string.product_not_found)
                        }
                        "payment_error" -> {
                            toast(R.string.error_connect_to_payment)
                        }
                        "amount_less" -> {
                            toast(R.string.amount_less)
                        }
                        else -> {
                            toast(R.string.connection_error)
                            Log.i(TAG, "error 2 : ${it.message}")
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // onStart can run many times over the fragment's life. Catching EventBusException
            // keeps a repeated registration from crashing the screen.
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens only when the fragment is destroyed, so events can still reach
        // getData while the fragment is stopped.
        EventBus.getDefault().unregister(this)
    }
}
