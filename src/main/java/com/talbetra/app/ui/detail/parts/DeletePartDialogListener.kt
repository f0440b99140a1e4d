/*
 * Handles the two buttons of a delete confirmation dialog for one part. The top button deletes
 * that part's folder, then scrolls to the fragment's positionDelete and asks the adapter to redraw
 * that row.
 */
package com.talbetra.app.ui.detail.parts

import androidx.appcompat.app.AlertDialog

import com.talbetra.app.data.models.ProductsPartModel
import com.talbetra.app.ui.base.BaseActivity
import com.talbetra.app.utils.AppFolders

class DeletePartDialogListener(private val fragment: PartsFragment , private val part: ProductsPartModel) :
    BaseActivity.OnAlertDialogListener {
    override fun onBottomClick(dialog: AlertDialog?) {
        super.onBottomClick(dialog)
    }

    override fun onTopClick(dialog: AlertDialog?) {
        super.onTopClick(dialog)
        AppFolders.getPartFolder(context = fragment.requireContext() , part.id).delete()
        // Redrawing the row makes MainHolder.bind check the folder again, so the row shows online
        // labels and hides its delete button.
        fragment.binding.recyclerView.post {
            fragment.binding.recyclerView.smoothScrollToPosition(fragment.positionDelete)
            fragment.adapter.update(fragment.positionDelete)
        }
    }
}
