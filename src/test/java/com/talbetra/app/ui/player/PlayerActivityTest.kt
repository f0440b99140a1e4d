/*
 * Checks that the player shows its play error when a part cannot be decrypted, whether streamed
 * from the server or read from a downloaded file. play starts the player with the intent
 * sendIntent launches and advances the main looper in 50 ms steps until a toast appears. It then
 * runs the given checks and takes the activity down through pause, stop and destroy.
 */
package com.talbetra.app.ui.player

import android.os.Looper
import android.view.View
import com.talbetra.app.AppTest
import com.talbetra.app.R
import com.talbetra.app.utils.AppFolders
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PlayerActivityTest : AppTest() {
    /** Starts the player as the parts screen does and waits, letting the player's clock run, for the play error. */
    private fun play(type: Int, link: String, check: (PlayerActivity) -> Unit) {
        PlayerActivity.sendIntent(app, type, "Basics | Functions", link)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, nextStarted()).setup()
        // Each wait step advances the looper 50 ms, so the player's scheduled work can run before
        // the toast is read.
        assertEquals(app.getString(R.string.error_play), waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); ShadowToast.getTextOfLatestToast() })
        check(controller.get())
        controller.pause().stop().destroy()
    }

    @Test
    fun aLinkThatDoesNotDecryptShowsThePlayErrorAndReachesNoPlayer() =
        play(PlayerActivity.PLAY_ONLINE, server.url().replace("api/v1/", "media/3")) {
            assertNull(it.binding.playerView.player!!.currentMediaItem)
        }

    @Test
    fun aDownloadedFileThatDoesNotDecryptShowsThePlayError() {
        // Writes 4000 bytes, counting up and wrapping past 255, into part 3's file, so the player
        // finds a file that does not decrypt.
        val part = AppFolders.getPartFolder(app, 3).apply { writeBytes(ByteArray(4000) { it.toByte() }) }
        play(PlayerActivity.PLAY_OFFLINE, part.path) {
            // After the failure, the progress is hidden and the play button shows again.
            assertEquals(View.GONE, it.binding.progressBarPercent.visibility)
            assertEquals(View.VISIBLE, it.binding.imgPlay.visibility)
            assertNull(it.binding.playerView.player!!.currentMediaItem) // no half-decrypted copy is played
        }
    }
}
