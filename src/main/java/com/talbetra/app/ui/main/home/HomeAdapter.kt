/*
 * Renders the home screen as a vertical list of sections, each picked by the type string of a
 * HomeModel. getItemViewType maps that string to a view type, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder passes it the list field for that section. Most holders
 * fill a fresh horizontal list and forward the shared listener to it; the slider needs lifecycle
 * and supportFragmentManager set beforehand. Off-list rows share offRemainSecond, which a
 * main-thread handler counts down once per second.
 */
package com.talbetra.app.ui.main.home

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.app.data.local.SettingHolder
import com.talbetra.app.data.models.CategoryModel
import com.talbetra.app.data.models.HomeModel
import com.talbetra.app.data.models.ProductModel
import com.talbetra.app.data.models.SlideModel
import com.talbetra.app.databinding.ItemHomeListBinding
import com.talbetra.app.databinding.ItemHomeOffListBinding
import com.talbetra.app.databinding.ItemSlideBinding
import com.talbetra.app.ui.public_tools.AdapterListener
import com.talbetra.app.ui.public_tools.ViewPager2Adapter
import com.talbetra.app.ui.slide.SlideFragment
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.visible
import javax.inject.Inject

/**
 * SettingHolder is read only when an off-list row is bound, to colour its background.
 */
