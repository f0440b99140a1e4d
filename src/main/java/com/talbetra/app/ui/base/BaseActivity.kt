/*
 * Serves as the shared base for activities. On creation it watches the login state and keeps the
 * stored cart count in step: it fetches the count from the API when logged in and resets it to
 * zero when logged out. Subclasses must implement listeners(), which runs after
 * setContentView(View) sets the view. getResult wraps a Retrofit call, first reporting loading and
 * then a success or error Resource, and it opens the login screen on a "no_auth" status. The login
 * and profile checks open the login screen or an alert dialog instead of failing silently. Two
 * fields hold the current progress and alert dialogs.
 */
package com.talbetra.app.ui.base

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.talbetra.app.R
import com.talbetra.app.data.local.LoginHolder
import com.talbetra.app.data.local.SettingHolder
import com.talbetra.app.data.remote.Resource
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.DialogAlertBinding
import com.talbetra.app.databinding.DialogProgressBinding
import com.talbetra.app.databinding.LayoutToolbarSecondBinding
import com.talbetra.app.ui.auth.login.LoginActivity
import com.talbetra.app.ui.profile_edit.ProfileEditActivity

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Response

import com.talbetra.app.data.remote.callbacks.BaseCallback
import com.valriren.vof.data.remote.Status

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Replaced on every showProgress call, and the previous dialog is dismissed first.
     */
    private var progressDialog: Dialog? = null
    /**
     * Checked by showAlertDialog so that a second alert is not stacked over one still showing. It
     * is also handed to the listener callbacks.
     */
    private var alertDialog: AlertDialog? = null

    @Inject
    lateinit var loginHolder: LoginHolder

    @Inject
    lateinit var settingHolder: SettingHolder

    abstract fun listeners()

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginLiveData().observe(this) {
            // A null value is ignored, so the cart count stays unchanged until the state is true
            // or false.
            if (it == null) {
                return@observe
            }
            if (it) {
                getResult(
                    RetrofitAdapter.provideApiService().cartCount(
                        loggedUserId(),
                        loggedUserToken()
                    )
                ) { resourceCartCount ->
                    if (resourceCartCount.status == Status.SUCCESS) {
                        // Only a SUCCESS result updates the count. Loading and error results leave
                        // the stored count as it is.
                        settingHolder.setCartCount(resourceCartCount.data.count)
                    }
                }
            } else {
                settingHolder.setCartCount(0)
            }
        }
    }

    /**
     * Only this View overload calls listeners(). Setting a layout by resource id does not go
     * through here.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        listeners()
    }

    /**
     * check permissions list with status
     * @param permissions list of permissions with status
     */
    fun isPermissionsGranted(permissions: Map<String, Boolean>): Boolean {
        // Returns false at the first false value, and an empty map yields true.
        for (permission in permissions.entries) {
            if (!permission.value) {
                return false
            }
        }
        return true
    }

    /**
     * check permissions list against the granted permissions
     * @param permissions list of permissions
     */
    fun isPermissionsGranted(permissions: ArrayList<String>): Boolean {
        for (permission in permissions) {
            // Asks the system about each permission in turn, and an empty list yields true.
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }


    fun initToolbar(toolbarBinding: LayoutToolbarSecondBinding, title: String) {
        toolbarBinding.apply {
            txtToolbarTitle.text = title
            imgBack.setOnClickListener { onBackPressed() }
        }
    }

    fun isProfileCompleted(): Boolean {
        // Without a login the login screen opens and false is returned.
        if (!isLoginWithDialog()) {
            return false
        }
        // A name plus either an email or a mobile counts as complete. For example, name "A", email
        // "" and mobile "5" fails this check but passes the next one.
        if (loggedUser().name.isNotEmpty() && loggedUser().email.isNotEmpty()) {
            return true
        }
        if (loggedUser().name.isNotEmpty() && loggedUser().mobile.isNotEmpty()) {
            return true
        }
        // The top button opens profile editing, but this method has already returned false by
        // then.
        showAlertDialog(
            R.drawable.ic_warning,
            R.color.yellow,
            R.string.profile_not_complete,
            R.string.profile_not_complete_desc,
            R.string.ok,
            R.string.cancel,
            object : OnAlertDialogListener {
                override fun onTopClick(dialog: AlertDialog?) {
                    super.onTopClick(dialog)
                    ProfileEditActivity.sendIntent(this@BaseActivity)
                }
            })
        return false
    }


    fun showAlertDialog(
        icon: Int,
        color: Int,
        title: Int,
        text: Int,
        btnTop: Int,
        btnBottom: Int,
        listener: OnAlertDialogListener?
    ) {
        // If the previous alert is still visible, nothing is shown and the new listener is
        // dropped.
        if (alertDialog != null && alertDialog!!.isShowing) return

        val builder = AlertDialog.Builder(this)

        val binding = DialogAlertBinding.inflate(layoutInflater, null, false)
        builder.setView(binding.root)
        alertDialog = builder.create()
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog!!.window!!.attributes.windowAnimations = R.style.AlertDialogAnimation
        // The dialog is shown before the binding is filled, so the texts and click handlers are
        // set on a dialog that is already visible.
        alertDialog!!.show()
        binding.apply {
            imgIcon.setImageResource(icon)
            // color is a color resource id, resolved here and used to tint the icon.
            imgIcon.setColorFilter(
                ContextCompat.getColor(this@BaseActivity, color),
                PorterDuff.Mode.SRC_IN
            )
            txtTitle.text = getString(title)
            txtText.text = getString(text)
            binding.btnTop.text = getString(btnTop)
            binding.btnBottom.text = getString(btnBottom)

            // With a null listener neither button does anything, not even dismiss the dialog.
            binding.btnTop.setOnClickListener {
                listener?.onTopClick(alertDialog)
            }
            binding.btnBottom.setOnClickListener {
                listener?.onBottomClick(alertDialog)
            }
        }
    }


    fun isLoginWithDialog(): Boolean {
        if (isLogin()) {
            return true
        } else {
            // Opening the login screen is a side effect of the check, not just its result.
            LoginActivity.sendIntent(this)
            return false
        }
    }


    fun isLogin() = loginHolder.isLogin()

    fun loggedUser() = loginHolder.getUser()

    fun loginLiveData() = loginHolder.loginLiveData

    fun loggedUserId() = loginHolder.getUserId()

    fun loggedUserToken() = loginHolder.getUserToken()

    fun logout() = loginHolder.logOut()

    fun <T> getResult(call: Call<T>, callback: (Resource<T>) -> Unit) {
        // The callback receives a loading Resource immediately, before the request is even
        // enqueued.
        callback(Resource.loading())
        call.enqueue(object : retrofit2.Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                try {
                    // A null body, as with a failed HTTP status, becomes an error carrying the
                    // response message.
                    response.body()?.let {
                        if (it is BaseCallback) {
                            when {
                                it.isSuccess() -> {
                                    callback(Resource.success(it))
                                }
                                it.status == "no_auth" -> {
                                    // The caller still gets a request error, so it can end its
                                    // loading state while the login screen opens.
                                    LoginActivity.sendIntent(this@BaseActivity)
                                    callback(Resource.requestError(it.status))
                                }
                                else -> {
                                    callback(Resource.requestError(it.status))
                                }
                            }
                        } else {
                            // Any body type that is not a BaseCallback is reported as an error, so
                            // T must extend BaseCallback to ever succeed.
                            callback(Resource.error("T is not BaseCallback"))
                        }
                    } ?: callback(Resource.error(response.message() ?: "Response null body!"))
                } catch (e: Exception) {
                    // Exceptions thrown above, including ones from the callback itself, are turned
                    // into an error Resource, so the callback may run a second time.
                    callback(Resource.error(e.message))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback(Resource.error(t.message))
            }
        })

    }

    fun showProgress() {
        progressDialog?.dismiss()
        progressDialog = Dialog(this)
        val binding = DialogProgressBinding.inflate(layoutInflater, null, false)
        progressDialog!!.setContentView(binding.root)
        progressDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside taps do not close the dialog, so it stays until hideProgress or another
        // showProgress call.
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.show()
    }

    fun hideProgress() {
        // The field keeps the dismissed dialog, and calling this again only repeats the dismiss.
        progressDialog?.dismiss()
    }

    fun goToSettingForPermission() {
        val intent = Intent().apply {
            // Opens this app's system details page, where the user can grant permissions that were
            // denied earlier.
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }

    /**
     * Both callbacks dismiss the dialog by default. An override that calls super keeps the
     * dismissal, as isProfileCompleted does.
     */
    interface OnAlertDialogListener {
        fun onTopClick(dialog: AlertDialog?) {
            dialog?.dismiss()
        }

        fun onBottomClick(dialog: AlertDialog?) {
            dialog?.dismiss()
        }
    }
}
