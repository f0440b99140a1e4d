/*
 * Carries one non-null link string together with BaseCallback's inherited fields.
 */
package com.talbetra.app.data.remote.callbacks

data class ProductPayCallback(
    val link: String
) : BaseCallback()
