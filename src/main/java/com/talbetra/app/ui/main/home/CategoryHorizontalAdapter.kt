/*
 * Shows a horizontal row of categories, each with a circular image and a title. The owner calls
 * initSize, then fills the list with addData and empties it with clear. Both calls redraw the
 * whole list. A tap on a row's frameClick passes its position and CategoryModel to the optional
 * listener.
 */
package com.talbetra.app.ui.main.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.data.models.CategoryModel
import com.talbetra.app.databinding.ItemCategoryHorizontalBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.dp
import com.talbetra.app.utils.loadImageCircle

class CategoryHorizontalAdapter : RecyclerView.Adapter<CategoryHorizontalAdapter.CustomHolder>() {

    private val dataList = ArrayList<CategoryModel>()
    var listener: AdapterListener? = null
    /**
     * One value serves as both width and height, so every image is loaded square. It stays 0 until
     * initSize runs.
     */
    private var imageWidth = 0

    fun initSize(context: Context) {
        imageWidth = dp(context, 90)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomHolder {
        val binding = ItemCategoryHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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
     * Always notifies, so the row is redrawn empty at once, even when addData follows.
     */
    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends without removing duplicates. For example, two calls with 3 items each give 6 rows.
     */
    fun addData(newData: ArrayList<CategoryModel>) {
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    inner class CustomHolder(private val binding: ItemCategoryHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, model: CategoryModel) {
            // Reads imageWidth at bind time, so initSize must come first.
            loadImageCircle(model.image, 0, imageWidth, imageWidth, binding.imgCover)
            binding.txtTitle.text = model.title
            // Uses the position from bind time. A null listener ignores the tap.
            binding.frameClick.setOnClickListener { listener?.onItemClick(position, model) }
        }
    }
}
