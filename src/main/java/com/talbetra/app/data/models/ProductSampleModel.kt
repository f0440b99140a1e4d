/*
 * Image and text pair made Parcelable so it can travel in a Parcel; writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.talbetra.app.data.models

import android.os.Parcel
import android.os.Parcelable

data class ProductSampleModel(val image: String,
                              val text: String) : Parcelable {
    /**
     * Reads image then text; a null string throws at the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductSampleModel> {
        override fun createFromParcel(parcel: Parcel): ProductSampleModel {
            return ProductSampleModel(parcel)
        }

        override fun newArray(size: Int): Array<ProductSampleModel?> {
            return arrayOfNulls(size)
        }
    }
}
