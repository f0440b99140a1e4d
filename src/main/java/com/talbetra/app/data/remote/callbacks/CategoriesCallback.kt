/*
 * Response to categories(): the category list plus the inherited status.
 */
package com.talbetra.app.data.remote.callbacks

import com.talbetra.app.data.models.CategoryModel

data class CategoriesCallback(
    val list: ArrayList<CategoryModel>
) : BaseCallback()
