/*
 * Turns incoming push messages into local notifications and reports refreshed push tokens to the
 * backend. A message's "type" field picks the audience: "all_user" messages are always shown,
 * "one_user" messages only when the stored login is for the addressed user, and any other or
 * missing type is dropped. Missing payload keys reach the notification as the text "null", because
 * nullable toString returns "null".
 */
package com.talbetra.app.utils

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.talbetra.app.data.local.LoginHolder
import com.talbetra.app.data.remote.RetrofitAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MyFirebaseMessagingService : Hilt_MyFirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMessagingTAG"
    }

    /**
     * Hilt fills this when the service is created, so both callbacks can read login state without
     * any setup.
     */
    @Inject
    lateinit var loginHolder: LoginHolder

    private val notificationHelper = NotificationHelper()
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val type = remoteMessage.data["type"]

        // The user id is compared as text: a stored id of 42 matches only a payload "user_id" of
        // exactly "42".
        if (type == "one_user") {
            if (loginHolder.isLogin()) {
                val user_id = remoteMessage.data["user_id"]
                if (loginHolder.getUserId().toString() == user_id) {
                    notificationHelper.showNotification(
                        this,
                        remoteMessage.data["title"].toString(),
                        remoteMessage.data["message"].toString(),
                        remoteMessage.data["intent_type"].toString(),
                        remoteMessage.data["data"].toString()

                    )
                }
            }
        } else if (type == "all_user") {
            notificationHelper.showNotification(
                this,
                remoteMessage.data["title"].toString(),
                remoteMessage.data["message"].toString(),
                remoteMessage.data["intent_type"].toString(),
                remoteMessage.data["data"].toString()
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Offline the update fails; MainActivity sends the token again on its next start
        if (loginHolder.isLogin()) runCatching {
            // The call is synchronous; runCatching swallows any network or HTTP exception, so a
            // failed upload never crashes the service.
            RetrofitAdapter.provideApiService().updateFcmToken(
                loginHolder.getUserId(),
                loginHolder.getUserToken(),
                token
            ).execute()
        }
    }

}
