/*
 * Plays a video either from an encrypted network link or from an encrypted local file, inside a
 * window kept out of screenshots. onCreate reads the intent extras, builds an ExoPlayer bound to
 * the view, then initPlayerSource picks a path by play type. Online links are decrypted into a URL
 * string and handed straight to startPlayer. Offline files are decrypted on an IO coroutine into a
 * private copy, with a byte-count progress bar, before playback is started on the main thread. The
 * activity listens to its own player to swap the loading views and the play/pause icon, and
 * onDestroy cancels decryption, releases the player and deletes the offline copy.
 */
package com.talbetra.app.ui.player

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.talbetra.app.R
import com.talbetra.app.databinding.ActivityPlayerBinding
import com.talbetra.app.utils.JealousSky2
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class PlayerActivity : Hilt_PlayerActivity(), Player.Listener {

    companion object {
        const val PLAY_ONLINE = 1
        const val PLAY_OFFLINE = 2
        private const val TAG = "PlayerActivityTAG"

        /**
         * Puts the three extras that checkArguments reads back, starts the activity at once and
         * returns the intent.
         */
        fun sendIntent(context: Context, playType: Int, title: String, link: String) =
            Intent(context, PlayerActivity::class.java).apply {
                putExtra("PLAY_TYPE", playType)
                putExtra("TITLE", title)
                putExtra("LINK", link)
            }.also { context.startActivity(it) }
    }

    lateinit var binding: ActivityPlayerBinding

    private var decryptJob: Job? = null
    private var decryptedFile: File? = null
    private var player: SimpleExoPlayer? = null
    /**
     * Set only by startPlayer; until then a tap on imgPlay reruns initPlayerSource instead of
     * toggling playback.
     */
    private var playerStarted = false
    private var playType = PLAY_ONLINE
    private var title: String = ""
    private var link: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Order matters: the extras must be read before the title is shown and the source is
        // chosen, and initPlayer must run before initPlayerSource because startPlayer dereferences
        // player with !!.
        checkArguments()
        initPlayer()
        binding.txtToolbarTitle.text = title
        initPlayerSource()

    }

    private fun checkArguments() {
        intent?.let {
            // A missing PLAY_TYPE gives 0, which is not PLAY_ONLINE, so initPlayerSource takes the
            // offline branch; a missing string extra becomes the text "null".
            playType = it.getIntExtra("PLAY_TYPE", 0)
            title = it.getStringExtra("TITLE").toString()
            link = it.getStringExtra("LINK").toString()
        }
    }

    private fun initPlayer() {
        // The activity registers itself as listener, so the Player.Listener overrides below
        // receive this player's events.
        player = SimpleExoPlayer.Builder(this).build()
        binding.playerView.player = player
        binding.playerView.setShowNextButton(false)
        binding.playerView.setShowPreviousButton(false)
        binding.playerView.setShowFastForwardButton(false)
        binding.playerView.setShowRewindButton(false)
        player?.playWhenReady = true
        player?.addListener(this)
    }

    private fun initPlayerSource() {
        // Resets the loading state, which also happens when the play button retries a failed load.
        binding.progressBar.visible()
        binding.progressBarPercent.gone()
        binding.imgPlay.gone()

        if (playType == PLAY_ONLINE) {
            try {
                // The LINK extra holds ciphertext; the decrypted bytes are read as UTF-8 and only
                // spaces are escaped, so "my clip.mp4" reaches Uri.parse as "my%20clip.mp4".
                val linkString = Java_AES_Cipher.decrypt(
                    "AES_KEY_PLACEHOLDER",
                    link
                ).toString(Charsets.UTF_8).replace(" ", "%20")

                Log.i(TAG, "onCreate: $linkString")
                val mediaItem = MediaItem.fromUri(Uri.parse(linkString))
                startPlayer(mediaItem)
            } catch (e: Exception) {
                e.printStackTrace()
                toast(R.string.error_play)
            }
        } else {
            // The file copy runs on the IO dispatcher, and the job is kept so onDestroy can cancel
            // it.
            decryptJob = CoroutineScope(Dispatchers.IO).launch {
                try {
                    val videoFile = File(link)
                    decrypt(videoFile)
                    // Reached only after decrypt returns normally, because decrypt rethrows any
                    // failure, so decryptedFile is set here.
                    val mediaItem = MediaItem.fromUri(Uri.parse(decryptedFile!!.path))
                    withContext(
                        Dispatchers.Main,
                        StartPlayback(this@PlayerActivity, mediaItem)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i(TAG, "onCreate: ${e.message}")
                    // The error is reported through lifecycleScope, which runs on the main thread
                    // and is cancelled with the activity.
                    this@PlayerActivity.lifecycleScope.launch(
                        block = ShowPlayError(this@PlayerActivity, e)
                    )
                }
            }
        }
    }

    private suspend fun decrypt(videoFile: File) {
        runCatching {
            val directory = ContextWrapper(this).getDir("media", Context.MODE_PRIVATE)
            // A fixed file name means each run overwrites a single copy; deleting it first keeps
            // an older copy from being reused.
            decryptedFile = File(directory, ".rvc.mp4")
            if (decryptedFile!!.exists()) decryptedFile!!.delete()

            withContext(Dispatchers.Main) {
                binding.txtDesc.visible()
                binding.playerView.gone()
                binding.progressBar.gone()
                binding.progressBarPercent.visible()
                // The maximum is set in bytes, so the progress value can be the running byte
                // total.
                binding.progressBarPercent.max = videoFile.length().toInt()
            }

            val crypter = JealousSky2.getInstance()
            crypter.initialize(
                "PASSWORD_PLACEHOLDER",
                "SALT_PLACEHOLDER"
            )

            val fis = FileInputStream(videoFile)
            // CipherInputStream decrypts while it is read, so the file is streamed in 10 KiB
            // chunks instead of being held in memory whole.
            val cis = CipherInputStream(fis, crypter.getCipher(Cipher.DECRYPT_MODE))
            val bos = BufferedOutputStream(FileOutputStream(decryptedFile))
            var count: Int
            val fbuf = ByteArray(1024 * 10)
            // Shared with the progress update so it can read the running byte count
            val total = AtomicReference(0L)
            try {
                // read returns -1 at end of stream; a 25 600-byte input might arrive as 10240,
                // 10240 and 5120 bytes, leaving total at 25600.
                while (cis.read(fbuf).also { count = it } != -1) {
                    total.set(total.get() + count)
                    bos.write(fbuf, 0, count)
                    // coroutineScope suspends until the progress block finishes, so each chunk
                    // waits for its update before the next read.
                    coroutineScope(ShowDecryptProgress(this@PlayerActivity, total))
                }

                bos.flush()
            } finally {
                // A failure while closing the cipher stream is ignored so the other two streams
                // still get closed.
                runCatching { cis.close() }
                fis.close()
                bos.close()
            }
            Log.i(TAG, "decrypt: end 2")
        }.onSuccess {
            withContext(Dispatchers.Main, ShowPlayerAfterDecrypt(this@PlayerActivity))
        }.getOrThrow()

    }

    /**
     * Must run on the main thread after initPlayer; playWhenReady set there makes prepare start
     * playback.
     */
    fun startPlayer(mediaItem: MediaItem) {
        player!!.setMediaItem(mediaItem)
        player!!.prepare()
        playerStarted = true
    }

    override fun listeners() {


        // The controller's visibility value is applied as View visibility, so the play button and
        // toolbar show and hide together with the controls.
        binding.playerView.setControllerVisibilityListener {
            binding.imgPlay.visibility = it
            binding.linearToolbar.visibility = it
        }

        binding.imgBack.setOnClickListener {
            onBackPressed()
        }

        binding.imgPlay.setOnClickListener {
            if (playerStarted) {
                player?.let { p ->
                    if (p.isPlaying) p.pause() else p.play()
                }
            } else
                initPlayerSource()


        }

    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        binding.progressBar.gone()
        binding.progressBarPercent.gone()
        // Both loading views are hidden and the play button shown, leaving the user a way to act
        // after the toast.
        binding.imgPlay.visible()

        Log.i(TAG, "onPlayerError: ${error.message}")
        toast(R.string.error_play)

    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Only READY clears the loaders; buffering and ended states leave the views as they are.
        if (playbackState == Player.STATE_READY) {
            binding.progressBar.gone()
            binding.progressBarPercent.gone()
            binding.imgPlay.visible()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying)
            binding.imgPlay.setImageResource(R.drawable.ic_pause)
        else
            binding.imgPlay.setImageResource(R.drawable.ic_play)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first stops the IO loop from writing further chunks; the player is then
        // released and dropped.
        decryptJob?.cancel()
        player?.pause()
        player?.release()
        player = null
        if (playType == PLAY_OFFLINE) {
            // Removes the decrypted copy so it does not remain in the private directory after the
            // screen closes.
            decryptedFile?.delete()
            decryptedFile = null
        }
    }
}
