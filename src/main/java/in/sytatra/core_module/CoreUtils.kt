/*
 * Helpers that test whether a package is installed and share the app through a plain-text send
 * intent. shareApp builds its message with getShareText, which uses the app label and the app's
 * own Play Store URL when the name or link is blank. If no app can receive the share, the user
 * sees a toast instead of an exception.
 */
package `in`.sytatra.core_module

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast

import kotlin.jvm.JvmStatic

object CoreUtils {

    @JvmStatic
    fun isPackageInstalled(context: Context, packagename: String): Boolean {
        val pm = context.packageManager
        return try {
            // GET_ACTIVITIES only adds activity details to the result, so existence is decided
            // solely by whether NameNotFoundException is thrown.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Share app
     */
    @JvmStatic
    fun shareApp(context: Context, appName: String = "", appUrl: String = "") {
        try {
            // When appName is empty, both the subject and the share text fall back to the app
            // label.
            val subject = if (appName.isEmpty()) CoreAndroidUtils.getAppName(context) else appName
            val shareText = getShareText(context, appName, appUrl)

            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            sharingIntent.type = "text/plain"
            context.startActivity(sharingIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No app found to share content!", Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun getShareText(context: Context, appName: String, appUrl: String): String {
        // share_app_message must take two format arguments, name then URL. For example, an empty
        // appUrl becomes the store link built from context.packageName.
        val shareString = context.getString(R.string.share_app_message,
            appName.ifEmpty { CoreAndroidUtils.getAppName(context) },
            appUrl.ifEmpty { "https://play.google.com/store/apps/details?id=${context.packageName}" }
        )
        Log.i(context.getString(R.string.app_name), "app share text: $shareString")
        return shareString
    }

}
