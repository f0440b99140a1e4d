/*
 * Response to cartCount, carrying the item count beside the inherited status.
 */
package com.talbetra.app.data.remote.callbacks

data class CartCountCallback(
    val count: Int
) : BaseCallback()
