/*
 * Pairs a single non-null UserModel with the fields inherited from BaseCallback.
 */
package com.talbetra.app.data.remote.callbacks

import com.talbetra.app.data.models.UserModel

data class LoginCallback(
    val user: UserModel
) : BaseCallback()
