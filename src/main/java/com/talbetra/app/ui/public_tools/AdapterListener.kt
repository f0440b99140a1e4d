/*
 * Declares item-click callbacks for list adapters; every method has an empty default, so
 * implementers override only those they need.
 */
package com.talbetra.app.ui.public_tools

interface AdapterListener {
    fun onItemClick(position: Int, obj: Any) {}
    fun onMoreClick(position: Int, obj: Any) {}
    fun onDeleteClick(position: Int, obj: Any) {}
    fun onPlayClick(position: Int, obj: Any) {}
    fun onDownloadClick(position: Int, obj: Any) {}
    fun onPayClick(position: Int, obj: Any) {}
}
