/*
 * Code record whose product_ids is a single String, while titles is a list.
 */
package com.talbetra.app.data.models

data class OffCodeModel(
    val product_ids:String,
    val title:String,
    val code:String,
    val price:String,
    val remain_seconds: Long,
    val titles: ArrayList<String>,
)
