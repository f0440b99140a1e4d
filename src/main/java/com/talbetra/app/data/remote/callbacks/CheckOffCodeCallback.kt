/*
 * Response to checkOffCode; reduce_price keeps the JSON key's spelling, so Gson matches it without
 * annotations.
 */
package com.talbetra.app.data.remote.callbacks

data class CheckOffCodeCallback(
    val reduce_price: Long
) : BaseCallback()
