/*
 * Holds an ArrayList of PartCategoriesModel entries plus the inherited BaseCallback fields.
 */
package com.talbetra.app.data.remote.callbacks

import com.talbetra.app.data.models.PartCategoriesModel
import java.util.ArrayList

data class PartCategoriesCallback(
    val list: ArrayList<PartCategoriesModel>
) : BaseCallback()
