package com.talbetra.app

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.talbetra.app.data.local.LoginHolder
import com.talbetra.app.data.models.UserModel
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.utils.getDeviceId
import com.talbetra.stubs.ShopServer
import com.squareup.picasso.Picasso
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The real MyApplication and manifest against a fresh stand-in server for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val server = ShopServer()
    protected val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication
    protected val api get() = RetrofitAdapter.provideApiService()

    @Before
    fun startServer() {
        server.start()
        RetrofitAdapter.baseUrl = server.url()
        // Robolectric does not start the manifest's content providers; a phone starts Firebase's init provider
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
    }

    @After
    fun stopServer() {
        server.stop()
        FirebaseApp.clearInstancesForTest()
        // MyApplication.onCreate sets Picasso's process-wide singleton; Robolectric makes a new application per test
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** Lets the main looper run until [get] gives a value (network answers arrive on it). */
    protected fun <T> waitFor(get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    protected fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    protected fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Logs [mobile] in through the server's OTP, as the login screen does, and keeps the user in LoginHolder. */
    protected fun login(mobile: String = "09121234567"): UserModel {
        api.sendOtp(mobile).execute()
        val user = api.login(getDeviceId(app), Build.MODEL, mobile, server.otpFor(mobile)).execute().body()!!.user
        LoginHolder(app).saveUser(user)
        return user
    }

    protected inline fun <reified T : View> Activity.views(): List<T> = allViews(window.decorView).filterIsInstance<T>()

    protected fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}
