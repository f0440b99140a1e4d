/*
 * Reacts to the dialog's top button by running the default handling, then opening the cart screen
 * from the detail fragment.
 */
package com.talbetra.app.ui.detail

import androidx.appcompat.app.AlertDialog
import com.talbetra.app.ui.base.BaseActivity
import com.talbetra.app.ui.cart.CartFragment

class OpenCartDialogListener internal constructor(private val fragment: DetailFragment) :
    BaseActivity.OnAlertDialogListener {

    override fun onTopClick(dialog: AlertDialog?) {
        super.onTopClick(dialog)
        fragment.loadFrag(CartFragment.newInstance(), "CartFragmentTAG")
    }
}
