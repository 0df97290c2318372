/*
 * Stateless helpers for app metadata, text formatting and launching other apps or web pages.
 * Package lookups turn a missing package into an empty name or a zero version code. The intent
 * launchers swallow ActivityNotFoundException, so callers get no signal when nothing on the device
 * can handle the intent. openOwnPlayStorePage simply passes the app's own package name to
 * openMarketPage.
 */
package `in`.sytatra.core_module

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import kotlin.jvm.JvmStatic

object CoreAndroidUtils {

    @JvmStatic
    fun getAppName(context: Context): String {
        val applicationInfo = context.applicationInfo
        // Requires the manifest label to be a string resource, because labelRes is 0 when the
        // label is a plain literal.
        return context.getString(applicationInfo.labelRes)
    }

    @JvmStatic
    fun getDefaultFeedbackEmailSubject(context: Context): String {
        return getAppName(context)
    }

    @JvmStatic
    fun getVersionName(activity: FragmentActivity): String {
        val manager = activity.packageManager
        var name = ""
        name = try {
            val info = manager.getPackageInfo(
                activity.packageName, 0
            )
            info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        return name
    }

    @JvmStatic
    fun getVersionCode(context: Context, packageName: String): Int {
        return try {
            // Every Exception is caught here, not only NameNotFoundException, so any lookup
            // failure yields 0.
            context.packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: Exception) {
            0
        }
    }

    @JvmStatic
    fun capitalize(s: String?): String {
        // Null or empty input returns an empty string, which also guarantees that s[0] below
        // exists.
        if (TextUtils.isEmpty(s)) {
            return ""
        }
        val c = s!![0]
        // Only the first character changes: "hello world" becomes "Hello world", and input whose
        // first character is already uppercase is returned unchanged.
        return if (Character.isUpperCase(c)) s else Character.toUpperCase(c) + s.substring(1)
    }

    @JvmStatic
    fun fromHtml2(html: String): Spanned {
        val result: Spanned
        // The two-argument form with FROM_HTML_MODE_LEGACY needs API 24, so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            result = Html.fromHtml(html)
        }
        return result
    }

    @JvmStatic
    fun isSdkAtLeast(version: Int): Boolean {
        return Build.VERSION.SDK_INT >= version
    }

    @JvmStatic
    fun openAppOrMarket(context: Context, packageName: String) {
        try {
            // Prefers launching the installed app. A null launch intent (the app is not installed
            // or has no launcher activity) falls back to its store page through the market scheme.
            var intent = context.packageManager.getLaunchIntentForPackage(packageName)
            if (intent == null) {
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$packageName")
            }
            // NEW_TASK lets a non-Activity context, such as the application, start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no app to act on intent
        }
    }
    @JvmStatic
    fun openOwnPlayStorePage(context: Context) {
        openMarketPage(context, context.packageName)
    }
    @JvmStatic
    fun openMarketPage(context: Context, appPackageName: String) {
        try {
            // Unlike openAppOrMarket, no FLAG_ACTIVITY_NEW_TASK is added, so the context should be
            // an Activity.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            // no app to act on intent
        }
    }
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        try {
            // Uri.parse does no validation, so a URL that no app handles only ends in the caught
            // exception.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // no app to act on intent
        }
    }

}
