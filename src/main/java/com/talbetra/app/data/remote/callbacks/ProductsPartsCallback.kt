/*
 * Holds an ArrayList of ProductsPartModel entries plus the inherited BaseCallback fields.
 */
package com.talbetra.app.data.remote.callbacks

import com.talbetra.app.data.models.ProductsPartModel
import java.util.ArrayList

data class ProductsPartsCallback(
    val list: ArrayList<ProductsPartModel>
) : BaseCallback()
