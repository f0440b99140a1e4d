/*
 * Immutable data class holding three Long ids and a title, compared by value.
 */
package com.talbetra.app.data.models

data class PartCategoriesModel (
    val id : Long,
    val pid: Long,
    val cid: Long,
    val title: String
)
