package com.talbetra.app

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.talbetra.app.data.local.LoginHolder
import com.talbetra.app.data.local.SettingHolder
import com.talbetra.app.data.models.UserModel
import com.talbetra.app.data.remote.RetrofitAdapter
import com.talbetra.app.ui.main.MainActivity
import com.talbetra.app.ui.splash.SplashActivity
import com.talbetra.app.utils.getDeviceId
import com.talbetra.stubs.ShopServer
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.Picasso
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The real MyApplication and manifest against a fresh stand-in server for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server.
     */
    protected val server = ShopServer()
    /**
     * The cast holds only while the manifest's MyApplication is in use.
     */
    protected val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * A getter, so each use asks RetrofitAdapter again after baseUrl is set.
     */
    protected val api get() = RetrofitAdapter.provideApiService()

    @Before
    fun startServer() {
        server.start()
        RetrofitAdapter.baseUrl = server.url()
        // the system creates the manifest's providers at start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.talbetra.app.firebaseinitprovider")
    }

    /**
     * Every controller from launch or startMain, so teardown can destroy it.
     */
    private val launched = ArrayList<ActivityController<out Activity>>()

    @After
    fun stopServer() {
        // AppCompat would recreate activities left alive when a later test switches night mode
        launched.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        server.stop()
        // Lets the next test's provider set-up create the default FirebaseApp again.
        FirebaseApp.clearInstancesForTest()
        // MyApplication.onCreate sets Picasso's process-wide singleton; Robolectric makes a new application per test
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** Lets the main looper and its clock run until [get] gives a value (network answers arrive on it). */
    protected fun <T> waitFor(get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Each call takes the oldest recorded intent off the queue. Null when none is left.
     */
    protected fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    protected fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().also { launched.add(it) }.get()

    /** Starts as the launcher does, the theme already chosen; [beforeMain] runs once the splash has saved the settings. */
    protected fun startMain(beforeMain: () -> Unit = {}): ActivityController<MainActivity> {
        SettingHolder(app).setDark(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash's next intent is reused to build MainActivity.
        val intent = waitFor { nextStarted() }
        // the splash has finished itself: the system destroys it (else it keeps observing the login, as BaseActivity does)
        splash.pause().stop().destroy()
        beforeMain()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched.add(it) }
    }

    /** Every fragment under [fm], nested ones included. */
    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Logs [mobile] in through the server's OTP, as the login screen does, and keeps the user in LoginHolder. */
    protected fun login(mobile: String = "09121234567"): UserModel {
        api.sendOtp(mobile).execute()
        val user = api.login(getDeviceId(app), Build.MODEL, mobile, server.otpFor(mobile)).execute().body()!!.user
        LoginHolder(app).saveUser(user)
        return user
    }

    /**
     * Includes the decor view itself and hidden views.
     */
    protected inline fun <reified T : View> Activity.views(): List<T> = allViews(window.decorView).filterIsInstance<T>()

    protected fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}
