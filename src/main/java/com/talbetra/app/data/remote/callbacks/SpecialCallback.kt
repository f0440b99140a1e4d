/*
 * Holds an ArrayList of SpecialModel entries plus the inherited BaseCallback fields.
 */
package com.talbetra.app.data.remote.callbacks

import com.talbetra.app.data.models.SpecialModel
import java.util.ArrayList

data class SpecialCallback(
    val list: ArrayList<SpecialModel>
) : BaseCallback()
