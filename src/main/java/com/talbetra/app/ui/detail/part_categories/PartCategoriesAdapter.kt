/*
 * Adapter for a list of part-category titles that reports row taps to an optional listener. Data
 * enters only through clear and addData, and each one redraws the whole list. The holder binds the
 * title and a click handler for each row, and the handler passes the row's position and model to
 * the listener.
 */
package com.talbetra.app.ui.detail.part_categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.data.models.PartCategoriesModel
import com.talbetra.app.databinding.ItemPartCategoriesBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import javax.inject.Inject

class PartCategoriesAdapter @Inject constructor() : RecyclerView.Adapter<PartCategoriesAdapter.CustomHolder>() {

    private val dataList = ArrayList<PartCategoriesModel>()

    /**
     * Read at tap time, so a listener set after binding still gets taps; while null, taps do
     * nothing.
     */
    var listener: AdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomHolder {
        return CustomHolder(ItemPartCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CustomHolder, position: Int) {
        holder.bind(position, dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class CustomHolder(private val binding: ItemPartCategoriesBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, model: PartCategoriesModel) {
            binding.apply {
                txtTitle.text = model.title
                frameClick.setOnClickListener {
                    listener?.onItemClick(position, model)
                }
            }
        }
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun addData(newData: ArrayList<PartCategoriesModel>) {
        // Appends rather than replaces, so callers wanting a fresh list call clear first, as the
        // fragment does.
        dataList.addAll(newData)
        notifyDataSetChanged()
    }
}
