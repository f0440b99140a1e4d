/*
 * User record whose mobileOrEmail returns email when mobile is empty, mobile otherwise.
 */
package com.talbetra.app.data.models

class UserModel(
    val id: Long,
    val name: String,
    val mobile: String,
    val email: String,
    val token: String
) {

    fun mobileOrEmail(): String {
        return if (mobile.isNullOrEmpty()) email else mobile
    }
}
