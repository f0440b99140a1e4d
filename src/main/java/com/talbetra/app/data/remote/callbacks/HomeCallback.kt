/*
 * Response to home(): the section list, a Long off_remain_second and the off_image string.
 */
package com.talbetra.app.data.remote.callbacks

import com.talbetra.app.data.models.HomeModel

data class HomeCallback(
    val main_list: ArrayList<HomeModel>,
    val off_remain_second: Long,
    val off_image: String
) : BaseCallback()
