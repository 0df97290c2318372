/*
 * Broadcast receiver whose onReceive reads the shared default connection value from
 * ConnectionLiveData.
 */
package `in`.sytatra.core_module

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val connected = ConnectionLiveData.defaultValue

        // Always fails.
        throw NullPointerException()
    }
}
