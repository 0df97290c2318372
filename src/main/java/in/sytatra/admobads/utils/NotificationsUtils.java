/*
 * Builds and posts one notification from a pending intent, title and text. It adds a time, large
 * icon and expanded text only when they are supplied. Every call uses the same id, so each new
 * notification replaces the one shown before.
 */
package in.sytatra.admobads.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import in.sytatra.admobads.R;

public class NotificationsUtils {

    /**
     * Fixed id passed to notify, so posts overwrite each other rather than stack.
     */
    public static final int NOTIFICATION_ID = 0;

    private Context context;

    public NotificationsUtils(Context applicationContext) {
        context = applicationContext;
    }

    public static void sendNotification(Context context, PendingIntent pendingIntent, String title, String text, Bitmap icon, long timeStamp, String bigContentTitle, String detailedMessage) {
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setTicker(title)
                        .setAutoCancel(true);

        // Zero or negative keeps the builder's default time.
        if (timeStamp > 0) {
            notificationBuilder.setWhen(timeStamp);
        }

        if (icon != null) {
            notificationBuilder.setLargeIcon(icon);
        }

        // Both bigContentTitle and detailedMessage must be non-empty; otherwise only the collapsed title
        // and text show.
        if (!TextUtils.isEmpty(bigContentTitle) && !TextUtils.isEmpty(detailedMessage)) {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(bigContentTitle);
            style.bigText(detailedMessage);

            notificationBuilder.setStyle(style);
        }

        // Tapping fires the pending intent, and setAutoCancel above dismisses the notification.
        notificationBuilder.setContentIntent(pendingIntent);

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(NOTIFICATION_ID, notificationBuilder.build());
    }
}
