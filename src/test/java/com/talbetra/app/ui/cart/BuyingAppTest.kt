/*
 * Shared steps for cart tests run through the real main screen. buyer logs in and completes the
 * profile through the server. openMain starts via the splash, as the launcher does. The fragment,
 * openProduct and openCart helpers find and wait on fragments nested anywhere under the activity.
 * toastAfter and dialogAfter return only a toast or dialog that the given action itself caused.
 */
package com.talbetra.app.ui.cart

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.AppTest
import com.talbetra.app.R
import com.talbetra.app.data.local.LoginHolder
import com.talbetra.app.data.models.UserModel
import com.talbetra.app.ui.detail.DetailFragment
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.ui.main.home.HomeFragment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The main screen started as the launcher starts it, and the buyer's ways through it. */
abstract class BuyingAppTest : AppTest() {
    /**
     * Set by openMain; the fragment, badge and open helpers read it, so openMain must run first.
     */
    protected lateinit var main: ActivityController<MainActivity>

    /** Logs in a buyer whose profile is complete (name and mobile). */
    protected fun buyer(holder: LoginHolder = LoginHolder(app)): UserModel {
        val user = login()
        // The server's answer to the name update carries Ali and replaces the stored user, so the
        // app sees a complete profile.
        return api.update(user.id, user.token, "name", "", "Ali", "").execute().body()!!.user.also { holder.saveUser(it) }
    }

    protected fun UserModel.addToCart(vararg productIds: Long) =
        productIds.forEach { api.addToCart(id, token, it).execute() }

    protected fun openMain(): MainActivity {
        main = startMain()
        return main.get()
    }

    /**
     * The newest matching fragment, nested ones included, or null while none is added.
     */
    protected inline fun <reified F : Fragment> fragment(): F? =
        fragments(main.get().supportFragmentManager).filterIsInstance<F>().lastOrNull()

    protected fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    protected fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Loaded once the progress bar is no longer visible.
     */
    protected fun Fragment.loaded() = requireView().findViewById<View>(R.id.vusProgressBar).visibility != View.VISIBLE

    /**
     * The home toolbar's badge text; it throws if HomeFragment is not added.
     */
    protected val badge get() = fragment<HomeFragment>()!!.text(R.id.txtToolbarCartCount)

    /** Taps a product in the home shop and waits for its detail. */
    protected fun openProduct(title: String): DetailFragment {
        // The title has to be visible, so a hidden copy of the same text is skipped.
        var v: View = waitFor { main.get().views<TextView>().firstOrNull { it.text.toString() == title && it.isShown } }
        // Climbs to the enclosing frameClick, the view that takes the row's tap; the title must
        // sit inside one.
        while (v.id != R.id.frameClick) v = v.parent as View
        v.performClick()
        return waitFor { fragment<DetailFragment>()?.takeIf { it.binding.txtTitle.text.toString() == title } }
    }

    /** Taps the cart icon of the home toolbar and waits for the cart. */
    protected fun openCart(): CartFragment {
        fragment<HomeFragment>()!!.click(R.id.imgToolbarCart)
        // Waits past the cart's first load, not just until the fragment exists.
        return waitFor { fragment<CartFragment>()?.takeIf { it.loaded() } }
    }

    protected fun RecyclerView.row(position: Int): View {
        // Scrolling first makes the list bind the row, since findViewHolderForAdapterPosition only
        // finds laid-out rows.
        scrollToPosition(position)
        return waitFor { findViewHolderForAdapterPosition(position)?.itemView }
    }

    protected fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    protected fun toastAfter(action: () -> Unit): String {
        val before = ShadowToast.shownToastCount()
        action()
        // Compares toast counts rather than text, so a new toast with the same text as an earlier
        // one still counts.
        return waitFor { ShadowToast.getTextOfLatestToast().takeIf { ShadowToast.shownToastCount() > before } }
    }

    /** The alert dialog or sheet [action] shows. */
    protected fun dialogAfter(action: () -> Unit): Dialog {
        val before = ShadowDialog.getShownDialogs().size
        action()
        // drop(before) skips dialogs already shown; the txtText check keeps only dialogs with that
        // view.
        return waitFor { ShadowDialog.getShownDialogs().drop(before).lastOrNull { it.isShowing && it.findViewById<View>(R.id.txtText) != null } }
    }

    protected fun Dialog.text(id: Int = R.id.txtText) = findViewById<TextView>(id).text.toString()

    protected fun Dialog.tap(id: Int) = findViewById<View>(id).performClick()

    protected fun string(id: Int, vararg args: Any): String = app.getString(id, *args)
}
