/*
 * When a broadcast arrives, shows a short toast, then posts a low-priority notification on the
 * reminder channel that, when tapped, relaunches the app's launch activity in a fresh task and
 * dismisses itself.
 */
package `in`.sytatra.core_module

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class NotificationAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            Toast.makeText(context, "Notification Alarm receiver alarm fired", Toast.LENGTH_SHORT).show()
        }

        // If context is null or the package has no launch intent, the !! throws here, so no
        // notification is posted.
        val intentStartApp = context?.packageManager?.getLaunchIntentForPackage(context.packageName)!!
        // Starting from a receiver requires a new task, and clearing the task makes the tap
        // restart the app from its launch activity.
        intentStartApp.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(context, 0, intentStartApp, 0)

        val builder = NotificationCompat.Builder(context, context.getString(R.string.reminder_notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.reminder_notification_title))
                .setContentText(context.getString(R.string.reminder_notification_context_text))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        // notificationId is a unique int for each notification that you must define
        with(NotificationManagerCompat.from(context)) {
            // Using the fixed id 1 means each firing replaces the previous notification instead of
            // adding another.
            notify(1, builder.build())
        }
    }
}
