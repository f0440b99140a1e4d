/*
 * Feeds a RecyclerView with off-code rows and a trailing loading row, using null entries in one
 * list to mark where the progress row goes. getItemViewType maps each null to the progress type,
 * so onCreateViewHolder builds a ProgressHolder for it and a MainHolder for every model. Callers
 * append pages with addData and bracket each page fetch with addNull and removeNull, while
 * MainHolder fills in the title, code, price, remaining time and product list of one model.
 */
package com.talbetra.app.ui.off_codes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.R
import com.talbetra.app.data.models.OffCodeModel
import com.talbetra.app.databinding.ItemOffCodeBinding
import com.talbetra.app.databinding.ItemProgressBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.copyToClipboard
import com.talbetra.app.utils.splitPrice
import javax.inject.Inject

class OffCodeAdapter @Inject constructor() :
    RecyclerView.Adapter<OffCodeAdapter.BaseHolder>() {

    companion object {
        const val MAIN_VIEW_TYPE = 1
        const val PROGRESS_VIEW_TYPE = 2
    }

    var listener: AdapterListener? = null
    /**
     * Null entries are placeholders for the progress row; every other entry is shown as an off
     * code.
     */
    private val dataList = ArrayList<OffCodeModel?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            MAIN_VIEW_TYPE -> {
                val binding = ItemOffCodeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MainHolder(binding)
            }
            PROGRESS_VIEW_TYPE -> {
                val binding = ItemProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ProgressHolder(binding)
            }
            else -> BaseHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // Only MainHolder needs data; a ProgressHolder shows its layout as inflated.
        when (holder) {
            is MainHolder -> {
                holder.bind(position, dataList[position])
            }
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
        // After the add, the null sits at the last index, which is itemCount - 1.
        notifyItemInserted(itemCount - 1)
    }

    fun removeNull() {
        // The empty check keeps dataList[index] from reading index -1. Only a null in the last
        // place is removed, so calling this twice, or when no progress row is shown, leaves the
        // models alone.
        if (itemCount == 0) return
        val index = itemCount - 1
        if (dataList[index] == null) {
            dataList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun addData(newData: ArrayList<OffCodeModel>) {
        dataList.addAll(newData)
        // The range starts at the old size: with 10 rows and 5 new models, rows 10 to 14 are
        // reported as inserted.
        notifyItemRangeInserted(
            dataList.size - newData.size,
            newData.size
        )
    }

    // ******************************************** Holders ********************************************

    open inner class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class MainHolder(private val binding: ItemOffCodeBinding) :
        BaseHolder(binding.root) {

        /**
         * A null model leaves the holder's views as they were.
         */
        fun bind(position: Int, model: OffCodeModel?) {
            model?.let {
                binding.txtTitle.text = it.title
                binding.btnCode.text = it.code
                binding.txtPrice.text = "${splitPrice(model.price)} " +
                        "${binding.txtPrice.context.getString(R.string.toman)} " +
                        binding.txtPrice.context.getString(R.string.with_off_code)
                binding.txtTime.text = getTime(model.remain_seconds, binding.txtTime.context)
                if (model.titles.size == 0) {
                    binding.txtProducts.text =
                        binding.txtProducts.context.getString(R.string.usable_for_all)
                } else {
                    // With titles A and B, the text is the header, a newline, "* A", a newline and
                    // "* B"; the index check in the loop keeps a newline off the end.
                    var productList =
                        binding.txtProducts.context.getString(R.string.usable_for_this_products)
                    productList += "\n"
                    for ((index, title) in model.titles.withIndex()) {
                        productList += "* $title"
                        if (index != model.titles.size - 1) productList += "\n"
                    }
                    binding.txtProducts.text = productList
                }

                binding.btnCode.setOnClickListener {
                    it.context.copyToClipboard(model.code, R.string.copied)
                }

            }
        }

        /**
         * Turns the remaining seconds into one of the remain strings, and any zero or negative
         * value into the passed string. Above a day, only whole days are shown: 90061 gives 1.
         * Otherwise hours and minutes are split out: 3700 gives hour 1 and minute 1 for the
         * combined string, 1800 gives minutes only (30), and 7200 gives hours only (2).
         */
        private fun getTime(time: Long, context: Context): String {
            return if (time > 0) {
                if (time > 86400) {
                    context.getString(
                        R.string.remain_x_days,
                        (time / 60 / 60 / 24).toString()
                    )
                } else {
                    val minute = time / 60 % 60
                    val hour = (time / 60 / 60) % 24
                    if (hour == 0L) {
                        context.getString(
                            R.string.remain_x_minute,
                            minute.toString()
                        )
                    } else if (minute == 0L) {
                        context.getString(
                            R.string.remain_x_hour,
                            hour.toString()
                        )
                    } else {
                        context.getString(
                            R.string.remain_x_time,
                            hour.toString(),
                            minute.toString()
                        )
                    }
                }
            } else {
                context.getString(R.string.passed)
            }
        }
    }

    inner class ProgressHolder(private val binding: ItemProgressBinding) : BaseHolder(binding.root)

}
