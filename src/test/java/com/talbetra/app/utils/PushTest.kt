/*
 * Feeds data messages straight into the app's messaging service. It then reads the notifications
 * it posts through Robolectric's shadow NotificationManager: their title, text and the Intent
 * saved in each tap PendingIntent. The cases cover messages for all users, messages for one
 * logged-in user, tap actions chosen by intent_type, and a new messaging token reaching the server
 * only while a user is logged in. Before MainActivity is launched, a theme is set so the chooser
 * does not interrupt.
 */
package com.talbetra.app.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.talbetra.app.AppTest
import com.talbetra.app.data.local.SettingHolder
import com.talbetra.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {
    /**
     * Built lazily, so the service is created and its onCreate run once per test, on first use.
     */
    private val service by lazy { Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get() }
    /**
     * A getter, so each read takes the shadow of the manager as it is at that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Only the data map matters to the service here; the sender address is a fixed value that
     * every call shares.
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())

    private fun Notification.title() = extras.getString(Notification.EXTRA_TITLE)
    /**
     * The Intent that a tap on the notification would send, as saved by the shadow PendingIntent.
     */
    private fun Notification.intent(): Intent = shadowOf(contentIntent).savedIntent

    @Test
    fun aMessageForAllUsersShowsItsNotification() {
        receive("type" to "all_user", "title" to "New course", "message" to "Kotlin is out", "intent_type" to "main")
        // single() also fails if the message posted more than one notification.
        val shown = notifications.allNotifications.single()
        assertEquals("New course", shown.title())
        assertEquals("Kotlin is out", shown.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, shown.intent().component!!.className)
        // Posting must also have created the app's notification channel.
        assertNotNull((app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(NotificationHelper.CHANNEL_ID))
    }

    @Test
    fun aMessageForOneUserShowsOnlyToThatLoggedInUser() {
        // With nobody logged in, a message for one user posts nothing.
        receive("type" to "one_user", "user_id" to "1", "title" to "Yours")
        assertTrue(notifications.allNotifications.isEmpty())
        val user = login()
        // Neither a different user's id nor an unknown type may post anything.
        receive("type" to "one_user", "user_id" to (user.id + 1).toString(), "title" to "Not yours")
        receive("type" to "other", "title" to "Unknown type")
        assertTrue(notifications.allNotifications.isEmpty())
        receive("type" to "one_user", "user_id" to user.id.toString(), "title" to "Yours")
        // single() proves that the earlier, refused messages left nothing behind.
        assertEquals("Yours", notifications.allNotifications.single().title())
    }

    @Test
    fun theNotificationIntentFollowsItsType() {
        // An open_link message opens its data URL with ACTION_VIEW.
        receive("type" to "all_user", "intent_type" to "open_link", "data" to "https://talbetra.app/blog")
        val link = notifications.allNotifications.last().intent()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://talbetra.app/blog", link.dataString)

        receive("type" to "one_user", "user_id" to login().id.toString(), "title" to "Installment due", "intent_type" to "installment")
        val shown = notifications.allNotifications.single { it.title() == "Installment due" }
        // notifications are numbered by the second: a later one of another type keeps its own tap action
        Thread.sleep(1001 - System.currentTimeMillis() % 1000)
        receive("type" to "all_user", "title" to "New courses", "intent_type" to "main")
        // The later main-type notification must not carry the installment flag.
        assertFalse(notifications.allNotifications.single { it.title() == "New courses" }.intent().hasExtra("OPEN_INSTALLMENT"))
        // The earlier notification's intent is read only after the later one is posted, which
        // shows it was not replaced.
        val installment = shown.intent()
        assertTrue(installment.getBooleanExtra("OPEN_INSTALLMENT", false))
        assertEquals(MainActivity::class.java.name, installment.component!!.className)
        SettingHolder(app).setDark(false)
        val main = launch(MainActivity::class.java, installment)
        // The installments screen is looked up by tag among the child fragments of the top-level
        // fragments.
        waitFor { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstOrNull { it.tag == "InstallmentsFragmentTAG" } }
    }

    @Test
    fun aNewTokenReachesTheServerOnlyWhileLoggedIn() {
        // Before login the token is not delivered; the server still reports "" for the user after
        // login.
        service.onNewToken("token-before-login")
        val user = login()
        assertEquals("", server.fcmTokenOf(user.id))
        service.onNewToken("token-1")
        assertEquals("token-1", server.fcmTokenOf(user.id))

        SettingHolder(app).setDark(false)
        // Starting the main screen must not overwrite the token with another value. The test waits
        // for more than ten views as a sign that the screen has filled.
        val main = launch(MainActivity::class.java)
        waitFor { main.views<android.view.View>().size.takeIf { it > 10 } }
        assertEquals("token-1", server.fcmTokenOf(user.id))

        server.stop()
        service.onNewToken("token-2") // offline: no crash, the next start sends the token
    }
}
