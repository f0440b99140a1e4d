/*
 * Shows one sample image, loaded from the "IMAGE" argument set by newInstance, and forwards taps
 * on it to a listener the host assigns. The binding is inflated in onCreateView, then
 * onViewCreated reads the argument and loads the image into imgCover. listeners() passes whatever
 * listener holds at that moment to imgCover.
 */
package com.talbetra.app.ui.detail.samples.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talbetra.app.databinding.FragmentProductSampleBinding
import com.talbetra.app.utils.loadImage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductSampleFragment : Hilt_ProductSampleFragment() {

    private lateinit var binding: FragmentProductSampleBinding
    private var image = ""
    var listener: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentProductSampleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkArguments()
        loadImage(image, 0, binding.imgCover)
    }

    private fun checkArguments() {
        arguments?.let { args ->
            image = args.getString("IMAGE").toString()
        }
    }

    override fun listeners() {
        binding.imgCover.setOnClickListener(listener)
    }

    companion object {
        private const val TAG = "ProductSampleTAG"

        @JvmStatic
        fun newInstance(image: String) = ProductSampleFragment().apply {
            arguments = Bundle().apply {
                putString("IMAGE", image)
            }
        }
    }
}
