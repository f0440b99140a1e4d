/*
 * A FrameLayout that shows one of four screen states: loading with a progress bar, error with a
 * refresh area, empty with a title and text, or normal with all three hidden. Each state method
 * sets the visibility of all three children and then tells the optional listener. A tap on the
 * refresh area calls onReload, and the listener decides what to do.
 */
package com.talbetra.app.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talbetra.app.databinding.ViewUiStatusBinding

class UiStatusView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {


    private val binding: ViewUiStatusBinding = ViewUiStatusBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this, true
    )

    var listener: UiStatusListener? = null

    /**
     * JvmName keeps this method's JVM signature from clashing with the setter generated for the
     * listener property.
     */
    @JvmName("setUiStatusListener") fun setListener(l: UiStatusListener?) { listener = l }


    init {


        // The refresh area is visible only after error(), so reload taps come from that state.
        binding.vusFrameRefresh.setOnClickListener {
            listener?.onReload()
        }

    }

    /**
     * All three views are set on each call, so the result does not depend on the previous state.
     */
    fun loading() {
        binding.vusProgressBar.visibility = VISIBLE
        binding.vusFrameRefresh.visibility = GONE
        binding.vusLinearEmpty.visibility = GONE
        listener?.onLoading()
    }

    fun error() {
        binding.vusProgressBar.visibility = GONE
        binding.vusFrameRefresh.visibility = VISIBLE
        binding.vusLinearEmpty.visibility = GONE
        listener?.onError()
    }

    fun normal() {
        binding.vusProgressBar.visibility = GONE
        binding.vusFrameRefresh.visibility = GONE
        binding.vusLinearEmpty.visibility = GONE
        listener?.onNormal()
    }

    /**
     * Both arguments are string resource IDs. The title is read as a plain String, while getText
     * keeps any styling in the body text.
     */
    fun empty(title: Int, text: Int) {
        binding.vusProgressBar.visibility = GONE
        binding.vusFrameRefresh.visibility = GONE
        binding.vusLinearEmpty.visibility = VISIBLE
        binding.vusTxtTitle.text = context.getString(title)
        binding.vusTxtText.text = context.getText(text)
        listener?.onEmpty()
    }

    interface UiStatusListener {
        fun onEmpty()
        fun onError()
        fun onNormal()
        fun onLoading()
        fun onReload()
    }

}
