/*
 * Persists app settings in a private SETTING preferences file: a JSON SettingModel, the dark-theme
 * flag with a marker that the user picked a theme, and the cart count, which is also pushed to
 * cartCountLiveData.
 */
package com.talbetra.app.data.local

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talbetra.app.data.models.SettingModel
import javax.inject.Inject

class SettingHolder @Inject constructor(private val context: Context) {
    /**
     * Holds no value until setCartCount runs; getCartCount reads the persisted count instead.
     */
    val cartCountLiveData = MutableLiveData<Int>()
    fun save(setting: SettingModel) {
        getPreference().edit().apply {
            putString("setting", Gson().toJson(setting))
            apply()
        }
    }

    fun get(): SettingModel {
        return Gson().fromJson(
            getPreference().getString("setting", ""),
            SettingModel::class.java
        )
    }

    fun setDark(isDark: Boolean) {
        getPreference().edit().apply {
            putBoolean("is_dark", isDark)
            apply()
        }
        // is_choose_theme stays true after any call, even setDark(false), which tells an explicit
        // light choice apart from the unset default.
        getPreference().edit().apply {
            putBoolean("is_choose_theme", true)
            apply()
        }

    }

    fun isDark(): Boolean {
        return getPreference().getBoolean("is_dark",
            false)
    }

    fun isChooseTheme(): Boolean {
        return getPreference().getBoolean("is_choose_theme",
            false)
    }

    fun setCartCount(count: Int) {
        getPreference().edit().apply {
            putInt("cart_count", count)
            apply()
        }
        cartCountLiveData.postValue(count)
    }

    /**
     * Returns 0 when no count has ever been saved.
     */
    fun getCartCount(): Int {
        return getPreference().getInt("cart_count",
            0)
    }

    private fun getPreference() =
        context.getSharedPreferences(
            "${context.packageName}.SETTING",
            Context.MODE_PRIVATE
        )
}
