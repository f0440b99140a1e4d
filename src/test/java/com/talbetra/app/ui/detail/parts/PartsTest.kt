/*
 * Tests the part list of a purchased product and its play, download, re-download, cancel, failure
 * and delete flows. openParts logs in, adds product 1 to the cart, pays, marks the payment paid on
 * the test server and grants storage permissions. It then walks main, profile, purchased products,
 * the product, "show parts" and the first category, and returns the parts list once it has rows. A
 * download stores an encrypted file in the part's folder. Offline play decrypts it into a copy in
 * the private media folder, and that copy is removed when the player closes. Every activity built
 * by hand is kept in controllers and torn down after each test.
 */
package com.talbetra.app.ui.detail.parts

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.talbetra.app.AppTest
import com.talbetra.app.R
import com.talbetra.app.data.models.UserModel
import com.talbetra.app.ui.detail.part_categories.PartCategoriesAdapter
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.ui.player.PlayerActivity
import com.talbetra.app.ui.product_list.ProductVerticalAdapter
import com.talbetra.app.utils.AppFolders
import com.talbetra.app.utils.JealousSky2
import java.io.File
import java.net.URL
import java.time.Duration
import javax.crypto.Cipher
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class PartsTest : AppTest() {
    /**
     * Every activity built through start(); close() tears them down, last started first.
     */
    private val controllers = ArrayList<ActivityController<*>>()
    private lateinit var main: MainActivity
    private lateinit var user: UserModel
    /**
     * Media base from the API base with "api/v1/" replaced by "media/"; part 1's plain file is
     * media + "1".
     */
    private val media get() = server.url().replace("api/v1/", "media/")

    @After
    fun close() {
        // Reversed, so a player started over the main screen is destroyed before it.
        controllers.reversed().forEach { it.pause().stop().destroy() }
    }

    /** Buys product 1 as the app does (cart, pay, paid at the gateway) and opens its first part category, "Basics". */
    private fun openParts(): RecyclerView {
        user = login()
        api.addToCart(user.id, user.token, 1).execute()
        // The cart pay link's last path segment is the payment id, marked paid so product 1 counts
        // as bought.
        server.markPaid(api.cartPay(user.id, user.token, "").execute().body()!!.link.substringAfterLast('/').toLong())
        // Granted before the main screen starts, so the permission checks in the download flow
        // succeed.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        main = startMain().get()
        main.findViewById<View>(R.id.linearProfile).performClick()
        waitFor { main.views<TextView>().firstOrNull { it.id == R.id.txtPurchasedProducts } }.performClick()
        row<ProductVerticalAdapter>(0).findViewById<View>(R.id.frameClick).performClick()
        // Waits for the buy button to read show_package_parts, which it does only once the product
        // shows as purchased.
        waitFor { main.views<Button>().firstOrNull { it.id == R.id.btnBuy && it.text == main.getString(R.string.show_package_parts) } }.performClick()
        row<PartCategoriesAdapter>(0).performClick()
        return waitFor { main.views<RecyclerView>().firstOrNull { it.adapter is ProductsPartAdapter && it.adapter!!.itemCount > 0 } }
    }

    /**
     * Builds and sets up an activity from an optional intent and registers its controller for
     * teardown.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent? = null) =
        Robolectric.buildActivity(type, intent).setup().also { controllers += it }

    /**
     * Returns the row view once a list with an adapter of type A has bound that position. It does
     * not scroll, so the row must already be laid out.
     */
    private inline fun <reified A> row(position: Int): View =
        waitFor { main.views<RecyclerView>().firstOrNull { it.adapter is A }?.findViewHolderForAdapterPosition(position)?.itemView }

    private fun button(position: Int, id: Int) = row<ProductsPartAdapter>(position).findViewById<Button>(id)

    /**
     * Five strings per row: title, type, play label, download label, and "true" or "false" for
     * whether delete is visible. Index 2 is the play label and index 3 the download label.
     */
    private fun texts(position: Int) = listOf(R.id.txtTitle, R.id.txtType, R.id.btnPlay, R.id.btnDownload)
        .map { row<ProductsPartAdapter>(position).findViewById<TextView>(it).text.toString() } +
        (button(position, R.id.btnDelete).visibility == View.VISIBLE).toString()

    /**
     * Clicks download, waits for the success toast and for play to read "Play offline", and
     * returns the folder for part id position + 1. Position 0 gives part 1, which is
     * files/parts/1.
     */
    private fun download(position: Int): File {
        button(position, R.id.btnDownload).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.success_download) } }
        waitFor { texts(position).takeIf { it[2] == "Play offline" } }
        return AppFolders.getPartFolder(app, position + 1L)
    }

    /**
     * A button of the latest dialog, but only while that dialog is showing, waited for.
     */
    private fun alertButton(id: Int) = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<Button>(id) }

    @Test
    fun partsArePagedAndEachRowShowsItsNumberTitleAndType() {
        val parts = openParts()
        // The first page holds six parts.
        assertEquals(6, parts.adapter!!.itemCount)
        assertEquals(listOf("1 ) Installing the tools", "Video", "Play online", "Download", "false"), texts(0))
        // Scrolling far past the end requests the next page.
        parts.scrollBy(0, 5000)
        // six parts and the loading row count seven too: wait for the seventh part itself
        waitFor { parts.adapter!!.takeIf { it.itemCount == 7 && it.getItemViewType(6) == ProductsPartAdapter.MAIN_VIEW_TYPE } }
        parts.scrollToPosition(6)
        // The seventh part, from the second page, is numbered 7 and has the Audio type.
        assertEquals(listOf("7 ) Review", "Audio", "Play online", "Download", "false"), texts(6))
    }

    /** Lets the player's own clock run (it moves only as the test moves time on) until it has left buffering. */
    private fun playedState(player: Player) =
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.playbackState.takeIf { it != Player.STATE_BUFFERING } }

    @Test
    fun playOnlineStreamsTheDecryptedAddress() {
        openParts()
        button(0, R.id.btnPlay).performClick()
        val intent = nextStarted()!!
        // Before any download, play starts the player in online mode.
        assertEquals(PlayerActivity.PLAY_ONLINE, intent.getIntExtra("PLAY_TYPE", 0))
        val player = start(PlayerActivity::class.java, intent).get()
        assertEquals("Basics | Installing the tools", player.binding.txtToolbarTitle.text)
        val exo = player.binding.playerView.player!!
        // The player's media item is the plain media address of part 1.
        assertEquals(media + "1", exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Ready and ended are both accepted, since a short media file may already have finished.
        assertTrue(playedState(exo) in listOf(Player.STATE_READY, Player.STATE_ENDED))
        assertNull(exo.playerError)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measures, on the default 320dp-wide screen
    fun downloadShowsItsProgressAndTheRowThenOffersOfflinePlayReDownloadAndDelete() {
        openParts()
        val file = download(0)
        // The latest dialog is the download's progress dialog: closed, with its bar at 100.
        val dialog = ShadowDialog.getLatestDialog()
        assertFalse(dialog.isShowing)
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.progressBar).progress)
        assertEquals(File(app.filesDir, "parts/1"), file)
        val plain = URL(media + "1").readBytes()
        // The stored bytes differ from the served ones, so the file is not kept plain.
        assertFalse(plain.contentEquals(file.readBytes()))
        val crypter = JealousSky2.getInstance().apply { initialize("PASSWORD_PLACEHOLDER", "SALT_PLACEHOLDER") }
        // Decrypting the stored file with a JealousSky2 cipher initialized with these arguments
        // gives back exactly the served bytes.
        assertArrayEquals(plain, crypter.getCipher(Cipher.DECRYPT_MODE).doFinal(file.readBytes()))
        // After a download, the row offers offline play, "Download again" and delete.
        assertEquals(listOf("1 ) Installing the tools", "Video", "Play offline", "Download again", "true"), texts(0))
        // the three buttons share the row, each wide enough that its text breaks only between words
        val row = row<ProductsPartAdapter>(0)
        for (id in listOf(R.id.btnPlay, R.id.btnDownload, R.id.btnDelete)) {
            val button = row.findViewById<Button>(id)
            // No button reaches past the row's right edge.
            assertTrue(button.right <= row.width)
            val text = button.layout.text
            // Each laid-out line ends either at the text's end or just after a space, so no word
            // is split. For example, "Download again" on two lines must break after "Download ".
            assertTrue((0 until button.lineCount).all { button.layout.getLineEnd(it).let { end -> end == text.length || text[end - 1] == ' ' } })
        }
    }

    @Test
    fun reDownloadAsksFirstAndCancellingADownloadRemovesOnlyItsOwnFile() {
        openParts()
        val first = download(0)
        button(0, R.id.btnDownload).performClick()
        // Re-download first asks with re_download_text.
        assertEquals(app.getString(R.string.re_download_text), alertButton(R.id.btnTop).rootView.findViewById<TextView>(R.id.txtText).text)
        // The bottom button declines, and the existing file stays.
        alertButton(R.id.btnBottom).performClick()
        assertTrue(first.exists())
        button(0, R.id.btnDownload).performClick()
        alertButton(R.id.btnTop).performClick()
        // Accepting downloads again, giving the second success toast in total.
        waitFor { ShadowToast.shownToastCount().takeIf { it == 2 } }

        // the stand-in answers one request at a time: a call held at its lock keeps the next download waiting
        val second = AppFolders.getPartFolder(app, 2)
        // While the test holds the server's lock, a cart count call on another thread blocks. The
        // 300 ms sleep lets that call reach the lock, so part 2's download then stalls and its
        // progress dialog stays open long enough to be cancelled.
        synchronized(server) {
            thread { api.cartCount(user.id, user.token).execute() }
            Thread.sleep(300)
            button(1, R.id.btnDownload).performClick()
            waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(R.id.txtCancel).performClick()
            // Cancelling removes part 2's folder.
            waitFor { second.exists().takeIf { !it } }
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(first.exists())
        assertEquals("Download", texts(1)[3])
        // Still two toasts: cancelling shows none and leaves part 1's file in place.
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun aFailedDownloadShowsItsMessage() {
        openParts()
        // With the server stopped, the download fails to connect.
        server.stop()
        button(0, R.id.btnDownload).performClick()
        val message = waitFor { ShadowToast.getTextOfLatestToast() }
        assertTrue(message, message.contains("127.0.0.1"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(AppFolders.getPartFolder(app, 1).exists())
        // The failed download leaves no folder, closes the dialog and keeps the row on online
        // play.
        assertEquals("Play online", texts(0)[2])
    }

    @Test
    fun playOfflineDecryptsTheFileIntoTheMediaFolderPlaysItAndRemovesTheCopyOnClose() {
        openParts()
        val file = download(0)
        button(0, R.id.btnPlay).performClick()
        val intent = waitFor { nextStarted() }
        // With the file present, play starts the player in offline mode.
        assertEquals(PlayerActivity.PLAY_OFFLINE, intent.getIntExtra("PLAY_TYPE", 0))
        val controller = start(PlayerActivity::class.java, intent)
        val player = controller.get()
        val exo = player.binding.playerView.player!!
        // Offline play reads from this copy in the app's private "media" folder.
        val copy = File(app.getDir("media", Context.MODE_PRIVATE), ".rvc.mp4")
        assertEquals(copy.path, waitFor { exo.currentMediaItem }.localConfiguration!!.uri.toString())
        // The copy starts with the ASCII bytes RIFF, so it holds the decrypted media rather than
        // the encrypted file.
        assertEquals("RIFF", String(copy.readBytes().copyOf(4)))
        // The percent bar's maximum is the encrypted file's length, and its progress is the copy's
        // length.
        assertEquals(file.length().toInt(), player.binding.progressBarPercent.max)
        assertEquals(copy.length().toInt(), player.binding.progressBarPercent.progress)
        assertTrue(playedState(exo) in listOf(Player.STATE_READY, Player.STATE_ENDED))
        assertEquals(View.GONE, player.binding.progressBar.visibility)
        assertEquals(View.VISIBLE, player.binding.imgPlay.visibility)
        assertEquals(View.VISIBLE, player.binding.playerView.visibility)

        controller.pause().stop().destroy()
        // Removed from controllers so close() does not destroy this player a second time.
        controllers -= controller
        assertFalse(copy.exists())
        // Closing deletes only the decrypted copy; the downloaded file stays.
        assertTrue(file.exists())
    }

    @Test
    fun deleteAsksFirstThenRemovesTheFileAndTheRowReturnsToOnlinePlay() {
        openParts()
        val file = download(0)
        button(0, R.id.btnDelete).performClick()
        // Delete first asks with delete_from_storage_text.
        assertEquals(app.getString(R.string.delete_from_storage_text), alertButton(R.id.btnTop).rootView.findViewById<TextView>(R.id.txtText).text)
        alertButton(R.id.btnTop).performClick()
        // Confirming removes the part's folder straight away.
        assertFalse(file.exists())
        waitFor { texts(0).takeIf { it[2] == "Play online" } }
        assertEquals(listOf("Play online", "Download", "false"), texts(0).drop(2))
        button(0, R.id.btnPlay).performClick()
        // Once the file is gone, play goes back to online mode.
        assertEquals(PlayerActivity.PLAY_ONLINE, nextStarted()!!.getIntExtra("PLAY_TYPE", 0))
    }
}
