/*
 * Handles a re-download confirmation dialog for one part. The bottom button only runs the base
 * behaviour, while the top button asks the fragment to download the part again at its stored
 * positionDownload.
 */
package com.talbetra.app.ui.detail.parts

import androidx.appcompat.app.AlertDialog

import com.talbetra.app.data.models.ProductsPartModel
import com.talbetra.app.ui.base.BaseActivity

class ReDownloadDialogListener(
    private val fragment: PartsFragment ,
    private val part: ProductsPartModel
) : BaseActivity.OnAlertDialogListener {
    override fun onBottomClick(dialog: AlertDialog?) {
        super.onBottomClick(dialog)
    }

    override fun onTopClick(dialog: AlertDialog?) {
        super.onTopClick(dialog)
        fragment.download(fragment.positionDownload , part)
    }
}
