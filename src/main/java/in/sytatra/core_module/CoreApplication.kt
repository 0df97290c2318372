/*
 * Application base class whose onCreate runs once per process before other components start. It
 * starts the Mobile Ads SDK and stores the app-open ad manager and the ratings manager in
 * companion fields. On API 26 and above it also registers a low-importance notification channel.
 * The companion lateinit fields are readable anywhere, but only after onCreate has assigned them.
 */
package `in`.sytatra.core_module

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.google.android.gms.ads.MobileAds

import `in`.sytatra.core_module.ratings_and_share_app.SharedPrefsRatingsAndSharingAppManager

import incom.sytatra.firebase.new_ads.app_open.AppOpenManager

open class CoreApplication : Application() {

    companion object {

        lateinit var ratingsAndSharingAppManager: SharedPrefsRatingsAndSharingAppManager
        lateinit var appOpenManager: AppOpenManager
    }

    override fun onCreate() {
        super.onCreate()

        // The empty lambda ignores the initialization-status callback.
        MobileAds.initialize(this) {}

        appOpenManager = AppOpenManager(this)

        ratingsAndSharingAppManager = SharedPrefsRatingsAndSharingAppManager(this)

        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            // Low importance shows the channel's notifications without sound.
            val importance = NotificationManager.IMPORTANCE_LOW
            // The channel id comes from a string resource, so code that posts notifications must
            // use the same id.
            val channel = NotificationChannel(getString(R.string.cmds_channel_id), name, importance)
            channel.description = description
            // Register the channel with the system
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

}
