/*
 * Feeds a RecyclerView with parts, where a null entry stands for a loading row. getItemViewType
 * maps null to the progress layout and anything else to the part layout, and onCreateViewHolder
 * builds the matching holder. MainHolder shows each part's number, its type and whether it is
 * stored locally, and forwards button taps to the listener. Each method that changes dataList then
 * sends the matching notify call.
 */
package com.talbetra.app.ui.detail.parts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talbetra.app.R
import com.talbetra.app.data.models.ProductsPartModel
import com.talbetra.app.databinding.ItemProductsPartBinding
import com.talbetra.app.databinding.ItemProgressBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.AppFolders
import com.talbetra.app.utils.dp
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.setTextResource
import com.talbetra.app.utils.visible

import javax.inject.Inject

class ProductsPartAdapter @Inject constructor() : RecyclerView.Adapter<ProductsPartAdapter.BaseHolder>() {

    companion object{
        const val MAIN_VIEW_TYPE = 1
        const val PROGRESS_VIEW_TYPE = 2
    }


    private var imageWidth = 0
    var listener: AdapterListener? = null
    val dataList = arrayListOf<ProductsPartModel?>()

    /**
     * Stores 80 dp as pixels; imageWidth stays 0 until this is called.
     */
    fun initSize(context: Context) {
        imageWidth = dp(context, 80)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            MAIN_VIEW_TYPE -> {
                val binding =
                    ItemProductsPartBinding.inflate(
                        LayoutInflater.from(parent.context) ,
                        parent ,
                        false
                    )
                MainHolder(binding)
            }
            PROGRESS_VIEW_TYPE -> {
                val binding =
                    ItemProgressBinding.inflate(
                        LayoutInflater.from(parent.context) ,
                        parent ,
                        false
                    )
                ProgressHolder(binding)
            }
            else -> {
                // getItemViewType returns only the two constants, so this empty-view holder is a
                // fallback for any other type.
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
        return if (dataList[position] == null) {
            PROGRESS_VIEW_TYPE
        } else {
            MAIN_VIEW_TYPE
        }
    }

    open inner class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    inner class ProgressHolder(private val binding: ItemProgressBinding) :
        BaseHolder(binding.root) {

    }

    inner class MainHolder(private val binding: ItemProductsPartBinding) :
        BaseHolder(binding.root) {
        fun bind(position: Int, model: ProductsPartModel?) {
            model?.let {
                // Numbering starts at one, so the part at position 0 titled Intro shows as "1 )
                // Intro".
                binding.txtTitle.text = "${position + 1} ) ${it.title}"

                // Any type other than exactly "video", including an unknown one, gets the audio
                // label and background.
                if (it.type == "video") {
                    binding.txtType.setTextResource(R.string.type_video)
                    binding.txtType.setBackgroundResource(R.drawable.shape_type_video)
                } else {
                    binding.txtType.setTextResource(R.string.type_audio)
                    binding.txtType.setBackgroundResource(R.drawable.shape_type_audio)
                }

                // An existing folder for the part's id means it is stored locally, so the row
                // offers offline play, a re-download and a delete button; otherwise it offers
                // online play and download, and hides delete.
                if (AppFolders.getPartFolder(binding.btnPlay.context , it.id).exists()) {
                    binding.btnPlay.text =
                        binding.btnPlay.context.getString(R.string.play_offline)
                    binding.btnDownload.text =
                        binding.btnPlay.context.getString(R.string.re_download)
                    binding.btnDelete.visible()
                } else {
                    binding.btnPlay.text =
                        binding.btnPlay.context.getString(R.string.play_online)
                    binding.btnDownload.text =
                        binding.btnPlay.context.getString(R.string.download)
                    binding.btnDelete.gone()
                }

                // Each tap passes the position and model captured at bind time, and does nothing
                // when no listener is set.
                binding.btnPlay.setOnClickListener { _ ->
                    listener?.onPlayClick(position, it)
                }

                binding.btnDownload.setOnClickListener { _ ->
                    listener?.onDownloadClick(position, it)
                }

                binding.btnDelete.setOnClickListener { _ ->
                    listener?.onDeleteClick(position, it)
                }
            }
        }


    }

    // A null entry is shown as a loading row at the end of the list
    fun addNull() {
        dataList.add(null)
        // The new null is the last item, so after the add its index is itemCount - 1.
        notifyItemInserted(itemCount - 1)
    }

    fun removeNull() {
        // Returning early on an empty list keeps lastIndex from becoming -1.
        if (itemCount == 0) return
        val lastIndex = itemCount - 1
        // Only a trailing null is removed; if the last entry is a real part, the list stays
        // unchanged.
        if (dataList[lastIndex] == null) {
            dataList.removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun addData(newData: ArrayList<ProductsPartModel>) {
        dataList.addAll(newData)
        // The new items start where the old list ended: with 5 entries and 3 added, the size is 8
        // and the range starts at index 5 with a count of 3.
        notifyItemRangeInserted(dataList.size - newData.size , newData.size)
    }

    fun update(position: Int) {
        // Redraws one row so bind reads its folder state again, for example after that folder is
        // deleted.
        this.notifyItemChanged(position)
    }

}
