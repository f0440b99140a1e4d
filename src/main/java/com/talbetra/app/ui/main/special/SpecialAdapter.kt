/*
 * Feeds a RecyclerView with a growing list of special items in which a null entry stands for a
 * loading row. getItemViewType maps null entries to the progress type and the rest to the main
 * type, onCreateViewHolder inflates the matching binding, and only MainHolder binds data, loading
 * each image at the size set by initSize. If initSize is never called, that size stays 0 by 0.
 * addNull and removeNull put a placeholder at the end of the list and take it away, and addData
 * appends a page and announces only the appended range.
 */
package com.talbetra.app.ui.main.special

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.data.models.SpecialModel
import com.talbetra.app.databinding.ItemProgressBinding
import com.talbetra.app.databinding.ItemSpecialBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.dp
import com.talbetra.app.utils.getScreenWidth
import com.talbetra.app.utils.loadImage
import javax.inject.Inject

class SpecialAdapter @Inject constructor() : RecyclerView.Adapter<SpecialAdapter.BaseHolder>() {

    companion object {
        const val MAIN_VIEW_TYPE = 1
        const val PROGRESS_VIEW_TYPE = 2
    }

    var listener: AdapterListener? = null

    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * Width is the screen width less 20 dp, and height is a fixed 300 dp, so images fill the row
     * width.
     */
    fun initSize(context: Context) {
        imageWidth = (getScreenWidth() - dp(context, 20))
        imageHeight = dp(context, 300)
    }


    /**
     * Null entries are loading placeholders and non-null entries are shown items.
     */
    private val dataList: ArrayList<SpecialModel?> = arrayListOf()


    open inner class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {

    }


    inner class MainHolder(private val binding: ItemSpecialBinding) : BaseHolder(binding.root) {

        /**
         * A null model leaves the row blank with no click handler, and the click reports the
         * position captured at bind time.
         */
        fun bind(position: Int, model: SpecialModel?) {
            if (model != null) {
                loadImage(model.image, 0, imageWidth, imageHeight, binding.imgCover)

                binding.frameClick.setOnClickListener {
                    listener?.onItemClick(position, model)
                }
            }
        }
    }

    inner class ProgressHolder(private val binding: ItemProgressBinding) : BaseHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {

            MAIN_VIEW_TYPE -> {
                MainHolder(ItemSpecialBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            PROGRESS_VIEW_TYPE -> {
                ProgressHolder(ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            else -> {
                // An unknown view type gets an empty plain View, so creating a holder never fails.
                BaseHolder(View(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        if (holder is MainHolder) {
            holder.bind(position, dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    override fun getItemViewType(position: Int): Int {
        return if (dataList[position] == null) PROGRESS_VIEW_TYPE else MAIN_VIEW_TYPE
    }

    fun addNull() {
        dataList.add(null)
        notifyItemInserted(itemCount - 1)
    }

    fun removeNull() {
        // An empty list returns early, so the index below is never -1.
        if (itemCount == 0) return
        val lastIndex = itemCount - 1
        // Only a null in last place is removed, so a real item there is kept.
        if (dataList[lastIndex] == null) {
            dataList.removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }
    }


    /**
     * With update false the view is not told about the cleared list until some later notify.
     */
    fun clear(update: Boolean) {
        dataList.clear()
        if (update) {
            notifyDataSetChanged()
        }
    }


    fun addData(newData: ArrayList<SpecialModel>) {
        dataList.addAll(newData)

        // The range starts at the old size, so with 10 items and 5 new ones the call announces
        // positions 10 to 14.
        notifyItemRangeInserted(dataList.size - newData.size, newData.size)
    }
}
