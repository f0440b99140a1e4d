/*
 * Wraps an ArrayList of InstallmentModel entries together with whatever BaseCallback carries.
 */
package com.talbetra.app.data.remote.callbacks

import com.talbetra.app.data.models.InstallmentModel
import java.util.ArrayList

data class InstallmentsCallback(
    val list: ArrayList<InstallmentModel>
) : BaseCallback()
