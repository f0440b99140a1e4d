/*
 * A FrameLayout that wraps an inflated progress bar and picks its indeterminate drawable from a
 * colour code. The code comes from the XML attribute progressColor when the view is built, and
 * setColor can change it later. Codes 0 to 2 each select one of three drawables.
 */
package com.talbetra.app.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.talbetra.app.R
import com.talbetra.app.databinding.ViewCustomProgressBinding

/**
 * The only constructor takes an AttributeSet, so the view is built from XML or with a supplied
 * attribute set.
 */
class CustomProgress(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {


    companion object {
        const val PROGRESS_SPECIAL = 0
        const val PROGRESS_WHITE = 1
        const val PROGRESS_BLACK = 2
    }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this frame.
     * Declared before init, so it already exists when init calls setColor.
     */
    private val binding: ViewCustomProgressBinding =
        ViewCustomProgressBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
        )


    init {
        // load attributes
        val attrs = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.CustomProgress,
            0, 0
        )
        // A missing attribute falls back to PROGRESS_SPECIAL. The typed array is recycled before
        // the value is used.
        val color = attrs.getInt(R.styleable.CustomProgress_progressColor, PROGRESS_SPECIAL)
        attrs.recycle()
        setColor(color)

    }


    fun setColor(color: Int) {

        // A value other than 0, 1 or 2 matches no branch and leaves the current drawable
        // unchanged.
        when (color) {
            PROGRESS_SPECIAL -> {
                binding.progressBar.indeterminateDrawable =
                    ContextCompat.getDrawable(context, R.drawable.custom_progress_drawable)
            }

            PROGRESS_WHITE -> {
                binding.progressBar.indeterminateDrawable =
                    ContextCompat.getDrawable(context, R.drawable.custom_progress_drawable_white)
            }

            PROGRESS_BLACK -> {
                binding.progressBar.indeterminateDrawable =
                    ContextCompat.getDrawable(context, R.drawable.custom_progress_drawable_black)
            }
        }

    }


}
