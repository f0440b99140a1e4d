/*
 * Shows a swipeable set of product samples passed in the launching intent, one image page per
 * sample, with that sample's text in a panel below. onCreate copies the list from the "LIST" extra
 * before building the pager, then adds one ProductSampleFragment per entry in order. Because of
 * that, pager position i is always list[i]. Page changes drive the text panel and the two arrow
 * buttons. Tapping any image toggles the panel through one shared listener. That listener is also
 * given to pages restored after recreation.
 */
package com.talbetra.app.ui.detail.samples

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.talbetra.app.data.models.ProductSampleModel
import com.talbetra.app.databinding.ActivityProductSamplesBinding
import com.talbetra.app.ui.detail.samples.image.ProductSampleFragment
import com.talbetra.app.ui.public_tools.ViewPager2Adapter
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import androidx.viewpager2.widget.ViewPager2

@AndroidEntryPoint
class ProductSamplesActivity : Hilt_ProductSamplesActivity() {

    private lateinit var binding: ActivityProductSamplesBinding
    private val list = ArrayList<ProductSampleModel>()

    /**
     * Only flips the panel's current visibility; selecting a new page resets it to shown or hidden
     * based on that page's text.
     */
    private val imageClickListener = View.OnClickListener {
        if (binding.scrollText.isVisible) binding.scrollText.gone()
        else binding.scrollText.visible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Pages the pager restores after a recreation are not made in initViewPager: they need the listener too
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? ProductSampleFragment)?.listener = imageClickListener
        }
        super.onCreate(savedInstanceState)
        binding = ActivityProductSamplesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before initViewPager, which builds pages from list; in the other order the
        // pager would have no pages.
        checkArguments()
        initViewPager()
    }

    private fun checkArguments() {
        intent?.let { intent ->
            intent.getParcelableArrayListExtra<ProductSampleModel>("LIST")?.let {
                list.addAll(it)
            }
        }
    }

    private fun initViewPager() {
        val adapter = ViewPager2Adapter(supportFragmentManager, lifecycle)
        // One page per sample, in list order, which lets onPageSelected index list directly by
        // pager position.
        list.map {
            ProductSampleFragment.newInstance(it.image).apply {
                listener = imageClickListener
                adapter.addFragment(this)
            }
        }
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // An empty text hides the panel and clears the old text so the previous page's
                // text cannot reappear on a toggle.
                list[position].text.let {
                    if (it.isEmpty()) {
                        binding.scrollText.gone()
                        binding.txtText.text = ""
                    } else {
                        binding.scrollText.visible()
                        binding.txtText.text = it
                    }
                }

                // imgRight steps back and imgLeft steps forward; with 3 samples, position 0 hides
                // imgRight, position 2 hides imgLeft, and position 1 shows both; a single sample
                // hides both.
                if (position == 0) binding.imgRight.gone()
                else binding.imgRight.visible()

                if (position == adapter.itemCount - 1) binding.imgLeft.gone()
                else binding.imgLeft.visible()

            }
        })
    }

    override fun listeners() {
        binding.imgRight.setOnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
        }
        binding.imgLeft.setOnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        }
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        private const val TAG = "ProductSamplesTAG"

        /**
         * Starts the activity itself and also returns the same Intent.
         */
        fun sendIntent(context: Context, list: ArrayList<ProductSampleModel>) = Intent(
            context,
            ProductSamplesActivity::class.java
        ).apply {
            putParcelableArrayListExtra("LIST", list)
        }.also {
            context.startActivity(it)
        }
    }
}
