/*
 * Downloads a URL with OkHttp into a file, encrypting the bytes as they are written, and reports
 * progress to a listener on the main thread. start enqueues the call, and onResponse streams the
 * body through a CipherOutputStream. Every callback goes through post, so release can silence the
 * listener by clearing it. Any failure, including a cancel, deletes the file.
 */
package com.talbetra.app.utils

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream

class DownloadHelper(
    private val url: String,
    private val file: File,
    private var listener: OnDownloadListener?
) : Callback {

    interface OnDownloadListener {
        fun onStart()
        fun onProgressChanged(percent: Int)
        fun onError(message: String)
        fun onSuccess()
        fun onCancel()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var call: Call? = null

    fun start(): DownloadHelper {
        post { it.onStart() }
        call = client.newCall(Request.Builder().url(url).build()).also { it.enqueue(this) }
        return this
    }

    fun cancel() {
        call?.cancel()
    }

    fun release() {
        listener = null
        call?.cancel()
    }

    override fun onFailure(call: Call, e: IOException) {
        file.delete()
        // A call stopped by cancel or release also lands here, and is reported as onCancel rather
        // than onError.
        post { if (call.isCanceled()) it.onCancel() else it.onError(e.message ?: e.toString()) }
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            response.use {
                // A non-2xx status is turned into an IOException so it takes the same
                // delete-and-report path as a network error.
                if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                val body = it.body!!
                val total = body.contentLength()
                var done = 0L
                var percent = -1
                body.byteStream().use { input ->
                    // kept encrypted, as PlayerActivity decrypts a downloaded part
                    val crypter = JealousSky2.getInstance()
                    crypter.initialize("PASSWORD_PLACEHOLDER", "SALT_PLACEHOLDER")
                    CipherOutputStream(file.outputStream(), crypter.getCipher(Cipher.ENCRYPT_MODE)).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            done += count
                            // Long arithmetic keeps done * 100 from overflowing on large files.
                            // With total 1000000 and done 8192 the percent is 0, which differs
                            // from the initial -1, so 0 is posted once. An unknown length of -1
                            // sends no progress.
                            if (total > 0 && (done * 100 / total).toInt() != percent) {
                                percent = (done * 100 / total).toInt()
                                val p = percent
                                post { l -> l.onProgressChanged(p) }
                            }
                        }
                    }
                }
            }
            // onSuccess is posted only after both streams are closed, so the file is complete when
            // it arrives.
            post { it.onSuccess() }
        } catch (e: IOException) {
            onFailure(call, e)
        }
    }

    private fun post(block: (OnDownloadListener) -> Unit) {
        // The listener is read when the block runs, so nothing is delivered after release.
        handler.post { listener?.let(block) }
    }

    companion object {
        private val client = OkHttpClient()
    }
}
