/*
 * Shows one slide's image and acts on a tap according to the slide's click type. newInstance
 * stores the SlideModel under the SLIDE key, and onCreateView reads it back before the view is
 * used. The click handler opens a product list or a product detail in the home tab's container, or
 * hands a link to whatever activity handles ACTION_VIEW.
 */
package com.talbetra.app.ui.slide

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talbetra.app.data.models.SlideModel
import com.talbetra.app.databinding.FragmentProductSampleBinding
import com.talbetra.app.ui.base.BaseFragment
import com.talbetra.app.ui.detail.DetailFragment
import com.talbetra.app.ui.product_list.ProductListFragment
import com.talbetra.app.utils.loadImage

class SlideFragment : BaseFragment() {

    private lateinit var binding: FragmentProductSampleBinding
    private lateinit var slide: SlideModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSampleBinding.inflate(inflater, container, false)
        // Without arguments requireArguments throws, and a missing SLIDE entry fails the cast;
        // reading it here means slide is set before onViewCreated passes it to loadImage.
        slide = requireArguments().getSerializable("SLIDE") as SlideModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImage(slide.image, 0, binding.imgCover)
    }

    override fun listeners() {
        binding.imgCover.setOnClickListener {
            // the home tab's container holds the pages a slide opens, as for the home lists
            val homeFragmentManager = requireParentFragment().parentFragmentManager
            try {
                // Any other click_type does nothing. A click_data that is not a number throws
                // NumberFormatException, and a link with no handling activity throws
                // ActivityNotFoundException; both are caught below.
                when (slide.click_type) {
                    "category" -> loadFrag(
                        homeFragmentManager,
                        ProductListFragment.newInstance(slide.click_data.toLong(), ""),
                        "ProductListFragmentTAG"
                    )
                    "product" -> loadFrag(
                        homeFragmentManager,
                        DetailFragment.newInstance(slide.click_data.toLong()),
                        "DetailFragmentTAG"
                    )
                    "link" -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(slide.click_data)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(slide: SlideModel) = SlideFragment().apply {
            arguments = Bundle().apply { putSerializable("SLIDE", slide) }
        }
    }
}
