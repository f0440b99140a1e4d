/*
 * Immutable pair of settings strings: a background color and a privacy link.
 */
package com.talbetra.app.data.models

data class SettingModel(
    val off_list_background_color: String,
    val privacy_link: String
)
