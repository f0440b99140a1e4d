/*
 * Shows a horizontal row of product banners. The owner calls initSize to fix the image size, then
 * fills the list with addData and empties it with clear. Each bound row loads the item's banner
 * into imgCover at the stored size. A tap on frameClick passes the row position and its
 * ProductModel to the optional listener.
 */
package com.talbetra.app.ui.main.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.data.models.ProductModel
import com.talbetra.app.databinding.ItemBannerHorizontalBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.dp
import com.talbetra.app.utils.loadImage

class BannerHorizontalAdapter : RecyclerView.Adapter<BannerHorizontalAdapter.CustomHolder>() {

    private val dataList = ArrayList<ProductModel>()
    var listener: AdapterListener? = null
    /**
     * Both sizes stay 0 until initSize runs, and every bind passes them to loadImage.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * Call this before rows are bound, because bind reads the fields at bind time; rows already on
     * screen keep the old values until they are rebound.
     */
    fun initSize(context: Context) {
        imageWidth = dp(context, 270)
        imageHeight = dp(context, 150)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomHolder {
        val binding = ItemBannerHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomHolder, position: Int) {
        val model = dataList[position]
        holder.bind(position, model)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Passing false empties the list without a refresh, so a following addData gives the single
     * notifyDataSetChanged for a clear-then-add.
     */
    fun clear(update: Boolean) {
        dataList.clear()
        if (update) notifyDataSetChanged()
    }

    /**
     * Appends after any existing items without removing duplicates, then redraws the whole list.
     */
    fun addData(newData: ArrayList<ProductModel>) {
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    inner class CustomHolder(private val binding: ItemBannerHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, model: ProductModel) {
            loadImage(model.banner, 0, imageWidth, imageHeight, binding.imgCover)
            // Reports the position and model captured at bind time, and does nothing while
            // listener is null.
            binding.frameClick.setOnClickListener { listener?.onItemClick(position, model) }
        }
    }
}