class HomeAdapter @Inject constructor(
    private val settingHolder: SettingHolder,
) :
    RecyclerView.Adapter<HomeAdapter.BaseHolder>() {
    /**
     * Order here is adapter position order; only clear and addData change it.
     */
    private val dataList = ArrayList<HomeModel>()
    /**
     * Handed to every nested adapter at bind time; while it is null, More clicks do nothing.
     */
    var listener: AdapterListener? = null
    /**
     * Both this and supportFragmentManager must be non-null when a slider row binds, or that row's
     * pager gets no adapter.
     */
    var lifecycle: Lifecycle? = null
    var supportFragmentManager: FragmentManager? = null
    /**
     * Seconds left on the offer, shared by every off-list row and lowered only by the current
     * offTicker.
     */
    var offRemainSecond: Long = 0
    /**
     * Read when an off-list row is bound, so a change shows only after that row is bound again.
     */
    var offImage: String = ""
    /**
     * Posts to the main looper so the ticking runnables may touch views directly.
     */
    private val timeHandler = Handler(Looper.getMainLooper())
    // Only the last bound off list counts the shared time down; any other one only shows it
    private var offTicker: Runnable? = null

    /**
     * View type ids produced from HomeModel.type by getItemViewType.
     */
    companion object {
        const val SLIDER_VIEW_TYPE = 1
        const val SIMPLE_LIST_VIEW_TYPE = 2
        const val BANNER_LIST_VIEW_TYPE = 3
        const val CATEGORY_LIST_VIEW_TYPE = 4
        const val OFF_LIST_VIEW_TYPE = 5
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * A type string outside the known five falls back to RecyclerView's default view type 0, which
     * lands in else and gets an empty View that onBindViewHolder leaves untouched.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        when (viewType) {
            SLIDER_VIEW_TYPE -> {
                return SliderHolder(
                    ItemSlideBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            SIMPLE_LIST_VIEW_TYPE -> {
                return SimpleListHolder(
                    ItemHomeListBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            BANNER_LIST_VIEW_TYPE -> {
                return BannerListHolder(
                    ItemHomeListBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            CATEGORY_LIST_VIEW_TYPE -> {
                return CategoryListHolder(
                    ItemHomeListBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            OFF_LIST_VIEW_TYPE -> {
                return OffListHolder(
                    ItemHomeOffListBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            else -> return BaseHolder(View(parent.context))
        }
    }

    /**
     * Dispatches on the holder's class; each branch reads only the list field that fits its
     * section.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        when (holder) {
            is SliderHolder -> {
                holder.bind(position, dataList[position].slide_list)
            }
            is SimpleListHolder -> {
                holder.bind(
                    position,
                    dataList[position].title,
                    dataList[position].data,
                    dataList[position].simple_list
                )
            }
            is BannerListHolder -> {
                holder.bind(position, dataList[position].title, dataList[position].banner_list)
            }
            is CategoryListHolder -> {
                holder.bind(position, dataList[position].title, dataList[position].category_list)
            }
            is OffListHolder -> {
                holder.bind(
                    position,
                    dataList[position].title,
                    dataList[position].data,
                    dataList[position].off_list
                )
            }
            else -> {
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Matching is exact and case-sensitive.
        return when (dataList[position].type) {
            "slider" -> SLIDER_VIEW_TYPE
            "simple_list" -> SIMPLE_LIST_VIEW_TYPE
            "banner_list" -> BANNER_LIST_VIEW_TYPE
            "category_list" -> CATEGORY_LIST_VIEW_TYPE
            "off_list" -> OFF_LIST_VIEW_TYPE
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Empties the sections and rebinds everything; tickers already posted keep running.
     */
    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends after existing sections without dropping duplicates.
     */
    fun addData(newData: ArrayList<HomeModel>) {
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class SliderHolder(private val binding: ItemSlideBinding) : BaseHolder(binding.root) {
        /**
         * Builds a new pager adapter with one SlideFragment per slide on every bind; position is
         * unused.
         */
        fun bind(position: Int, list: ArrayList<SlideModel>) {
            supportFragmentManager?.let { fm ->
                lifecycle?.let { lf ->
                    val adapter = ViewPager2Adapter(fm, lf)
                    list.forEach {
                        adapter.addFragment(SlideFragment.newInstance(it))
                    }
                    binding.viewPager.adapter = adapter

                    binding.indicator.setViewPager2(binding.viewPager)
                }
            }
        }
    }

    inner class SimpleListHolder(private val binding: ItemHomeListBinding) :
        BaseHolder(binding.root) {
        fun bind(
            position: Int,
            title: String,
            data: String,
            list: ArrayList<ProductModel>
        ) {
            binding.txtTitle.text = title
            // Simple, banner and category rows share one layout, so each row sets the More
            // button's visibility itself.
            binding.txtMore.visible()

            // A new layout manager and adapter are made on every bind, so a recycled row starts
            // back at its first item.
            binding.recyclerView.layoutManager =
                LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)
            val homeAdapter = ProductHorizontalAdapter()
            homeAdapter.initSize(binding.recyclerView.context)
            homeAdapter.listener = listener
            binding.recyclerView.adapter = homeAdapter
            homeAdapter.addData(list)

            // The click sends the position captured at bind time, with TYPE PRODUCT_LIST plus this
            // row's title and data.
            binding.txtMore.setOnClickListener {
                listener?.onMoreClick(position, Bundle().apply {
                    putString("TYPE", "PRODUCT_LIST")
                    putString("TITLE", title)
                    putString("DATA", data)
                })
            }
        }
    }

    /**
     * Same layout as a simple list but with no More action and banner items.
     */
    inner class BannerListHolder(private val binding: ItemHomeListBinding) :
        BaseHolder(binding.root) {
        fun bind(position: Int, title: String, list: ArrayList<ProductModel>) {
            binding.txtTitle.text = title
            binding.txtMore.gone()

            binding.recyclerView.layoutManager =
                LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)
            val homeAdapter = BannerHorizontalAdapter()
            homeAdapter.initSize(binding.recyclerView.context)
            homeAdapter.listener = listener
            binding.recyclerView.adapter = homeAdapter
            homeAdapter.addData(list)
        }
    }

    /**
     * Same layout as a simple list but with no More action and category items.
     */
    inner class CategoryListHolder(private val binding: ItemHomeListBinding) :
        BaseHolder(binding.root) {
        fun bind(position: Int, title: String, list: ArrayList<CategoryModel>) {
            binding.txtTitle.text = title
            binding.txtMore.gone()

            binding.recyclerView.layoutManager =
                LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)
            val homeAdapter = CategoryHorizontalAdapter()
            homeAdapter.initSize(binding.recyclerView.context)
            homeAdapter.listener = listener
            binding.recyclerView.adapter = homeAdapter
            homeAdapter.addData(list)
        }
    }

    inner class OffListHolder(val binding: ItemHomeOffListBinding) : BaseHolder(binding.root) {
        fun bind(
            position: Int,
            title: String,
            data: String,
            list: ArrayList<ProductModel>
        ) {
            binding.txtTitle.text = title
            binding.txtMore.visible()

            binding.recyclerView.layoutManager =
                LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)
            val homeAdapter = ProductOffHorizontalAdapter(offImage)
            homeAdapter.initSize(binding.recyclerView.context)
            homeAdapter.listener = listener
            binding.recyclerView.adapter = homeAdapter
            homeAdapter.clear()
            homeAdapter.addData(list)
            // Color.parseColor throws on a colour string it cannot parse, which would fail this
            // bind.
            binding.linearParent.setBackgroundColor(Color.parseColor(settingHolder.get().off_list_background_color))

            binding.txtMore.setOnClickListener {
                listener?.onMoreClick(position, Bundle().apply {
                    putString("TYPE", "PRODUCT_LIST")
                    putString("TITLE", title)
                    putString("DATA", data)
                })
            }

            // Marking this row's runnable as the counter means the latest bound off list lowers
            // the time, so two visible off lists still lose only one second per tick.
            offTicker = timeRunnable
            // Removing first keeps a rebind of the same holder from stacking a second loop; the
            // first tick comes after one second.
            timeHandler.removeCallbacks(timeRunnable)
            timeHandler.postDelayed(timeRunnable, 1000)
        }

        // Counts the remaining offer time down once per second and hides the timer when it runs out
        private val timeRunnable = object : Runnable {
            // The timer's visibility is left as the layout sets it until this first runs.
            override fun run() {
                if (offRemainSecond > 0) {
                    binding.linearTime.visible()

                    // Runnables of rows bound earlier keep repainting the same value without
                    // lowering it.
                    if (offTicker === this) offRemainSecond--
                    getTime()

                    // Reposting is what keeps the loop alive; the else branch ends it by not
                    // reposting.
                    timeHandler.postDelayed(this, 1000)
                } else {
                    binding.linearTime.gone()

                    // Once stopped, the loop starts again only when the row is bound again.
                    timeHandler.removeCallbacks(this)
                }
            }
        }

        fun getTime() {
            // For 90061 seconds: day 1, the 3661 left give hour 1, the 61 left give minute 1 and
            // second 1, shown as 01 01 01 01.
            val day = offRemainSecond / 86400
            val hour = offRemainSecond % 86400 / 3600
            val minute = offRemainSecond % 86400 % 3600 / 60
            val second = offRemainSecond % 86400 % 3600 % 60

            // %02d pads to two digits but does not cut, so 100 days shows as 100.
            binding.txtDay.text = String.format("%02d", day)
            binding.txtHour.text = String.format("%02d", hour)
            binding.txtMinute.text = String.format("%02d", minute)
            binding.txtSecond.text = String.format("%02d", second)
        }
    }
}
