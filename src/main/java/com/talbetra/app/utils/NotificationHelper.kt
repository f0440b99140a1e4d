/*
 * Builds and posts one high-priority notification whose tap target depends on the intent type.
 * showNotification first chooses the Intent, then derives a time-based id, wraps the Intent in a
 * PendingIntent, ensures the channel exists and finally posts. The same id serves as the
 * PendingIntent request code and the notify id, which keeps each notification's tap action
 * separate from the others. The class holds no state, so one instance per caller is enough.
 */
package com.talbetra.app.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.talbetra.app.R
import com.talbetra.app.ui.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationHelper {

    companion object {
        const val CHANNEL_ID = "CHANNEL_ID_96351"
    }


    fun showNotification(
        context: Context,
        title: String,
        message: String,
        intentType: String,
        data: String
    ) {
        val intent: Intent

        // "open_link" opens the data string as a URI in whatever app handles it, "installment"
        // opens MainActivity with an installment flag, and every other value, including "null",
        // just opens MainActivity.
        when (intentType) {
            "open_link" -> {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
                // With SINGLE_TOP plus CLEAR_TOP, an existing instance of the target is brought
                // forward and receives the intent through onNewIntent instead of being stacked
                // again.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            "installment" -> {
                intent = Intent(context, MainActivity::class.java)
                intent.putExtra("OPEN_INSTALLMENT", true)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            else -> {
                intent = Intent(context, MainActivity::class.java)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
        }

        // Added on every branch so the receiver can tell a notification tap from a normal launch.
        intent.putExtra("FROM_NOTIFICATION", true)

        val notificationId = getNotificationId()
        // A distinct request code per notification keeps FLAG_UPDATE_CURRENT from overwriting the
        // extras of earlier pending notifications.
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // This must run before notify on API 26+; re-creating an existing channel id only
        // refreshes its name and description.
        createNotificationChannel(context)

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true) // deleted after click
            .setSound(null)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationId, builder.build())


    }

    // Time-based id so each notification gets its own slot
    private fun getNotificationId(): Int {
        val now = Date()
        val idFormat = "ddHHmmss"
        val sdf = SimpleDateFormat(idFormat, Locale.US)
        // For example, day 31 at 23:59:59 gives "31235959", which converts to 31235959 and stays
        // well below the Int maximum.
        val notificationIntId = sdf.format(now)
        return notificationIntId.toInt()
    }

    private fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "notification"
            val descriptionText = "notification"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }
            val notificationManager: NotificationManager =
                context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

}
