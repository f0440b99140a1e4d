/*
 * Alert dialog callbacks for emptying the cart. The top button calls CartFragment.clear(), and the
 * bottom button only runs the default handling.
 */
package com.talbetra.app.ui.cart

import androidx.appcompat.app.AlertDialog
import com.talbetra.app.ui.base.BaseActivity

class ClearCartDialogListener(private val fragment: CartFragment) : BaseActivity.OnAlertDialogListener {

    override fun onBottomClick(dialog: AlertDialog?) {
        super.onBottomClick(dialog)
    }

    override fun onTopClick(dialog: AlertDialog?) {
        super.onTopClick(dialog)
        fragment.clear()
    }

}
