/*
 * Receives push messages, logs their sender and payloads, then always posts a notification. The
 * data payload is copied into the extras of the intent supplied by MyApplication. The collapsed
 * title and body come from the notification payload, while an expanded title and text come from
 * data keys. NotificationsUtils builds and posts the result.
 */
package in.sytatra.admobads;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.sytatra.admobads.firebase.FirebaseUtils;
import in.sytatra.admobads.utils.FirebaseConstants;
import in.sytatra.admobads.utils.NotificationsUtils;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void showNotification(RemoteMessage message) {

        // The activity that a tap opens is chosen by MyApplication, not here.
        Intent intent = ((MyApplication) getApplication()).getMainActivityIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle extras = new Bundle();
        Map<String, String> data = message.getData();
        if (data.size() > 0) {
            for (String key : data.keySet()) {
                String value = data.get(key);
                extras.putString(key, value);
            }
        }

        // Pass the data payload on to the activity that is opened from the notification
        intent.putExtras(extras);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so each new message
        // overwrites the extras of the previous one; FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteMessage.Notification notification = message.getNotification();
        // With no notification payload, title and text stay null and only the data keys below can
        // fill the notification.
        String title = notification != null ? notification.getTitle() : null;
        String text = notification != null ? notification.getBody() : null;
        // A zero timestamp makes NotificationsUtils leave the notification time at the builder
        // default.
        long aLong = 0L;

        String title2 = null;
        String detailedMessage = null;
        // The expanded style appears only when both this key and the detailed-message key hold
        // non-empty values.
        if (data.containsKey(FirebaseUtils.TITLE)) {
            title2 = data.get(FirebaseUtils.TITLE);
        }
        if (data.containsKey(FirebaseUtils.MESSAGE_BODY_DETAILED)) {
            detailedMessage = data.get(FirebaseUtils.MESSAGE_BODY_DETAILED);
        }

        Bitmap icon;
        // A null icon means no large icon is set.
        icon = null;
        NotificationsUtils.sendNotification(this, pendingIntent, title, text, icon, aLong, title2, detailedMessage);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        Log.d(FirebaseConstants.LOG_TAG, "From: " + message.getFrom());

        // Check if message contains a data payload.
        if (message.getData().size() > 0) {
            Log.d(FirebaseConstants.LOG_TAG, "Message data payload: " + message.getData());
        }

        // Check if message contains a notification payload.
        if (message.getNotification() != null) {
            Log.d(FirebaseConstants.LOG_TAG, "Message Notification Body: " + message.getNotification().getBody());
        }

        showNotification(message);
    }
}
