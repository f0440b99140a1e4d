/*
 * Shows the detail fragment's continue label when called with true, and sets it to gone, so it
 * takes no layout space, when called with false.
 */
package com.talbetra.app.ui.detail

import com.talbetra.app.utils.gone
import com.talbetra.app.utils.visible

internal class ShowContinueWhenEllipsized(private val fragment: DetailFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) fragment.binding.txtContinue.visible()
        else fragment.binding.txtContinue.gone()
    }
}
