/*
 * Wraps a result with a status for the UI: success carries data and no message, while loading,
 * error and requestError carry null data, so data should be read only when status is SUCCESS.
 */
package com.talbetra.app.data.remote

import com.valriren.vof.data.remote.Status

@Suppress("UNCHECKED_CAST")
data class Resource<out T>(val status: Status, val data: T, val message: String?) {
    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null as T, null)
        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null as T, message)
        fun <T> requestError(message: String?): Resource<T> = Resource(Status.REQUEST_ERROR, null as T, message)
    }
}
