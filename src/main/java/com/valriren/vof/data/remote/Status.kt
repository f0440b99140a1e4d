/*
 * Lists the states a remote request can report to its callers.
 */
package com.valriren.vof.data.remote

enum class Status {
    SUCCESS, ERROR, REQUEST_ERROR, LOADING
}
