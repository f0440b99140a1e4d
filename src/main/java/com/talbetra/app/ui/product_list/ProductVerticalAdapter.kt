/*
 * A RecyclerView adapter for product rows that keeps its items in a list of nullable ProductModel.
 * A null entry is shown as a progress row and a non-null entry as a product row. getItemViewType
 * picks between them, and onCreateViewHolder builds the matching holder. Callers append a null
 * with addNull while a page loads, drop it with removeNull, then append the page with addData.
 * initSize must be called before binding so images get a nonzero size. Clicks go to listener with
 * the row's position and model.
 */
package com.talbetra.app.ui.product_list

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.R
import com.talbetra.app.data.models.ProductModel
import com.talbetra.app.databinding.ItemProductVerticalBinding
import com.talbetra.app.databinding.ItemProgressBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.dp
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.loadImage
import com.talbetra.app.utils.splitPrice
import com.talbetra.app.utils.visible
import javax.inject.Inject

class ProductVerticalAdapter @Inject constructor() :
    RecyclerView.Adapter<ProductVerticalAdapter.BaseHolder>() {

    companion object {
        const val MAIN_VIEW_TYPE: Int = 1
        const val PROGRESS_VIEW_TYPE: Int = 2
    }

    /**
     * Null entries stand for loading rows. removeNull only removes one when it is the last entry.
     */
    private val dataList = arrayListOf<ProductModel?>()
    var listener: AdapterListener? = null
    /**
     * This stays 0 until initSize runs. It is used as both the width and the height of the loaded
     * image.
     */
    private var imageWidth: Int = 0

    fun initSize(context: Context) {
        // Converts 80 dp to pixels for the device's density through the dp extension.
        imageWidth = context.dp(80)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // An unknown view type gets a plain empty View so that creation never fails.
        return when (viewType) {
            MAIN_VIEW_TYPE -> {
                MainHolder(
                    ItemProductVerticalBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            PROGRESS_VIEW_TYPE -> {
                ProgressHolder(
                    ItemProgressBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> BaseHolder(View(parent.context))
        }
    }

    /**
     * Only product rows bind data. Progress rows have nothing to fill.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        when (holder) {
            is MainHolder -> holder.bind(position, dataList[position])
            else -> {
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * A null entry maps to PROGRESS_VIEW_TYPE (2) and any model maps to MAIN_VIEW_TYPE (1).
     */
    override fun getItemViewType(position: Int): Int =
        when (dataList[position]) {
            null -> PROGRESS_VIEW_TYPE
            else -> MAIN_VIEW_TYPE
        }


    open inner class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class MainHolder(private val binding: ItemProductVerticalBinding) :
        BaseHolder(binding.root) {

        /**
         * If the model is null, nothing is bound.
         */
        fun bind(position: Int, model: ProductModel?) {
            model?.apply {
                loadImage(
                    image,
                    0,
                    imageWidth,
                    imageWidth,
                    binding.imgCover
                )
                binding.txtTitle.text = title
                // buyPrice is the main price, grouped by splitPrice and followed by the currency
                // string.
                binding.txtPrice.text =
                    "${splitPrice(buyPrice)} ${binding.txtPrice.context.getString(
                        R.string.toman
                    )}"
                // For discounted items, price is shown with a strike-through next to buyPrice.
                // Otherwise that view is hidden.
                if (isOff) {
                    binding.txtPriceOff.visible()
                    binding.txtPriceOff.text =
                        "${splitPrice(price)} ${binding.txtPriceOff.context.getString(
                            R.string.toman
                        )}"
                    binding.txtPriceOff.paintFlags =
                        binding.txtPriceOff.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else binding.txtPriceOff.gone()

                // The click passes the position captured at bind time and the model bound to the
                // row.
                binding.frameClick.setOnClickListener { listener?.onItemClick(position, this) }
            }
        }
    }

    inner class ProgressHolder(private val binding: ItemProgressBinding) : BaseHolder(binding.root)


    // add progress item
    fun addNull() {
        dataList.add(null)
        /**
         * Notifies at the new last index. For example, with 10 items the null lands at index 10.
         */
        notifyItemInserted(itemCount - 1)
    }

    // remove progress item
    fun removeNull() {
        // Returns early on an empty list, and removes the last entry only if it is a progress row,
        // so it is safe to call when no loader was added.
        if (itemCount == 0) return
        val i = itemCount - 1
        if (dataList[i] == null) {
            dataList.removeAt(i)
            notifyItemRemoved(i)
        }
    }

    // clear recyclerView
    fun clear() {
        dataList.clear()
        // Redraws the whole list, because no specific range is reported.
        notifyDataSetChanged()
    }

    // add data to recyclerView
    fun addData(newData: ArrayList<ProductModel>) {
        dataList.addAll(newData)
        // The start index is computed after addAll. For example, a size of 15 after adding 5 items
        // gives a start of 10, and an empty page notifies 0 items.
        notifyItemRangeInserted(dataList.size - newData.size, newData.size)
    }
}
