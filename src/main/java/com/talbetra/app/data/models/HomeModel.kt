/*
 * One home section: type, title and data strings, plus slide_list, simple_list, banner_list,
 * category_list and off_list, three of which hold ProductModel.
 */
package com.talbetra.app.data.models

data class HomeModel(
    val type: String,
    val title: String,
    val data: String,
    val slide_list: ArrayList<SlideModel>,
    val simple_list: ArrayList<ProductModel>,
    val banner_list: ArrayList<ProductModel>,
    val category_list: ArrayList<CategoryModel>,
    val off_list: ArrayList<ProductModel>
)
