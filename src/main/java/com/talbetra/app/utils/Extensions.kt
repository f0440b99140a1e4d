/*
 * Small helpers for Android UI code: showing and hiding views, toasts, a shake animation,
 * dp-to-pixel sizing, Glide image loading, digit and price formatting, keyboard, clipboard and
 * share actions. Kotlin callers use the extension forms. Java callers use the top-level functions,
 * which forward to them. The `@JvmName` annotations keep the two forms apart on the JVM.
 */
package com.talbetra.app.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.provider.Settings
import android.util.Patterns
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.util.Locale
import kotlin.math.roundToInt

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, while GONE frees it.
 */
fun View.inVisible() {
    visibility = View.INVISIBLE
}

/**
 * The extension and this function would both compile to a static `gone(View)`, so the JVM name
 * must differ.
 */
@JvmName("goneOf")
fun gone(view: View) = view.gone()

@JvmName("visibleOf")
fun visible(view: View) = view.visible()

fun Context.toast(@StringRes res: Int) = Toast.makeText(this, res, Toast.LENGTH_SHORT).show()

/**
 * Does nothing when the fragment is detached and `context` is null.
 */
fun Fragment.toast(@StringRes res: Int) {
    context?.toast(res)
}

@JvmName("toastIn")
fun toast(context: Context, @StringRes res: Int) = context.toast(res)

fun Context.longToast(@StringRes res: Int) = Toast.makeText(this, res, Toast.LENGTH_LONG).show()

fun Context.longToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

fun Fragment.longToast(@StringRes res: Int) {
    context?.longToast(res)
}

@JvmName("longToastIn")
fun longToast(context: Context, @StringRes res: Int) = context.longToast(res)

/**
 * Moves the view from 0 to 8dp along x. With `CycleInterpolator(4f)` it swings back and forth four
 * times in 400 ms and ends where it started.
 */
fun View.shake() = startAnimation(TranslateAnimation(0f, context.dp(8).toFloat(), 0f, 0f).apply {
    duration = 400
    interpolator = CycleInterpolator(4f)
})

@JvmName("shakeOf")
fun shake(view: View) = view.shake()

/**
 * Multiplies by screen density and rounds. For example, 8 at density 2.75 gives 22.0, which is 22
 * px.
 */
fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

/**
 * `requireContext` throws if the fragment is not attached.
 */
fun Fragment.dp(value: Int) = requireContext().dp(value)

@JvmName("dpIn")
fun dp(context: Context, value: Int) = context.dp(value)

/**
 * Reads the system display metrics, not those of any activity window.
 */
fun getScreenWidth() = Resources.getSystem().displayMetrics.widthPixels

fun loadImage(url: String?, placeholder: Int, imageView: ImageView) {
    Glide.with(imageView).load(url).placeholder(placeholder).into(imageView)
}

fun loadImage(url: String?, placeholder: Int, width: Int, height: Int, imageView: ImageView) {
    // `override` fixes the decoded size in pixels, whatever the size of the view.
    Glide.with(imageView).load(url).placeholder(placeholder).override(width, height).into(imageView)
}

fun loadImageCircle(url: String?, placeholder: Int, width: Int, height: Int, imageView: ImageView) {
    Glide.with(imageView).load(url).placeholder(placeholder).override(width, height).circleCrop()
        .into(imageView)
}

/**
 * Turns "1234567" into "1,234,567". Text that is not a whole number, or too large for Long, comes
 * back unchanged. Locale.US fixes the comma separator and ASCII digits.
 */
fun String.splitPrice(): String = toLongOrNull()?.let { String.format(Locale.US, "%,d", it) } ?: this

@JvmName("splitPriceOf")
fun splitPrice(price: String) = price.splitPrice()

/**
 * Empty text is false. `isDigit` also accepts non-ASCII digits, so true does not mean `toLong`
 * will succeed.
 */
fun String.isNumber() = isNotEmpty() && all { it.isDigit() }

fun String.isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Maps Persian and Arabic-Indic digits to ASCII by their offset from zero. For example, '۳' minus
 * '۰' is 3, which gives '3'. Every other character is kept.
 */
fun replacePersianDigits(text: String) = text.map {
    when (it) {
        in '۰'..'۹' -> '0' + (it - '۰')
        in '٠'..'٩' -> '0' + (it - '٠')
        else -> it
    }
}.joinToString("")

/**
 * Returns an empty string when the platform gives null.
 */
fun getDeviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

fun hideKeyboard(activity: Activity) {
    // Uses the decor view when nothing has focus, so there is still a window token.
    val view = activity.currentFocus ?: activity.window.decorView
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun TextView.setTextResource(@StringRes res: Int) = setText(res)

fun Context.copyToClipboard(text: String, @StringRes message: Int) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .setPrimaryClip(ClipData.newPlainText(text, text))
    toast(message)
}

fun Context.shareText(text: String) = startActivity(
    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
)

fun Context.marketAppLink() = "https://play.google.com/store/apps/details?id=$packageName"

/** Tells [result] whether the text is cut, once it is laid out (a post may run before the layout pass). */
fun TextView.isEllipsized(result: (Boolean) -> Unit) {
    // The result is true if any laid-out line reports ellipsized characters. With no layout it is
    // false.
    val check = { result(layout?.let { l -> (0 until l.lineCount).any { l.getEllipsisCount(it) > 0 } } ?: false) }
    // Already laid out with no layout pending, so the answer is given at once.
    if (layout != null && !isLayoutRequested) return check()
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            // Removes itself first, so the callback runs for one layout pass only.
            removeOnLayoutChangeListener(this)
            check()
        }
    })
}
