package com.talbetra.app.ui.cart

import com.talbetra.app.R
import com.talbetra.app.utils.splitPrice
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class ShowPayPrice(private val fragment: CartFragment, private val totalPrice: AtomicReference<Long?>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.btnPay.text = fragment.getString(R.string.pay) + " | " + splitPrice(totalPrice.get().toString()) + " " + fragment.getString(R.string.toman)
    }

}
