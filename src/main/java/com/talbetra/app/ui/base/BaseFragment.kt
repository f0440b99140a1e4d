/*
 * Base class for screens that forwards permission checks, login state, alert dialogs, progress
 * display and network results to the hosting activity. Each forwarding call casts
 * requireActivity() to BaseActivity, so hosting this fragment in any other activity throws a
 * ClassCastException. The class itself builds the main toolbar from the injected settingHolder and
 * stacks child fragments with loadFrag. Subclasses must implement listeners(), which runs once the
 * view exists.
 */
package com.talbetra.app.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.talbetra.app.R
import com.talbetra.app.data.local.SettingHolder
import com.talbetra.app.data.remote.Resource
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.LayoutToolbarMainBinding
import com.talbetra.app.databinding.LayoutToolbarSecondBinding
import com.talbetra.app.ui.cart.CartFragment
import com.talbetra.app.ui.webview.WebViewActivity
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.visible
import javax.inject.Inject
import retrofit2.Call

abstract class BaseFragment : Fragment() {

    /**
     * Read by initMainToolbar, so it must be injected before that runs, or the lateinit access
     * throws.
     */
    @Inject lateinit var settingHolder: SettingHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so subclasses can reach their inflated views when wiring click
        // handlers.
        listeners()
    }

    abstract fun listeners()

    protected fun isPermissionsGranted(permissions: Map<String, Boolean>): Boolean {
        return (requireActivity() as BaseActivity).isPermissionsGranted(permissions)
    }

    protected fun isPermissionsGranted(permissions: ArrayList<String>): Boolean {
        return (requireActivity() as BaseActivity).isPermissionsGranted(permissions)
    }

    fun isProfileCompleted() = (requireActivity() as BaseActivity).isProfileCompleted()

    fun showAlertDialog(@DrawableRes drawableRes: Int, @ColorInt drawableTintColor: Int, @StringRes titleRes: Int, @StringRes textRes: Int, @StringRes positiveButtonTextRes: Int, @StringRes negativeButtonTextRes: Int, listener: BaseActivity.OnAlertDialogListener) {
        return (requireActivity() as BaseActivity).showAlertDialog(drawableRes, drawableTintColor, titleRes, textRes, positiveButtonTextRes, negativeButtonTextRes, listener)
    }

    fun isLoginWithDialog() = (requireActivity() as BaseActivity).isLoginWithDialog()
    fun isLogin() = (requireActivity() as BaseActivity).isLogin()
    fun loginLiveData() = (requireActivity() as BaseActivity).loginLiveData()
    fun loggedUser() = (requireActivity() as BaseActivity).loggedUser()
    fun loggedUserId() = (requireActivity() as BaseActivity).loggedUserId()
    fun loggedUserToken() = (requireActivity() as BaseActivity).loggedUserToken()
    fun logout() = (requireActivity() as BaseActivity).logout()

    fun initMainToolbar(toolbarBinding: LayoutToolbarMainBinding, @StringRes title: Int) {
        toolbarBinding.txtToolbarTitle.setText(getString(title))

        // The badge is filled from the stored count straight away, then kept current by the
        // observer below. A count of 0 hides it and a count of 3 shows "3".
        toolbarBinding.txtToolbarCartCount.text = settingHolder.getCartCount().toString()
        if (settingHolder.getCartCount() > 0) {
            toolbarBinding.txtToolbarCartCount.visible()
        } else {
            toolbarBinding.txtToolbarCartCount.gone()
        }
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // never touches a stale binding. Visibility follows the emitted value, while the text is
        // read again from settingHolder.
        settingHolder.cartCountLiveData.observe(viewLifecycleOwner, Observer {
            if (it > 0) {
                toolbarBinding.txtToolbarCartCount.visible()
            } else {
                toolbarBinding.txtToolbarCartCount.gone()
            }
            toolbarBinding.txtToolbarCartCount.text = settingHolder.getCartCount().toString()
        })

        toolbarBinding.imgToolbarCart.setOnClickListener {
            // The cart opens only when isLoginWithDialog returns true.
            if (isLoginWithDialog()) {
                loadFrag(CartFragment.newInstance(), "CartFragmentTAG")
            }
        }

        toolbarBinding.txtToolbarHelp.setOnClickListener {
            // Passes the current settingHolder.isDark() value as is_dark on the help page query.
            val url = RetrofitAdapter.baseUrl + "static_page/?type=help&is_dark=" + settingHolder.isDark()
            WebViewActivity.sendIntent(requireContext(), getString(R.string.help), url)
        }
    }

    protected fun initToolbar(toolbarBinding: LayoutToolbarSecondBinding, title: String) {
        return (requireActivity() as BaseActivity).initToolbar(toolbarBinding, title)
    }

    /**
     * Adds the fragment on top of R.id.container instead of replacing what is there, and names the
     * back stack entry after the tag so Back pops it. There are two guards against stacking a
     * duplicate. For example, a second tap on the cart finds "CartFragmentTAG" last in the list
     * and returns.
     */
    protected fun loadFrag(fragmentManager: FragmentManager, fragment: Fragment, fragmentTag: String) {
        val foundFragment = fragmentManager.findFragmentByTag(fragmentTag)
        val fragmentList = fragmentManager.fragments

        if (fragmentList.isNotEmpty() && fragmentList.last().tag == fragmentTag) { return }
        // This also catches a tagged fragment that is visible but not last in the manager's list.
        if (foundFragment != null && foundFragment.isVisible) { return }
        fragmentManager.beginTransaction().apply {
            add(R.id.container, fragment, fragmentTag)
            addToBackStack(fragmentTag)
            commit()
        }
    }

    fun loadFrag(f: Fragment, tag: String) {
        // Uses childFragmentManager, so R.id.container must exist inside this fragment's own view.
        loadFrag(childFragmentManager, f, tag)
    }

    fun goToSettingForPermission() = (requireActivity() as BaseActivity).goToSettingForPermission()

    protected fun <T> getResult(call: Call<T>, callback: (Resource<T>) -> Unit) = (requireActivity() as BaseActivity).getResult(call, callback)

    fun showProgress() = (requireActivity() as BaseActivity).showProgress()
    fun hideProgress() = (requireActivity() as BaseActivity).hideProgress()

}
