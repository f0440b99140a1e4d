/*
 * Shows a list of installments with a loading row at the end, for screens that load data page by
 * page. Each null in the list stands for a progress row and each non-null model for an installment
 * row, and getItemViewType picks the holder from this. Callers use addData to append pages,
 * addNull before a load and removeNull after it, and clear to reset. The bound installment row
 * shows the amount, a paid or remaining-time label and a background colour, and sends row and pay
 * taps to listener.
 */
package com.talbetra.app.ui.installments

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.R
import com.talbetra.app.data.models.InstallmentModel
import com.talbetra.app.databinding.ItemInstallmentBinding
import com.talbetra.app.databinding.ItemProgressBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.setTextResource
import com.talbetra.app.utils.splitPrice
import com.talbetra.app.utils.visible
import javax.inject.Inject

class InstallmentsAdapter @Inject constructor() : RecyclerView.Adapter<InstallmentsAdapter.BaseHolder>() {

    /**
     * Receives row and pay taps; while it is null, taps are ignored through the safe call.
     */
    var listener: AdapterListener? = null

    companion object {
        const val MAIN_VIEW_TYPE = 1
        const val PROGRESS_VIEW_TYPE = 2
    }

    /**
     * A null entry is a progress placeholder. Only removeNull takes such entries out, and only
     * from the last position.
     */
    private val dataList = ArrayList<InstallmentModel?>()

    /**
     * getItemViewType only returns types 1 and 2, so the empty plain-View holder in the fallback
     * branch only serves other view types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        when (viewType) {
            MAIN_VIEW_TYPE -> {
                val binding = ItemInstallmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MainHolder(binding)
            }
            PROGRESS_VIEW_TYPE -> {
                val binding = ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ProgressHolder(binding)
            }
            else -> {
                val view = View(parent.context)
                return BaseHolder(view)
            }
        }
    }

    /**
     * Only installment rows are bound; a progress row has no data to show.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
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
        return when (dataList[position]) {
            null -> {
                PROGRESS_VIEW_TYPE
            }
            else -> {
                MAIN_VIEW_TYPE
            }
        }
    }

    /**
     * Each call appends another placeholder, so two calls give two progress rows.
     */
    fun addNull() {
        dataList.add(null)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Does nothing on an empty list or when the last entry is a real model, so it is harmless to
     * call after every load.
     */
    fun removeNull() {
        if (itemCount == 0) return
        val lastIndex = itemCount - 1
        if (dataList[lastIndex] == null) {
            dataList.removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    fun addData(newData: ArrayList<InstallmentModel>) {
        dataList.addAll(newData)
        // The start index is computed after addAll: with 10 existing and 5 new items, the size is
        // 15 and the insert is reported at 10 with a count of 5.
        notifyItemRangeInserted(dataList.size - newData.size, newData.size)
    }

    open inner class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class MainHolder(private val binding: ItemInstallmentBinding) : BaseHolder(binding.root) {
        fun bind(position: Int, model: InstallmentModel?) {
            if (model != null) {
                binding.txtTitle.text = model.title
                binding.txtAmount.text = "${model.amount.splitPrice()} ${binding.txtAmount.context.getString(R.string.toman)}"
                if (model.isPaid()) {
                    binding.txtDate.setTextResource(R.string.paid)
                    binding.txtPay.gone()
                    binding.frameBack.setBackgroundResource(R.color.green)
                } else {
                    // Holders are recycled, and getTime sets no colour when more than three days
                    // remain, so clearing here stops a green, yellow or red background from an
                    // earlier row staying on.
                    binding.frameBack.background = null
                    binding.txtDate.text = getTime(model.remain_seconds, binding.txtDate.context, binding.frameBack)
                    binding.txtPay.visible()
                }
                // Listeners are set again on every bind and report the position from the time of
                // the bind.
                binding.linearClick.setOnClickListener {
                    listener?.onItemClick(position, model)
                }
                binding.txtPay.setOnClickListener {
                    listener?.onPayClick(position, model)
                }
            }
        }

        // Formats the remaining time and tints the row: yellow when due within three days, red when overdue.
        private fun getTime(remainSeconds: Long, context: Context, backView: View): String {
            return if (remainSeconds > 0) {
                // The limit is 86400 seconds. For example, 200000 seconds gives day 2 and a yellow
                // tint, while 400000 seconds gives day 4 and no tint.
                if (remainSeconds > DateUtils.DAY_IN_MILLIS / 1000) {
                    val day = remainSeconds / (24 * 60 * 60)
                    if (day <= 3) {
                        backView.setBackgroundResource(R.color.yellow)
                    }
                    context.getString(R.string.remain_x_days, day.toString())
                } else {
                    backView.setBackgroundResource(R.color.yellow)
                    // For 5400 seconds, min is 30 and hour is 1, so both are shown. 3600 seconds
                    // gives min 0 and shows hours only, and 1800 seconds gives hour 0 and shows
                    // minutes only.
                    val min: Long = remainSeconds / 60 % 60
                    val hour: Long = remainSeconds / (60 * 60) % 24
                    when {
                        hour == 0L -> {
                            context.getString(R.string.remain_x_minute, min.toString())
                        }
                        min == 0L -> {
                            context.getString(R.string.remain_x_hour, hour.toString())
                        }
                        else -> {
                            context.getString(R.string.remain_x_time, hour.toString(), min.toString())
                        }
                    }
                }
            } else {
                // Zero or negative remaining seconds count as overdue.
                backView.setBackgroundResource(R.color.red)
                context.getString(R.string.passed)
            }
        }
    }

    /**
     * Only shows the inflated progress layout and has nothing to bind.
     */
    inner class ProgressHolder(private val binding: ItemProgressBinding) : BaseHolder(binding.root)

}
