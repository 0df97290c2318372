/*
 * Receives Firebase Cloud Messaging messages and only logs them: the sender, the data map when it
 * has entries, and the notification body when a notification part is present.
 */
package incom.sytatra.firebase

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        Log.d(TAG, "From: " + message.from!!)

        if (message.data.size > 0) {

            Log.d(TAG, "Message data payload: " + message.data)

            Log.d(TAG, "Short lived task is done.")
        }
        if (message.notification != null) {
            // body is null when a notification arrives without a body.
            Log.d(TAG, "Message Notification Body: " + message.notification!!.body)
        }
    }

    companion object {

        /**
         * Log tag for every line this service writes.
         */
        private val TAG = "MyFirebaseMsgService"
    }
}
