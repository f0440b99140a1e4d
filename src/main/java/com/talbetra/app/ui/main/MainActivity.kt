/*
 * Hosts the app's four bottom-bar tabs in a non-swipeable ViewPager2 and handles payment results
 * and back navigation. onCreate builds the pager, may open the installments screen from an intent
 * extra, and for logged-in users uploads the Firebase messaging token. A payment result arrives
 * either as a deep link through onNewIntent or as a SUCCESS_PAY EventBus message; both paths post
 * refresh events and show one result bottom sheet at a time. Back presses first unwind nested
 * child fragment back stacks, then return to the first tab, and only then leave the activity.
 */
package com.talbetra.app.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.talbetra.app.R
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.data.remote.callbacks.BaseCallback
import com.talbetra.app.databinding.ActivityMainBinding
import com.talbetra.app.databinding.SheetPayResultBinding
import com.talbetra.app.ui.base.BaseFragment
import com.talbetra.app.ui.change_theme.ChangeThemeActivity
import com.talbetra.app.ui.installments.InstallmentsFragment
import com.talbetra.app.ui.main.home.HomeFragment
import com.talbetra.app.ui.main.profile.ProfileFragment
import com.talbetra.app.ui.main.search.SearchFragment
import com.talbetra.app.ui.main.special.SpecialFragment
import com.talbetra.app.ui.public_tools.ViewPager2Adapter
import com.talbetra.app.utils.MessageEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    companion object {
        private const val TAG = "MainActivityTAG"
        /**
         * Starts MainActivity itself and also returns the Intent; CLEAR_TASK with NEW_TASK
         * replaces the existing task, so MainActivity becomes its root.
         */
        fun sendIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            return intent
        }
    }

    private lateinit var binding: ActivityMainBinding
    /**
     * Tab fragments in pager order (0 Home, 1 Special, 2 Search, 3 Profile); the same index is
     * used for the bottom-bar layouts, images and texts in initViewPager.
     */
    private lateinit var fragList: ArrayList<Fragment>
    /**
     * Holds the last created result sheet so showPayResult can skip opening a second one while it
     * is still showing.
     */
    private var payResultSheet: BottomSheetDialog? = null

    /**
     * Reads the payment result from the URI path: segment 1 is the type and segment 2 the success
     * flag, so segments [x, cart, 1] give type cart and success. A missing or non-hierarchical URI
     * does nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkArguments(intent)
        intent.data?.let { uri ->
            if (uri.isHierarchical) {
                // Fewer than three segments shows the failure sheet.
                if (!uri.pathSegments.isNullOrEmpty() && uri.pathSegments.size >= 3) {
                    val type = uri.pathSegments[1]
                    val success = uri.pathSegments[2]
                    // Any flag other than "1", for example "0", shows the failure sheet.
                    if (success == "1") {
                        // A successful result with a type other than these three posts no event
                        // and shows no sheet.
                        when (type) {
                            "cart" -> {
                                // Cart and product results post the same two refresh events and
                                // differ only in the sheet message.
                                EventBus.getDefault()
                                    .post(MessageEvent("UPDATE_DETAIL_PAGE", true))
                                EventBus.getDefault()
                                    .post(MessageEvent("UPDATE_CART", true))
                                showPayResult(
                                    getString(R.string.success),
                                    getString(R.string.success_pay_cart)
                                )
                            }
                            "product" -> {
                                EventBus.getDefault()
                                    .post(MessageEvent("UPDATE_DETAIL_PAGE", true))
                                EventBus.getDefault()
                                    .post(MessageEvent("UPDATE_CART", true))
                                showPayResult(
                                    getString(R.string.success),
                                    getString(R.string.success_pay_product)
                                )
                            }
                            "installment" -> {
                                // Installment results refresh only the installment page, not the
                                // cart or detail page.
                                EventBus.getDefault()
                                    .post(
                                        MessageEvent(
                                            "UPDATE_INSTALLMENT_PAGE",
                                            true
                                        )
                                    )
                                showPayResult(
                                    getString(R.string.success),
                                    getString(R.string.success_pay_installment)
                                )
                            }
                        }
                    } else
                        showPayResult(
                            getString(R.string.un_success),
                            getString(R.string.un_success_pay_desc)
                        )
                } else
                    showPayResult(
                        getString(R.string.un_success),
                        getString(R.string.un_success_pay_desc)
                    )
            }
        }
    }

    /**
     * initViewPager must run before checkArguments, because the delayed callback there indexes
     * fragList and reads the pager's current item.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The theme chooser is started, but setup below still runs, so this activity is created
        // underneath it.
        if (!settingHolder.isChooseTheme()) ChangeThemeActivity.sendIntent(this@MainActivity)
        initViewPager()
        checkArguments(intent)
        // The token is fetched and sent only for a logged-in user, since the request carries that
        // user's id and token.
        if (loginHolder.isLogin()) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task: Task<String?> ->
                    if (!task.isSuccessful) return@OnCompleteListener
                    // A failed task or a null token result sends nothing.
                    val token = task.result
                    token?.let {
                        CoroutineScope(Dispatchers.IO).launch {
                            // Both callbacks are empty, so the upload result, success or failure,
                            // has no effect on the app.
                            RetrofitAdapter.provideApiService()
                                .updateFcmToken(loginHolder.getUserId(), loginHolder.getUserToken(), token)
                                .enqueue(object : Callback<BaseCallback?> {
                                    override fun onResponse(
                                        call: Call<BaseCallback?>,
                                        response: Response<BaseCallback?>,
                                    ) {
                                    }

                                    override fun onFailure(
                                        call: Call<BaseCallback?>,
                                        t: Throwable,
                                    ) {
                                    }
                                })
                        }
                    }
                })
        }
    }

    /**
     * Required by the base class; the tab clicks are wired in initViewPager instead.
     */
    override fun listeners() {

    }

    /**
     * Delivered on the main thread while registered; only SUCCESS_PAY is handled, with the same
     * events and cart message as a successful cart deep link.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.key == "SUCCESS_PAY") {
            EventBus.getDefault().post(MessageEvent("UPDATE_DETAIL_PAGE", true))
            EventBus.getDefault().post(MessageEvent("UPDATE_CART", true))
            showPayResult(getString(R.string.success), getString(R.string.success_pay_cart))
        }
    }

    /**
     * With OPEN_INSTALLMENT set, InstallmentsFragment is loaded 500 ms later into whichever tab is
     * current. The cast requires that tab fragment to be a BaseFragment.
     */
    private fun checkArguments(intent: Intent) {
        if (intent.getBooleanExtra("OPEN_INSTALLMENT", false)) {
            Handler(Looper.getMainLooper()).postDelayed({
                (fragList[binding.viewPager.currentItem] as BaseFragment).loadFrag(
                    InstallmentsFragment.newInstance(),
                    "InstallmentsFragmentTAG"
                )
            }, 500)
        }
    }

    private fun initViewPager() {
        fragList = arrayListOf(
            HomeFragment.newInstance(),
            SpecialFragment.newInstance(),
            SearchFragment.newInstance(),
            ProfileFragment.newInstance(),
        )
        // The adapter receives the fragments in fragList order, so pager position i shows
        // fragList[i].
        val adapter = ViewPager2Adapter(supportFragmentManager, lifecycle)
        fragList.forEach { adapter.addFragment(it) }
        // Swiping is off; the page changes only through bottom-bar clicks or setCurrentItem calls.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = adapter
        // These three arrays are parallel to fragList: index i in each refers to the same tab.
        val layouts = arrayOf(
            binding.layoutBnv.linearHome,
            binding.layoutBnv.linearSpecial,
            binding.layoutBnv.linearSearch,
            binding.layoutBnv.linearProfile
        )
        val imgList = arrayOf(
            binding.layoutBnv.imgHome,
            binding.layoutBnv.imgSpecial,
            binding.layoutBnv.imgSearch,
            binding.layoutBnv.imgProfile
        )
        val txtList = arrayOf(
            binding.layoutBnv.txtHome,
            binding.layoutBnv.txtSpecial,
            binding.layoutBnv.txtSearch,
            binding.layoutBnv.txtProfile
        )
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Marks only the selected tab's image and text as selected; for position 2 only Search
            // is selected.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                for (i in layouts.indices) {
                    imgList[i].isSelected = i == position
                    txtList[i].isSelected = i == position
                }
            }
        })
        for (i in layouts.indices) {
            // Clicking the tab that is already shown clears that tab's child back stack; clicking
            // another tab switches to it without animation.
            layouts[i].setOnClickListener { view: View? ->
                if (binding.viewPager.currentItem == layouts.indexOf(view)) {
                    //this item clicked
                    try {
                        // The back stack is popped inclusively up to the entry named by the tag of
                        // the fragment now in R.id.container. With nothing there, f!! throws and
                        // the catch only prints the stack trace.
                        val f = fragList[layouts.indexOf(view)].childFragmentManager
                            .findFragmentById(R.id.container)
                        fragList[layouts.indexOf(view)].childFragmentManager
                            .popBackStack(f!!.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    binding.viewPager.setCurrentItem(layouts.indexOf(view), false)
                }
            }
        }
    }

    private fun showPayResult(title: String, message: String) {
        // While a sheet is showing, further results are dropped, so a deep link and a SUCCESS_PAY
        // event arriving together open only one sheet.
        if (payResultSheet != null && payResultSheet!!.isShowing) return
        payResultSheet = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val sheetBinding = SheetPayResultBinding.inflate(layoutInflater, null, false)
        payResultSheet?.setContentView(sheetBinding.root)
        payResultSheet?.show()
        // Set after show() so the sheet opens fully expanded rather than at its peek height.
        payResultSheet?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBinding.txtTitle.text = title
        sheetBinding.txtText.text = message
        sheetBinding.btnOk.setOnClickListener { payResultSheet?.dismiss() }
    }

    /**
     * Depth-first over visible fragments: the deepest child back stack with entries is popped
     * first. Returns true once something was popped, false if every visible level is empty.
     */
    private fun fragmentBackStack(fragmentManager: FragmentManager): Boolean {
        for (fragment in fragmentManager.fragments) {
            if (fragment.isVisible) {
                val childFm = fragment.childFragmentManager
                if (fragmentBackStack(childFm)) return true
                if (childFm.backStackEntryCount > 0) {
                    childFm.popBackStack()
                    return true
                }
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        try {
            // Registration lasts until onDestroy, so a later onStart registers an already
            // registered subscriber; EventBus throws EventBusException then, which is caught here.
            EventBus.getDefault().register(this)
        } catch (e: EventBusException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        //region close frag backStack;
        for (fragment: Fragment in supportFragmentManager.fragments) {
            if (fragment.isVisible) {
                val childFm = fragment.childFragmentManager
                if (fragmentBackStack(childFm)) return
                if (childFm.backStackEntryCount > 0) {
                    childFm.popBackStack()
                    return
                } else if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                    return
                }
            }
        }
        //endregion
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.setCurrentItem(0, false)
        } else super.onBackPressed()
    }
}
