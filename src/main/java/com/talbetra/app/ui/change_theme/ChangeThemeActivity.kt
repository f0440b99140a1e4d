/*
 * Lets the user choose a light or dark theme with two preview images and two radio buttons, then
 * applies and saves the choice. onCreate loads both previews with Glide and checks the radio that
 * matches settingHolder.isDark(). listeners() links each image to its radio and makes checking one
 * radio clear the other. Done sets the process-wide night mode, stores the dark flag and closes
 * the screen.
 */
package com.talbetra.app.ui.change_theme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.bumptech.glide.Glide
import com.talbetra.app.databinding.ActivityChangeThemeBinding
import com.talbetra.app.utils.dp
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangeThemeActivity : Hilt_ChangeThemeActivity() {


    companion object {
        /**
         * Starts the activity right away and also returns the Intent it used, so callers must not
         * start it a second time.
         */
        fun sendIntent(context: Context) =
            Intent(context, ChangeThemeActivity::class.java).also {
                context.startActivity(it)
            }

        private const val TAG = "ChangeThemeActivityTAG"
    }


    private lateinit var binding: ActivityChangeThemeBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both previews are resized to the same dp-based size, so they load at that size whatever
        // the source image's resolution.
        Glide.with(this).load("https://static.example/media/statics/image_night.jpg")
            .override(dp(this, 110), dp(this, 2000))
            .into(binding.imgDark)

        Glide.with(this).load("https://static.example/media/statics/image_day.jpg")
            .override(dp(this, 110), dp(this, 2000))
            .into(binding.imgLight)

        if (settingHolder.isDark()) {
            binding.radioDark.isChecked = true
        } else {
            binding.radioLight.isChecked = true
        }


    }

    override fun listeners() {

        binding.imgLight.setOnClickListener {
            binding.radioLight.isChecked = true
        }

        binding.imgDark.setOnClickListener {
            binding.radioDark.isChecked = true
        }

        // Only a change to checked is acted on, so clearing the other radio fires this listener
        // with false and does not loop.
        binding.radioLight.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.radioDark.isChecked = false
            }
        }

        binding.radioDark.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.radioLight.isChecked = false
            }
        }


        binding.btnDone.setOnClickListener {
            // Any state where light is not checked maps to MODE_NIGHT_YES.
            if (binding.radioLight.isChecked)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            else
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            // The saved flag is read from the dark radio, not from the night mode just applied.
            settingHolder.setDark(binding.radioDark.isChecked)

            finish()

        }

    }


}
