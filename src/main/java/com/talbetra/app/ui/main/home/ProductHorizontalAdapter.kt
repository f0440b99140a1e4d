/*
 * Shows product cards in a RecyclerView, each with a square cover image, a title, a current price
 * and, for discounted items, the old price struck through. Taps are forwarded to an optional
 * AdapterListener. initSize should be called before rows are bound, because the image size is read
 * from a field that otherwise stays 0. addData and clear change the backing list and redraw all
 * rows.
 */
package com.talbetra.app.ui.main.home

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.R
import com.talbetra.app.data.models.ProductModel
import com.talbetra.app.databinding.ItemProductHorizontalBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.dp
import com.talbetra.app.utils.loadImage
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.splitPrice
import com.talbetra.app.utils.visible
import javax.inject.Inject

class ProductHorizontalAdapter @Inject constructor() : RecyclerView.Adapter<ProductHorizontalAdapter.CustomHolder>() {
    /**
     * Used as both width and height of the cover image, so covers are square.
     */
    private var imageWidth: Int = 0
    private val dataList = ArrayList<ProductModel>()
    var listener: AdapterListener? = null

    fun initSize(context: Context) {
        // Size comes from the dp helper for 110, and it is read on every later bind.
        imageWidth = dp(context, 110)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomHolder {
        return CustomHolder(ItemProductHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CustomHolder, position: Int) {
        // The row position is passed through so the click callback can report it.
        holder.bind(position, dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun addData(newData: ArrayList<ProductModel>) {
        // Appends rather than replaces; to reload, call clear first.
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    inner class CustomHolder(private val binding: ItemProductHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, model: ProductModel) {
            loadImage(model.image, 0, imageWidth, imageWidth, binding.imgCover)

            binding.txtTitle.text = model.title

            // Always shows buyPrice; txtPrice's context is used only to read the currency string.
            binding.txtPriceOff.text = "${splitPrice(model.buyPrice)} ${binding.txtPrice.context.getString(R.string.toman)}"
            // Example: if isOff is true, the row shows buyPrice plus price struck through; if it
            // is false, only buyPrice is shown.
            if (model.isOff) {
                binding.txtPrice.visible()
                binding.txtPrice.text = "${splitPrice(model.price)} ${binding.txtPrice.context.getString(R.string.toman)}"
                // The flag is only ever added, but the else branch hides the view, so a flag left
                // over on a recycled row stays unseen.
                binding.txtPrice.paintFlags = binding.txtPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // Needed because holders are reused; without it a non-discounted row could show an
                // earlier row's old price.
                binding.txtPrice.gone()
            }

            // The listener is read at tap time, so one set after binding still works, and null
            // means taps are ignored.
            binding.frameClick.setOnClickListener { listener?.onItemClick(position, model) }
        }
    }

}
