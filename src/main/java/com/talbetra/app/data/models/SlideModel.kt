/*
 * Image and click fields as a data class, Serializable since every field is.
 */
package com.talbetra.app.data.models

import java.io.Serializable

data class SlideModel(
    val id: Long,
    val image: String,
    val click_type: String,
    val click_data: String
) : Serializable {

}
