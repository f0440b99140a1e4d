/*
 * Shows the profile screen, switching between a signed-in and a signed-out layout and routing each
 * menu row to a screen, web page or dialog. onCreateView inflates the binding. onViewCreated then
 * sets the toolbar and calls checkLogin once directly, and again whenever the shared login
 * LiveData emits a non-null value. checkLogin reads isLogin and loggedUser to show either the
 * account cards and contact lines or only the login button. listeners wires the clicks: some open
 * activities, some load fragments under fixed tags, help, support and about build static-page
 * URLs, and logout asks for confirmation first.
 */
package com.talbetra.app.ui.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.talbetra.app.R
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.FragmentProfileBinding
import com.talbetra.app.ui.auth.login.LoginActivity
import com.talbetra.app.ui.base.BaseActivity
import com.talbetra.app.ui.base.BaseFragment
import com.talbetra.app.ui.change_theme.ChangeThemeActivity
import com.talbetra.app.ui.installments.InstallmentsFragment
import com.talbetra.app.ui.off_codes.OffCodesFragment
import com.talbetra.app.ui.profile_edit.ProfileEditActivity
import com.talbetra.app.ui.purchased_products.PurchasedProductsFragment
import com.talbetra.app.ui.webview.WebViewActivity
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.visible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMainToolbar(binding.layoutToolbar, R.string.profile)
        // The value is reset to null once handled, so a re-delivered last value (for example when
        // a new view observes again) is skipped instead of re-running checkLogin.
        loginLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                checkLogin()
                loginLiveData().postValue(null)
            }
        }
        // This direct call draws the first state, because the observer above reacts only to
        // non-null values.
        checkLogin()
    }

    private fun checkLogin() {
        if (isLogin()) {
            visible(binding.cardLogout)
            visible(binding.cardMyProducts)
            visible(binding.cardMyInstallments)
            visible(binding.cardProfileEdit)

            visible(binding.txtMobile)
            visible(binding.txtName)
            visible(binding.txtEmail)

            // An empty field hides its line rather than showing blank text, so a user with no
            // email sees only name and mobile.
            if (loggedUser().name.isEmpty()) {
                gone(binding.txtName)
            } else {
                visible(binding.txtName)
                binding.txtName.text = loggedUser().name
            }
            if (loggedUser().mobile.isEmpty()) {
                gone(binding.txtMobile)
            } else {
                visible(binding.txtMobile)
                binding.txtMobile.text = loggedUser().mobile
            }
            if (loggedUser().email.isEmpty()) {
                gone(binding.txtEmail)
            } else {
                visible(binding.txtEmail)
                binding.txtEmail.text = loggedUser().email
            }
            gone(binding.btnLogin)
        } else {
            gone(binding.cardLogout)
            gone(binding.cardMyProducts)
            gone(binding.cardMyInstallments)
            gone(binding.cardProfileEdit)

            gone(binding.txtMobile)
            gone(binding.txtName)
            gone(binding.txtEmail)

            visible(binding.btnLogin)
        }
    }

    override fun listeners() {
        binding.imgProfile.setOnClickListener {
            // The edit screen opens only when isLoginWithDialog returns true; otherwise nothing
            // happens here.
            if (isLoginWithDialog()) {
                ProfileEditActivity.sendIntent(requireContext())
            }
        }
        binding.txtProfileEdit.setOnClickListener {
            // Delegating to the image click keeps both entry points behind the same login check.
            binding.imgProfile.performClick()
        }

        binding.txtHelp.setOnClickListener {
            // The type query value selects the page, and is_dark is read from settingHolder at
            // click time, so a theme change made after the view was built is still sent.
            WebViewActivity.sendIntent(
                requireContext(),
                getString(R.string.help),
                "${RetrofitAdapter.baseUrl}static_page/?type=help&is_dark=${settingHolder.isDark()}"
            )
        }
        binding.txtSupport.setOnClickListener {
            WebViewActivity.sendIntent(
                requireContext(),
                getString(R.string.support),
                "${RetrofitAdapter.baseUrl}static_page/?type=support&is_dark=${settingHolder.isDark()}"
            )
        }
        binding.txtChangeTheme.setOnClickListener {
            ChangeThemeActivity.sendIntent(requireContext())
        }
        binding.txtPurchasedProducts.setOnClickListener {
            // Each fragment gets its own fixed tag string, which loadFrag receives along with the
            // new instance.
            loadFrag(
                PurchasedProductsFragment.newInstance(),
                "PurchasedProductsTAG"
            )
        }
        binding.txtInstallments.setOnClickListener {
            loadFrag(
                InstallmentsFragment.newInstance(),
                "InstallmentsFragmentTAG"
            )
        }
        binding.txtOffCode.setOnClickListener {
            loadFrag(
                OffCodesFragment.newInstance(),
                "OffCodesFragmentTAG"
            )
        }
        binding.txtAbout.setOnClickListener {
            WebViewActivity.sendIntent(
                requireContext(),
                getString(R.string.about),
                "${RetrofitAdapter.baseUrl}static_page/?type=about&is_dark=${settingHolder.isDark()}"
            )
        }
        binding.txtLogOut.setOnClickListener {
            // Only onTopClick is overridden; it keeps the base behaviour through super and then
            // calls logout, so other dialog callbacks never log out.
            showAlertDialog(
                drawableRes = R.drawable.ic_warning,
                drawableTintColor = R.color.yellow,
                titleRes = R.string.logout,
                textRes = R.string.logout_question,
                positiveButtonTextRes = R.string.yes,
                negativeButtonTextRes = R.string.cancel,
                listener = object : BaseActivity.OnAlertDialogListener {
                    override fun onTopClick(dialog: AlertDialog?) {
                        super.onTopClick(dialog)
                        logout()
                    }
                }
            )
        }
        // The login button is visible only in the signed-out state that checkLogin sets up.
        binding.btnLogin.setOnClickListener {
            LoginActivity.sendIntent(requireContext())
        }
    }
}
