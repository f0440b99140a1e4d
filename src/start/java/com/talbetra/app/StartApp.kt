package com.talbetra.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.provider.FirebaseInitProvider
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.ui.splash.SplashActivity
import com.talbetra.stubs.ShopServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The program's start (README, "Start"): the stand-in shop server on this machine, the app pointed at it, and the
 * real launcher run in Robolectric with the real MyApplication and manifest until the main screen shows its home.
 * Prints the texts on screen and writes target/start/main.png. Not part of the test run (`mvn -B -Pstart test`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = ShopServer()
        server.start()
        // Set before any activity is built, so the first requests already go to the local server.
        RetrofitAdapter.baseUrl = server.url()
        // the system creates the manifest's providers at start; Robolectric leaves that to its caller
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.talbetra.app.firebaseinitprovider")
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // The splash starts the next screen itself. Robolectric only records the intent, so
            // MainActivity is built from it.
            val next = waitFor { app.nextStartedActivity }
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            val root = main.window.decorView
            // More than 12 shown texts is taken as the home being on screen.
            waitFor { texts(root).takeIf { it.size > 12 } }
            // the home's images arrive after its list and change its rows' heights: let it settle before printing
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            println("== Talbetra main screen ==")
            texts(root).forEach { println(it) }
            // createBitmap throws on a zero width or height, hence the minimum of 1.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory.
            val png = File("target/start/main.png").apply { parentFile!!.mkdirs() }
            // PNG is lossless, so the quality of 100 has no effect.
            FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: ${png.absolutePath} ==")
        } finally {
            // In finally, so the server stops even when a wait times out.
            server.stop()
        }
    }

    /**
     * idle() runs only tasks already due and does not move the looper clock. 200 rounds of 50 ms
     * sleep make the 10 s.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the app did not get there in 10 s")
    }

    /**
     * Walks the tree depth-first. Hidden views and all their children are skipped, and blank texts
     * are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
