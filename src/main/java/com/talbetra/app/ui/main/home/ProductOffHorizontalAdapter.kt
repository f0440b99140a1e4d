/*
 * Shows discounted products in a horizontal RecyclerView headed by a banner card that displays the
 * offImage given at construction. addData puts an empty ProductModel at index 0 ahead of the real
 * items, and getItemViewType sends position 0 to the banner holder and every other position to the
 * product holder. Product rows show a square cover image, the title and prices, and forward taps
 * to the optional listener. initSize sets the cover size and should run before binding.
 */
package com.talbetra.app.ui.main.home

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.R
import com.talbetra.app.data.models.ProductModel
import com.talbetra.app.databinding.ItemProductOffHorizontalBinding
import com.talbetra.app.databinding.ItemProductOffHorizontalFirstBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.dp
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.loadImage
import com.talbetra.app.utils.splitPrice
import com.talbetra.app.utils.visible

class ProductOffHorizontalAdapter(private val offImage: String) : RecyclerView.Adapter<ProductOffHorizontalAdapter.BaseHolder>() {
    companion object {
        const val MAIN_VIEW_TYPE = 1
        const val FIRST_VIEW_TYPE = 2
    }

    /**
     * Stays 0 until initSize sets it from the dp helper for 140.
     */
    private var imageWidth: Int = 0
    private val dataList = ArrayList<ProductModel>()
    var listener: AdapterListener? = null

    fun initSize(context: Context) {
        imageWidth = dp(context, 140)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Any view type other than MAIN_VIEW_TYPE, that is position 0, gets the banner holder.
        return if (viewType == MAIN_VIEW_TYPE) {
            MainHolder(ItemProductOffHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            FirstHolder(ItemProductOffHorizontalFirstBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // BaseHolder has no bind, so each subtype is matched and bound separately.
        if (holder is MainHolder) {
            holder.bind(position, dataList[position])
        } else if (holder is FirstHolder) {
            holder.bind(position, dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Position 0 is the banner only when this runs on an empty list, so call clear before
     * reloading. Example: with three products the count becomes 4, and positions 1 to 3 hold
     * products 0 to 2. An empty newData still leaves the banner.
     */
    fun addData(newData: ArrayList<ProductModel>) {
        // Placeholder item occupies the first slot, shown as the off banner
        dataList.add(ProductModel())
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends on position alone, matching the placeholder that addData puts first.
        return if (position == 0) FIRST_VIEW_TYPE else MAIN_VIEW_TYPE
    }

    /**
     * Open base type, so both holder kinds fit the adapter's single holder type parameter.
     */
    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class MainHolder(private val binding: ItemProductOffHorizontalBinding) : BaseHolder(binding.root) {
        fun bind(position: Int, model: ProductModel) {
            loadImage(model.image, 0, imageWidth, imageWidth, binding.imgCover)

            binding.txtTitle.text = model.title

            binding.txtPriceOff.text = "${splitPrice(model.buyPrice)} ${binding.txtPrice.context.getString(R.string.toman)}"
            if (model.isOff) {
                binding.txtPrice.visible()
                binding.txtPrice.text = "${splitPrice(model.price)} ${binding.txtPrice.context.getString(R.string.toman)}"
                binding.txtPrice.paintFlags = binding.txtPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.txtPrice.gone()
            }

            // The reported position includes the banner, so the product's index in newData is
            // position minus 1.
            binding.frameClick.setOnClickListener { listener?.onItemClick(position, model) }
        }
    }

    inner class FirstHolder(private val binding: ItemProductOffHorizontalFirstBinding) : BaseHolder(binding.root) {
        fun bind(position: Int, productModel: ProductModel) {
            // Ignores position and the placeholder model, and loads offImage through the overload
            // without width and height.
            loadImage(offImage, 0, binding.imageView)
        }
    }
}
