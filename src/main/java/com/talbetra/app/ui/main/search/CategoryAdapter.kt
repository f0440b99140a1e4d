/*
 * Shows categories as rows with an icon and a title in a RecyclerView, and reports row taps
 * through a listener that can be set. Rows come from an internal list; clear and addData both
 * redraw every row after changing it.
 */
package com.talbetra.app.ui.main.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.data.models.CategoryModel
import com.talbetra.app.databinding.ItemCategoryBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.loadImage
import javax.inject.Inject

class CategoryAdapter @Inject constructor()
    : RecyclerView.Adapter<CategoryAdapter.CustomHolder>()
{
    private val dataList = ArrayList<CategoryModel>()
    
    var listener : AdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomHolder {
        return CustomHolder(ItemCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CustomHolder, position: Int) {
        holder.bind(position, dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun clear(){
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Adds the new rows after the current ones and keeps duplicates, so a caller that wants to
     * replace the list calls clear first.
     */
    fun addData(newData:ArrayList<CategoryModel>){
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    inner class CustomHolder(private val binding : ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, model: CategoryModel){
            loadImage(model.icon, 0, binding.imgIcon)

            binding.txtTitle.text = model.title

            binding.linearParent.setOnClickListener {
                // The listener is read when the tap happens, so one set after binding still gets
                // taps; the position passed is the one captured at bind time.
                listener?.onItemClick(position,model)
            }
        }
    }
}
