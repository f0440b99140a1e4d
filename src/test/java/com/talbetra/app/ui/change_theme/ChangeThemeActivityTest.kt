/*
 * Tests the theme chooser over two launches. In the first launch light is checked at start.
 * Tapping the dark picture checks the dark radio. Done then closes the screen, sets the default
 * night mode to yes and makes SettingHolder report dark. Launching the main screen afterwards
 * starts no other activity. The second launch shows the remembered dark choice, and switching back
 * to light stores light and night mode no.
 */
package com.talbetra.app.ui.change_theme

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import com.talbetra.app.AppTest
import com.talbetra.app.R
import com.talbetra.app.data.local.SettingHolder
import com.talbetra.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ChangeThemeActivityTest : AppTest() {
    /**
     * Returns the ids of every checked radio among the two, not just one id, so a state with both
     * or neither checked fails the equality assertions.
     */
    private fun ChangeThemeActivity.checked() =
        listOf(R.id.radioLight, R.id.radioDark).filter { findViewById<RadioButton>(it).isChecked }

    @Test
    fun theChooserMarksTheThemeAndDoneSwitchesAndRemembersIt() {
        val first = launch(ChangeThemeActivity::class.java)
        assertEquals(listOf(R.id.radioLight), first.checked())
        first.findViewById<View>(R.id.imgDark).performClick()
        assertEquals(listOf(R.id.radioDark), first.checked())
        first.findViewById<View>(R.id.btnDone).performClick()
        assertTrue(first.isFinishing)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(SettingHolder(app).isDark())

        launch(MainActivity::class.java)
        assertNull(nextStarted())

        val second = launch(ChangeThemeActivity::class.java)
        assertEquals(listOf(R.id.radioDark), second.checked())
        // Tapping the radio itself selects light too, not only its picture; the picture tap that
        // follows then checks that selecting an already chosen theme is harmless.
        second.findViewById<View>(R.id.radioLight).performClick()
        assertEquals(listOf(R.id.radioLight), second.checked())
        second.findViewById<View>(R.id.imgLight).performClick()
        second.findViewById<View>(R.id.btnDone).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertFalse(SettingHolder(app).isDark())
    }
}
