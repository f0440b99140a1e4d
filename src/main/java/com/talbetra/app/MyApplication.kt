/*
 * Prepares app-wide services when the process starts: multidex before other code loads, then the
 * Picasso singleton, PRDownloader, a rewrite of the shared seed, and the night mode stored in the
 * injected SettingHolder.
 */
package com.talbetra.app

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.downloader.PRDownloader
import com.talbetra.app.data.local.SettingHolder
import com.squareup.picasso.Picasso
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class MyApplication : Hilt_MyApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    override fun onCreate() {
        // Hilt injects settingHolder inside this call, so it must run before the isDark() read
        // below.
        super.onCreate()
        Picasso.setSingletonInstance(Picasso.Builder(this).build())
        PRDownloader.initialize(applicationContext)
        seed = "$seed" + "sakfjaksfjafjalkjasf"
        seed = seed.replace("s", "g")

        // With no saved choice isDark() returns false, so the app starts in light mode.
        if (settingHolder.isDark())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    companion object {
        var seed: String = "fasfakjsfakf"
    }

    @Inject
    lateinit var settingHolder: SettingHolder

}
