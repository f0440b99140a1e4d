/*
 * Lets the signed-in user change their name, mobile number and email, with each field prefilled
 * from loggedUser(). A name change goes straight to the update call. A mobile or email change
 * first requests a one-time code, then opens a dialog where the code is typed in and sent, with
 * the new value, to that same update call. The type string ("name", "mobile" or "email") is passed
 * through every step and decides which button or dialog control shows progress. The dialog and its
 * binding are kept in fields so the update handler can drive the dialog's submit button and
 * dismiss the dialog on success.
 */
package com.talbetra.app.ui.profile_edit

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.talbetra.app.R
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.databinding.ActivityProfileEditBinding
import com.talbetra.app.databinding.DialogGetOtpBinding
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.hideKeyboard
import com.talbetra.app.utils.isValidEmail
import com.talbetra.app.utils.longToast
import com.talbetra.app.utils.shake
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import com.valriren.vof.data.remote.Status
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileEditActivity : Hilt_ProfileEditActivity() {

    // Profile name, email & mobile edit

    private lateinit var binding: ActivityProfileEditBinding
    /**
     * Null until a code has been sent once. It is kept after dismissal, so the guard in
     * showGetOtpDialog also checks isShowing.
     */
    private var otpDialog: AlertDialog? = null
    /**
     * Binding of the most recently built dialog. showLoading and hideLoading act on its submit
     * button for mobile and email, so it must be set before any update that carries a code runs.
     */
    private var otpDialogBinding: DialogGetOtpBinding? = null

    companion object {

        private const val TAG = "ProfileEditActivityTAG"

        /**
         * Starts the activity from the given context itself and also returns the Intent it used,
         * so callers need not call startActivity again.
         */
        fun sendIntent(context: Context): Intent {
            return Intent(context, ProfileEditActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutToolbar.txtToolbarTitle.text = getString(R.string.profile_edit)
        // Each field is filled from the stored user with the cursor placed after the text; for
        // example, a 5-character name gets selection 5.
        binding.edtName.setText(loggedUser().name)
        binding.edtName.setSelection(loggedUser().name.length)
        binding.edtMobile.setText(loggedUser().mobile)
        binding.edtMobile.setSelection(loggedUser().mobile.length)
        binding.edtEmail.setText(loggedUser().email)
        binding.edtEmail.setSelection(loggedUser().email.length)
        binding.edtName.requestFocus()
    }

    override fun listeners() {

        binding.layoutToolbar.imgBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnNameEdit.setOnClickListener {
            val name = binding.edtName.text.toString()
            // Text made only of spaces, such as "   ", is refused with a shake. Otherwise the name
            // is sent untrimmed, with an empty otp and mobile.
            if (name.trim().isEmpty()) {
                binding.edtName.requestFocus()
                shake(binding.edtName)
                return@setOnClickListener
            }
            update("name", "", name, "")
        }

        binding.btnMobileEdit.setOnClickListener {
            val mobile = binding.edtMobile.text.toString()
            if (mobile.trim().isEmpty()) {
                binding.edtMobile.requestFocus()
                shake(binding.edtMobile)
                return@setOnClickListener
            }
            // Counts the raw characters and needs exactly 11, so a 10-digit entry is refused with
            // a toast.
            if (mobile.length != 11) {
                shake(binding.edtMobile)
                binding.edtMobile.requestFocus()
                toast(this, R.string.enter_valid_mobile)
                return@setOnClickListener
            }
            // An unchanged number returns silently: no code is requested and no message is shown.
            if (mobile == loggedUser().mobile) {
                return@setOnClickListener
            }
            sendOtp("mobile", mobile, isMobile = true)
        }

        binding.btnEmailEdit.setOnClickListener {
            val email = binding.edtEmail.text.toString()
            if (email.trim().isEmpty()) {
                binding.edtEmail.requestFocus()
                shake(binding.edtEmail)
                return@setOnClickListener
            }
            if (!email.isValidEmail()){
                shake(binding.edtEmail)
                binding.edtEmail.requestFocus()
                toast(this, R.string.enter_valid_email)
                return@setOnClickListener
            }
            // An unchanged email returns silently, like the mobile case, so no code is requested.
            if (email == loggedUser().email) {
                return@setOnClickListener
            }
            sendOtp("email", email, isMobile = false)
        }
    }


    // Update API - name directly, mobile & email with the OTP code
    private fun update(type: String, otp: String, name: String, mobile: String) {
        // For "name", otp and mobile are empty. For mobile and email, the dialog's code goes in as
        // otp and the new value as mobile, so an email address also travels in the mobile
        // parameter.
        getResult(
            RetrofitAdapter.provideApiService().update(
                loggedUserId(), loggedUserToken(), type, otp, name, mobile
            )
        ) {
            when (it.status) {
                Status.LOADING -> {
                    showLoading(type)
                }
                Status.REQUEST_ERROR -> {
                    hideLoading(type)
                    // Known server messages get their own long toast. Any other request error
                    // falls back to the generic connection message and is logged.
                    if (it.message == "code_invalid") {
                        longToast(this@ProfileEditActivity, R.string.invalid_otp)
                    } else if (it.message == "exist_mobile") {
                        longToast(this@ProfileEditActivity, R.string.exist_account_with_this_mobile_or_email)
                    }else{
                        toast(this@ProfileEditActivity, R.string.connection_error)
                        Log.i(TAG, "error 2 : ${it.message}")
                    }
                }
                Status.ERROR -> {
                    hideLoading(type)
                    Log.i(TAG, "error 1 : ${it.message}")
                    toast(this@ProfileEditActivity, R.string.connection_error)
                }
                Status.SUCCESS -> {
                    // For a name change no code dialog may exist, and ?. then skips the dismissal.
                    // The user from the response is saved before finish, so later loggedUser()
                    // reads see the new values.
                    otpDialog?.dismiss()
                    hideLoading(type)
                    loginHolder.saveUser(it.data.user)
                    toast(this@ProfileEditActivity, R.string.profile_edit_success)
                    hideKeyboard(this@ProfileEditActivity)
                    finish()
                }
                else -> {}
            }
        }
    }


    // Send OTP API (for Change mobile & email)
    private fun sendOtp(type: String, mobile: String, isMobile: Boolean) {
        // Despite its name, the mobile parameter holds the address for an email change. Only the
        // value goes to the server; type and isMobile stay local and select the spinner and the
        // dialog texts.
        getResult(
            RetrofitAdapter.provideApiService().sendOtp(
                mobile
            )
        ) {
            when (it.status) {
                Status.LOADING -> {
                    showSendOtpLoading(type)
                }
                Status.REQUEST_ERROR -> {
                    hideSendOtpLoading(type)
                    // "block" gets its own message. Every other request error is shown as a
                    // connection error and logged.
                    if (it.message == "block") {
                        longToast(this@ProfileEditActivity, R.string.you_are_block)
                    }else{
                        toast(this@ProfileEditActivity, R.string.connection_error)
                        Log.i(TAG, "error 2 : ${it.message}")
                    }
                }
                Status.ERROR -> {
                    hideSendOtpLoading(type)
                    toast(this@ProfileEditActivity, R.string.connection_error)
                    Log.i(TAG, "error 1 : ${it.message}")
                }
                Status.SUCCESS -> {
                    hideSendOtpLoading(type)
                    // The spinner stops first, then the dialog opens with the same type and value,
                    // which its submit button later hands to update.
                    showGetOtpDialog(type, mobile, isMobile = isMobile)
                }
                else -> {}
            }
        }
    }


    // Confirm code
    private fun showGetOtpDialog(type: String, mobile: String, isMobile: Boolean) {

        // don't open a second dialog while one is already showing
        if (otpDialog != null && otpDialog?.isShowing == true){
            return
        }

        // init
        val builder = AlertDialog.Builder(this)
        // A fresh binding replaces the old one each time, so the loading calls in update always
        // target the newest dialog's views.
        otpDialogBinding = DialogGetOtpBinding.inflate(layoutInflater, null, false)
        builder.setView(otpDialogBinding?.root)
        otpDialog = builder.create()
        // A transparent window background shows the layout's own shape instead of the default
        // dialog frame. The animation style sets how the dialog enters and leaves.
        otpDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        otpDialog!!.window!!.attributes.windowAnimations = R.style.AlertDialogAnimation
        otpDialog!!.show()

        // show
        if (isMobile){
            // The titles are set after show() on the same binding, so they appear almost at once;
            // isMobile alone picks the wording.
            otpDialogBinding?.txtTitle?.text = getString(R.string.activate_mobile)
            otpDialogBinding?.txtDesc?.text = getString(R.string.enter_otp_in_mobile)
        }else{
            otpDialogBinding?.txtTitle?.text = getString(R.string.activate_email)
            otpDialogBinding?.txtDesc?.text = getString(R.string.enter_otp_in_email)
        }

        // listener
        otpDialogBinding?.txtSubmit?.setOnClickListener {
            val code = otpDialogBinding?.edtCode?.text.toString()
            // An empty or all-space code only shakes the field. The dialog stays open until a
            // SUCCESS dismisses it, so a wrong code can be retried.
            if (code.trim().isEmpty()) {
                otpDialogBinding?.edtCode?.let { edtCode -> shake(edtCode) }
                return@setOnClickListener
            }
            // The name argument is sent empty, and the dialog's type decides which field the
            // update targets.
            update(type, code, "", mobile)
        }
    }

    private fun showLoading(type: String) {
        when (type) {
            "name" -> {
                binding.btnNameEdit.isEnabled = false
                // The text is made transparent rather than cleared, so the button keeps its size
                // while the progress indicator shows over it.
                binding.btnNameEdit.setTextColor(Color.TRANSPARENT)
                binding.progressName.visible()
            }
            "mobile" -> {
                // Mobile and email updates are only sent from the dialog, so they disable its
                // submit button and clear its label; hideLoading puts the submit text back.
                otpDialogBinding?.txtSubmit?.isEnabled = false
                otpDialogBinding?.txtSubmit?.text = ""
                otpDialogBinding?.progressSubmit?.visible()
            }
            "email" -> {
                otpDialogBinding?.txtSubmit?.isEnabled = false
                otpDialogBinding?.txtSubmit?.text = ""
                otpDialogBinding?.progressSubmit?.visible()
            }
        }
    }

    private fun hideLoading(type: String) {
        // Mirrors showLoading for each type. Any other type string matches no branch and changes
        // nothing.
        when (type) {
            "name" -> {
                binding.btnNameEdit.isEnabled = true
                // Restores the white text that showLoading hid by making it transparent.
                binding.btnNameEdit.setTextColor(ContextCompat.getColor(this@ProfileEditActivity, R.color.white))
                binding.progressName.gone()
            }
            "mobile" -> {
                otpDialogBinding?.txtSubmit?.isEnabled = true
                otpDialogBinding?.txtSubmit?.text = getString(R.string.submit)
                otpDialogBinding?.progressSubmit?.gone()
            }
            "email" -> {
                otpDialogBinding?.txtSubmit?.isEnabled = true
                otpDialogBinding?.txtSubmit?.text = getString(R.string.submit)
                otpDialogBinding?.progressSubmit?.gone()
            }
        }
    }

    private fun showSendOtpLoading(type: String) {
        // Drives the main-screen buttons during the code request, while showLoading drives the
        // dialog for these same types. A "name" type does nothing here.
        if (type == "mobile") {
            binding.btnMobileEdit.isEnabled = false
            binding.btnMobileEdit.setTextColor(Color.TRANSPARENT)
            binding.progressMobile.visible()
        } else if (type == "email") {
            binding.btnEmailEdit.isEnabled = false
            binding.btnEmailEdit.setTextColor(Color.TRANSPARENT)
            binding.progressEmail.visible()
        }
    }

    private fun hideSendOtpLoading(type: String) {
        if (type == "mobile") {
            // Re-enables the button and restores white text, so the user can ask for a new code
            // after a failed request.
            binding.btnMobileEdit.isEnabled = true
            binding.btnMobileEdit.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.progressMobile.gone()
        } else if (type == "email") {
            binding.btnEmailEdit.isEnabled = true
            binding.btnEmailEdit.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.progressEmail.gone()
        }
    }
}
