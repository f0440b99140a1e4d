/*
 * Event holding a string key and a boolean value.
 */
package com.talbetra.app.utils

data class MessageEvent(val key: String, val value: Boolean)
