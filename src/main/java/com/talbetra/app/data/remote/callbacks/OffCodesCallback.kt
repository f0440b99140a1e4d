/*
 * Carries an ArrayList of OffCodeModel items alongside the inherited BaseCallback fields.
 */
package com.talbetra.app.data.remote.callbacks

import com.talbetra.app.data.models.OffCodeModel
import java.util.ArrayList

data class OffCodesCallback(
    val list: ArrayList<OffCodeModel>
) : BaseCallback()
