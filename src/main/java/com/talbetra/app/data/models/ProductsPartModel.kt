/*
 * Immutable value record: two Long ids plus title, type and media strings.
 */
package com.talbetra.app.data.models

data class ProductsPartModel(
    val id: Long,
    val product_id: Long,
    val title: String,
    val type: String,
    val media: String
)
