/*
 * Carries one product's listing fields and samples and derives the price to show; cartBuyPrice
 * builds on isInstallment and buyPrice, so changing either rule changes the cart price.
 */
package com.talbetra.app.data.models

import java.util.ArrayList

class ProductModel(val id: Long,
                   val cat_sub_id: Long,
                   val image: String,
                   val banner: String,
                   val title: String,
                   val teachers: String,
                   val teachers_bio: String,
                   val topics: String,
                   val download_size: String,
                   val usage_: String,
                   val tutorial_type: String,
                   val duration: String,
                   val approvals: String,
                   val language: String,
                   val price: String,
                   val price_off: String,
                   val price_installment: String,
                   val installment: String,
                   val sample_list: ArrayList<ProductSampleModel>) {

    /**
     * Placeholder values: ids -1 and strings empty, so buyPrice is empty and isOff and
     * isInstallment are false.
     */
    constructor() : this(
        -1,-1, "", "", "", "",
        "","", "","", "", "", "",
        "","", "", "", "", ArrayList()
    )

    // The discounted price applies only when one is set and it isn't "0"
    val buyPrice: String
        get() = if (price_off.isNullOrEmpty() || price_off == "0") price else price_off

    /**
     * Example: installment "1" yields price_installment; otherwise price "100" with price_off "80"
     * yields "80".
     */
    val cartBuyPrice: String
        get() = if (isInstallment) price_installment else buyPrice

    /**
     * Same test as buyPrice, so true exactly when buyPrice returns price_off.
     */
    val isOff: Boolean
        get() = !price_off.isNullOrEmpty() && price_off != "0"

    val isInstallment: Boolean
        get() = installment == "1"
}
