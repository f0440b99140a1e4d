/*
 * A suspend function object that writes the pay button label as the pay text, the split total and
 * the unit. It writes to fragment.binding, so it needs a live view.
 */
package com.talbetra.app.ui.cart

import com.talbetra.app.R
import com.talbetra.app.utils.splitPrice
import kotlinx.coroutines.CoroutineScope

class ShowPayPrice(private val fragment: CartFragment, private val totalPrice: Long) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.btnPay.text = fragment.getString(R.string.pay) + " | " + splitPrice(totalPrice.toString()) + " " + fragment.getString(R.string.toman)
    }

}
