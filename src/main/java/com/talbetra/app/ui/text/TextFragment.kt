/*
 * Shows a title and a block of text passed in at creation. newInstance packs both strings into the
 * arguments bundle under TITLE and TEXT. onViewCreated copies them back into fields before filling
 * the toolbar and the text view.
 */
package com.talbetra.app.ui.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talbetra.app.databinding.FragmentTextBinding
import com.talbetra.app.ui.base.BaseFragment

class TextFragment : BaseFragment() {

    private lateinit var binding: FragmentTextBinding
    /**
     * Both stay empty until checkArguments copies the bundle values, and stay empty if the
     * fragment has no arguments.
     */
    private var title = ""
    private var text = ""

    companion object {
        const val TAG = "TextFragmentTAG"

        @JvmStatic
        fun newInstance(title: String, text: String): TextFragment {
            return TextFragment().apply {
                arguments = Bundle().apply {
                    putString("TITLE", title)
                    putString("TEXT", text)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the toolbar and text view are filled, or they would show the empty
        // defaults.
        checkArguments()
        initToolbar(binding.layoutToolbar, title)
        binding.txtText.setText(text)
    }

    private fun checkArguments() {
        arguments?.let { bundle ->
            title = bundle.getString("TITLE").toString()
            text = bundle.getString("TEXT").toString()
        }
    }

    override fun listeners() {

    }
}
