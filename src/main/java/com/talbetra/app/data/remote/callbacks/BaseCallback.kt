/*
 * Common response base: isSuccess() is true only when status is exactly "success".
 */
package com.talbetra.app.data.remote.callbacks

open class BaseCallback {
    val status: String = ""

    fun isSuccess(): Boolean {
        return status == "success"
    }
}
