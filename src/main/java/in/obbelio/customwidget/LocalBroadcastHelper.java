/*
 * Sends an intent through LocalBroadcastManager, so it reaches only receivers registered with that
 * manager in the same process.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalBroadcastHelper {
    public static void sendLocalBroadcast(Context context, @NonNull Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
