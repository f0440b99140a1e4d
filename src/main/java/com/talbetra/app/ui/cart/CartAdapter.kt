/*
 * Shows cart products in a RecyclerView whose list can hold null entries. The caller appends pages
 * with addData, toggles the loading row with addNull and removeNull, and removes items with
 * delete. Each call sends the matching fine-grained notify so rows animate. initSize should run
 * before binding, because the cover size stays 0 until then. Row clicks and delete taps go to
 * listener with the bound position and product.
 */
package com.talbetra.app.ui.cart

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.R
import com.talbetra.app.data.models.ProductModel
import com.talbetra.app.databinding.ItemCartBinding
import com.talbetra.app.databinding.ItemProgressBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.dp
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.splitPrice
import com.talbetra.app.utils.visible
import com.talbetra.app.utils.loadImage
import javax.inject.Inject

class CartAdapter @Inject constructor() : RecyclerView.Adapter<CartAdapter.BaseHolder>() {

    /**
     * Used in pixels as both the width and the height of each cover image.
     */
    private var imageWidth = 0
    val dataList = ArrayList<ProductModel?>()
    var listener: AdapterListener? = null

    fun initSize(context: Context) {
        imageWidth = context.dp(80)
    }

    /**
     * Any unexpected view type gets an empty plain View, so inflation never fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when(viewType) {
            MAIN_VIEW_TYPE -> {
                val binding = ItemCartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MainHolder(binding)
            }
            PROGRESS_VIEW_TYPE -> {
                val binding = ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ProgressHolder(binding)
            }
            else -> { BaseHolder(View(parent.context)) }
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // Progress rows have nothing to bind.
        when(holder) {
            is MainHolder -> holder.bind(position, dataList[position])
        }
    }

    override fun getItemCount() = dataList.size

    // A null entry stands for the loading row at the end of the list
    override fun getItemViewType(position: Int) = if (dataList[position] != null) MAIN_VIEW_TYPE else PROGRESS_VIEW_TYPE

    /**
     * itemCount is read after the add, so it points at the new last row. Each call adds another
     * row.
     */
    fun addNull() {
        dataList.add(null)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Removes only a trailing null, so calling it when the last row is a product changes nothing.
     */
    fun removeNull() {
        if (itemCount == 0) {
            return
        }
        val position = itemCount - 1
        if (dataList[position] == null) {
            dataList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun addData(newData: ArrayList<ProductModel>) {
        dataList.addAll(newData)
        // The start index comes from the size after adding. With 10 rows and 5 new ones, the size
        // becomes 15 and the range starts at 10 with a count of 5.
        notifyItemRangeInserted(dataList.size - newData.size, newData.size)
    }

    fun delete(position: Int) {
        dataList.removeAt(position)
        notifyItemRemoved(position)
        // The rows after the removed one are rebound because bind captures position in the click
        // listeners. Deleting index 2 from 6 rows rebinds indices 2 to 4.
        notifyItemRangeChanged(position, dataList.size - position)
    }

    inner class MainHolder(private val binding: ItemCartBinding) : BaseHolder(binding.root) {

        /**
         * A null model binds nothing. The main price is cartBuyPrice. When isOff is true, the
         * regular price is shown as well, struck through.
         */
        fun bind(position: Int, model: ProductModel?) {
            model?.let {
                loadImage(model.image, 0, imageWidth, imageWidth, binding.imgCover)

                binding.txtTitle.text = model.title

                binding.txtPrice.text = splitPrice(model.cartBuyPrice) + " " + binding.txtPrice.context.getString(R.string.toman)

                if (model.isOff) {
                    binding.txtPriceOff.visible()
                    binding.txtPriceOff.text = splitPrice(model.price) + " " + binding.txtPriceOff.context.getString(R.string.toman)
                    // OR keeps the existing paint flags and adds only the strike-through.
                    binding.txtPriceOff.paintFlags = binding.txtPriceOff.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.txtPriceOff.gone()
                }

                binding.frameClick.setOnClickListener {
                    listener?.onItemClick(position, model)
                }

                binding.imgDelete.setOnClickListener {
                    listener?.onDeleteClick(position, model)
                }
            }
        }

    }

    inner class ProgressHolder(private val binding: ItemProgressBinding) : BaseHolder(binding.root)

    open inner class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val MAIN_VIEW_TYPE = 1
        const val PROGRESS_VIEW_TYPE = 2
    }

}
