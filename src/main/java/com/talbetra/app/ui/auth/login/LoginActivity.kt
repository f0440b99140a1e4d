/*
 * Runs a two-step sign-in. Tapping submit first requests the READ_PHONE_STATE permission, and only
 * when it is granted is the entered mobile number or email validated and sent to the server to
 * request a one-time code. On success, a dialog asks for that code, which is sent with the device
 * id and model to log in. A successful login stores the returned user and finishes the activity.
 * Both network calls report LOADING, SUCCESS, ERROR and REQUEST_ERROR states through getResult,
 * and these states toggle progress views on the screen button or in the dialog.
 */
package com.talbetra.app.ui.auth.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.talbetra.app.R
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.ActivityLoginBinding
import com.talbetra.app.databinding.DialogGetOtpBinding
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.isNumber
import com.talbetra.app.utils.isValidEmail
import com.talbetra.app.utils.longToast
import com.talbetra.app.utils.shake
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.talbetra.app.utils.getDeviceId
import com.talbetra.app.utils.replacePersianDigits
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Kept so the login callbacks can toggle the dialog's progress views and dismiss it; both stay
     * null until the first OTP request succeeds.
     */
    private var otpDialog: AlertDialog? = null
    private var otpDialogBinding: DialogGetOtpBinding? = null
    private lateinit var requestPhoneState: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registration must happen here, because registerForActivityResult throws if it is called
        // once the activity has reached STARTED.
        permissions()
    }

    /**
     * Registers the callback that carries the whole submit flow. Validation and the OTP request
     * run only in the granted branch, so a denied permission means no request is sent.
     */
    private fun permissions() {
        requestPhoneState =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                if (isPermissionsGranted(it)) {
                    var mobileOrEmail = binding.edtMobile.text.toString()
                    if (mobileOrEmail.isEmpty()) {
                        binding.edtMobile.shake()
                        binding.edtMobile.requestFocus()
                        return@registerForActivityResult
                    } else if (mobileOrEmail.isNumber()) {
                        //mobile
                        if (mobileOrEmail.count() != 11) {
                            // Reached when a numeric entry does not have exactly 11 characters,
                            // for example 10 digits, so it is rejected without contacting the
                            // server.
                            binding.edtMobile.shake()
                            binding.edtMobile.requestFocus()
                            toast(R.string.enter_valid_mobile)
                            return@registerForActivityResult
                        } else {
                            // Digits are replaced only after the length check, which counts
                            // characters and so runs on the raw text. The flag true selects the
                            // mobile texts in the dialog.
                            mobileOrEmail = replacePersianDigits(mobileOrEmail)
                            sendOtp(mobileOrEmail, true)
                        }
                    } else {
                        //email
                        if (!mobileOrEmail.isValidEmail()) {
                            binding.edtMobile.shake()
                            binding.edtMobile.requestFocus()
                            toast(R.string.enter_valid_email)
                            return@registerForActivityResult
                        } else {
                            // Any non-numeric entry is treated as an email address and sent
                            // unchanged, without digit replacement.
                            sendOtp(mobileOrEmail, false)
                        }
                    }
                } else {
                    // On denial, if any permission returns false from
                    // shouldShowRequestPermissionRationale, the user is sent to settings once and
                    // the loop stops. Otherwise nothing happens, and the next tap asks again.
                    it.forEach { map ->
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                map.key
                            )
                        ) {
                            goToSettingForPermission()
                            return@registerForActivityResult
                        }
                    }
                }
            }
    }

    /**
     * The submit button only launches the permission request; the actual validation and OTP
     * request run in the callback registered in permissions().
     */
    override fun listeners() {
        binding.btnSubmit.setOnClickListener {
            requestPhoneState.launch(arrayOf(Manifest.permission.READ_PHONE_STATE))
        }

        binding.txtPrivacy.setOnClickListener {
            // Any failure, such as no app able to open the link or a malformed privacy_link, is
            // caught and only printed, so the tap does nothing visible.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(settingHolder.get().privacy_link)
                    )
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * isMobile does not affect the request; it is passed through only to choose the dialog texts.
     * The button stays disabled during LOADING, so repeated taps cannot start a second request.
     */
    private fun sendOtp(mobile: String, isMobile: Boolean) {
        getResult(RetrofitAdapter.provideApiService().sendOtp(mobile)) {
            when (it.status) {
                Status.LOADING -> showSubmitProgress()
                Status.ERROR -> {
                    hideSubmitProgress()
                    toast(R.string.connection_error)
                    Log.i(TAG, "error 1 : ${it.message}")
                }
                Status.SUCCESS -> {
                    hideSubmitProgress()
                    showGetOtpDialog(mobile, isMobile)
                }
                Status.REQUEST_ERROR -> {
                    hideSubmitProgress()
                    // The server message "block" gets a long toast; any other request error is
                    // shown like a connection error and logged.
                    when (it.message) {
                        "block" -> longToast(R.string.you_are_block)
                        else -> {
                            toast(R.string.connection_error)
                            Log.i(TAG, "error 2 : ${it.message}")
                        }
                    }
                }
            }
        }
    }

    private fun showSubmitProgress() {
        // The label is emptied so the spinner shown over the button is not covered by text.
        binding.btnSubmit.text = ""
        binding.btnSubmit.isEnabled = false
        binding.progressSubmit.visible()
    }

    private fun hideSubmitProgress() {
        binding.btnSubmit.text = getString(R.string.send_otp)
        binding.btnSubmit.isEnabled = true
        binding.progressSubmit.gone()
    }

    private fun showGetOtpDialog(mobile: String, isMobile: Boolean) {
        // Prevents stacking a second dialog while one is still showing; a dismissed dialog is
        // replaced by a fresh one on the next success.
        if (otpDialog != null && otpDialog!!.isShowing) return

        val builder = AlertDialog.Builder(this)
        // The binding is kept in a field so the loading callbacks in login can reach the dialog
        // views after this method returns.
        otpDialogBinding = DialogGetOtpBinding.inflate(layoutInflater, null, false)
        builder.setView(otpDialogBinding!!.root)

        otpDialog = builder.create()
        // The window is styled after create() and before show(), so the transparent background and
        // animation apply to the first appearance.
        otpDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        otpDialog!!.window!!.attributes.windowAnimations = R.style.AlertDialogAnimation
        otpDialog!!.show()

        if (isMobile) {
            otpDialogBinding?.txtTitle?.text = getString(R.string.activate_mobile)
            otpDialogBinding?.txtDesc?.text = getString(R.string.enter_otp_in_mobile)
        } else {
            otpDialogBinding?.txtTitle?.text = getString(R.string.activate_email)
            otpDialogBinding?.txtDesc?.text = getString(R.string.enter_otp_in_email)
        }

        otpDialogBinding?.txtSubmit?.setOnClickListener {
            val code = otpDialogBinding?.edtCode?.text.toString()
            // A blank or whitespace-only code shakes the field instead of calling the server.
            if (code.trim().isEmpty()) {
                otpDialogBinding?.edtCode?.shake()
            } else {
                login(mobile, replacePersianDigits(code))
            }
        }
    }

    /**
     * Sends the device id, the device model, the mobile number or email, and the code. On success,
     * it stores it.data.user through loginHolder, closes the dialog and finishes this activity.
     */
    private fun login(mobile: String, code: String) {
        getResult(RetrofitAdapter.provideApiService().login(
            getDeviceId(this),
            Build.MODEL,
            mobile, code
        )) {
            when (it.status) {
                Status.LOADING -> showLoginLoading()
                Status.ERROR -> {
                    Log.i(TAG, "login 1 : ${it.message}")
                    hideLoginLoading()
                    toast(R.string.connection_error)
                }
                Status.SUCCESS -> {
                    hideLoginLoading()
                    loginHolder.saveUser(it.data.user)
                    otpDialog?.dismiss()
                    finish()
                }
                Status.REQUEST_ERROR -> {
                    hideLoginLoading()
                    // Known server messages map to specific long toasts; any other message is
                    // logged and shown as a connection error.
                    when (it.message) {
                        "code_invalid" -> longToast(R.string.invalid_otp)
                        "block" -> longToast(R.string.you_are_block)
                        "device_invalid" -> longToast(R.string.invalid_device)
                        else -> {
                            Log.i(TAG, "login 2 : ${it.message}")
                            toast(R.string.connection_error)
                        }
                    }
                }
            }
        }
    }

    private fun showLoginLoading() {
        // Disabling the dialog's submit button blocks a second login call while one is in flight.
        otpDialogBinding?.txtSubmit?.isEnabled = false
        otpDialogBinding?.txtSubmit?.text = ""
        otpDialogBinding?.progressSubmit?.visibility = View.VISIBLE
    }

    private fun hideLoginLoading() {
        otpDialogBinding?.txtSubmit?.isEnabled = true
        otpDialogBinding?.txtSubmit?.text = getString(R.string.submit)
        otpDialogBinding?.progressSubmit?.visibility = View.GONE
    }

    companion object {
        /**
         * The intent is already launched here, so starting the returned intent again would open a
         * second login screen.
         */
        fun sendIntent(context: Context): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
            return intent
        }

        private const val TAG = "LoginActivityTAG"
    }
}
