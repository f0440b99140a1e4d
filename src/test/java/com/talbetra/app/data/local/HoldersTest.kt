/*
 * Checks LoginHolder and SettingHolder on a plain Application instead of MyApplication, so only
 * their stored values and LiveData are exercised. The login test saves a user, reads it back
 * through a second holder, logs out and checks the login states that were observed. The settings
 * test covers the theme-choice flag, the dark flag and the cart count.
 */
package com.talbetra.app.data.local

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.talbetra.app.data.models.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HoldersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun loginHolderSavesTheUserUntilLogOut() {
        val holder = LoginHolder(context)
        val seen = ArrayList<Boolean>()
        // The final assertion expects exactly [true, false], so the observer must receive nothing
        // before the first save.
        holder.loginLiveData.observeForever { seen.add(it) }
        assertFalse(holder.isLogin())
        // With no user saved, the id reads -1 and the token reads empty.
        assertEquals(-1L, holder.getUserId())
        assertEquals("", holder.getUserToken())

        holder.saveUser(UserModel(7, "Sara", "09120000000", "", "tok"))
        // Runs pending main-looper tasks so any posted LiveData value reaches the observer before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(holder.isLogin())
        // A new holder reads the same id, so the user is persisted, not kept in the instance.
        assertEquals(7L, LoginHolder(context).getUserId())
        assertEquals("tok", holder.getUserToken())
        assertEquals("09120000000", holder.getUser().mobileOrEmail())

        holder.logOut()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1L, holder.getUserId())
        assertEquals("", holder.getUserToken())
        assertEquals(listOf(true, false), seen)
    }

    @Test
    fun settingHolderRemembersThemeChoiceAndCartCount() {
        val holder = SettingHolder(context)
        // A choice counts as made after any setDark call, even setDark(false).
        assertFalse(holder.isChooseTheme())
        holder.setDark(false)
        assertTrue(holder.isChooseTheme())
        assertFalse(holder.isDark())
        holder.setDark(true)
        // A new holder sees true, so the dark flag is persisted too.
        assertTrue(SettingHolder(context).isDark())

        var shown = -1
        holder.cartCountLiveData.observeForever { shown = it }
        assertEquals(0, holder.getCartCount())
        holder.setCartCount(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, SettingHolder(context).getCartCount())
        assertEquals(3, shown)
    }
}
