/*
 * Bundles an ArrayList of ProductModel items with a non-null title string.
 */
package com.talbetra.app.data.remote.callbacks

import com.talbetra.app.data.models.ProductModel
import java.util.ArrayList

/**
 * Generated equals and hashCode compare only list and title, not inherited fields.
 */
data class ProductsCallback(
    val list: ArrayList<ProductModel>,
    val title: String
) : BaseCallback()
