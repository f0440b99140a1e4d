/*
 * Alert dialog callbacks for removing one cart row. The position and product are captured when it
 * is built, and the top button passes them to CartFragment.deleteFromCart by product id.
 */
package com.talbetra.app.ui.cart

import androidx.appcompat.app.AlertDialog
import com.talbetra.app.data.models.ProductModel
import com.talbetra.app.ui.base.BaseActivity

class DeleteFromCartDialogListener(private val fragment: CartFragment, private val position: Int, private val product: ProductModel) : BaseActivity.OnAlertDialogListener {

    override fun onBottomClick(dialog: AlertDialog?) {
        super.onBottomClick(dialog)
    }

    override fun onTopClick(dialog: AlertDialog?) {
        super.onTopClick(dialog)
        fragment.deleteFromCart(position, product.id)
    }

}
