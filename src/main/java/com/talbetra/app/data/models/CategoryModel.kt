/*
 * Category record: a numeric id, a title, and icon, banner and image strings.
 */
package com.talbetra.app.data.models

data class CategoryModel(
    val id:Long,
    val title:String,
    val icon:String,
    val banner:String,
    val image:String
)
