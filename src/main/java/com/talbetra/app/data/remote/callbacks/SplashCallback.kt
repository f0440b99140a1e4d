/*
 * Combines an optional UserModel, a required SettingModel and an integer cart_count; only user may
 * be null.
 */
package com.talbetra.app.data.remote.callbacks

import com.talbetra.app.data.models.SettingModel
import com.talbetra.app.data.models.UserModel

data class SplashCallback(
    val user: UserModel?,
    val setting: SettingModel,
    val cart_count: Int
) : BaseCallback()
