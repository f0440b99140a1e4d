/*
 * Response to detail(): the product, whether it was purchased, and related products.
 */
package com.talbetra.app.data.remote.callbacks

import com.talbetra.app.data.models.ProductModel

data class DetailCallback(
    val data: ProductModel,
    val purchased: Boolean,
    val related: ArrayList<ProductModel>
) : BaseCallback()
