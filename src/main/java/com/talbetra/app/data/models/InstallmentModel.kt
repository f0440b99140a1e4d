/*
 * Installment of one product, with its amount, remaining seconds and an Int paid flag.
 */
package com.talbetra.app.data.models

data class InstallmentModel (
    val id: Long,
    val product_id: Long,
    val title:String,
    val amount:String,
    val remain_seconds: Long,
    val paid: Int,
) {
    /**
     * Only exactly 1 counts as paid; 0 or 2 give false.
     */
    fun isPaid(): Boolean {
        return paid == 1
    }
}
