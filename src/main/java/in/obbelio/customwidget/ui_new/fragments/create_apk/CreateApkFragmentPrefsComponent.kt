/*
 * Loads the APK build settings from the default shared preferences when the observed lifecycle is
 * created, and hands them to the callback on the main thread. On stop, it writes the fragment's
 * current settings back under the same keys. The two lifecycle methods fire only after this object
 * is added as an observer to a lifecycle. saveKeyStorePath stores just the keystore path between
 * those events and reports it through its own callback.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import `in`.sytatra.core_module.logMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The callback receives the values read in onCreated. The fragment supplies the values that
 * onStopped writes back.
 */
class CreateApkFragmentPrefsComponent(
    private val fragment: ApkInfoFragment,
    private val onApkInfoChanged: (apkInfo: ApkInfo) -> Unit
) : LifecycleObserver {

    companion object {
        /**
         * Used when no version code is stored yet, so on a first run versionCode comes out as 1.
         */
        const val DEFAULT_APK_VERSION_CODE = 1
    }

    /**
     * Reading in onCreated, writing in onStopped and saveKeyStorePath all share these keys.
     * Changing one leaves earlier saved values unreachable.
     */
    object Key {
        const val APP_ID = "kyappid"
        const val APP_NAME = "kyappname"
        const val VERSION_CODE = "KEY_VERSION_CODE"
        const val VERSION_NAME = "KEY_VERSION_NAME"
        const val IS_DEFAULT_KEY_STORE = "kydfltkystr"
        const val KEY_STORE_PATH = "kystrpth"
        const val KEY_STORE_PASSWORD = "kystrpss"
        const val KEY_ALIAS = "kyals"
        const val KEY_PASSWORD = "kypss"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated() {
        fragment.requireContext().logMessage("CreateApkFragmentPrefsComponent: onCreated")

        // The preferences are read on a background dispatcher, then execution switches to Main so
        // the callback can update views.
        fragment.lifecycleScope.launch(Dispatchers.Default) {

            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())

            // A missing key yields an empty string, so the String fields of ApkInfo are never
            // null.
            fun SharedPreferences.readStringPref(key: String) = getString(key, "") ?: ""

            val apkInfo = ApkInfo(
                appId = sharedPreferences.readStringPref(Key.APP_ID),
                appName = sharedPreferences.readStringPref(Key.APP_NAME),
                versionCode = sharedPreferences.getInt(Key.VERSION_CODE, DEFAULT_APK_VERSION_CODE),
                versionName = sharedPreferences.readStringPref(Key.VERSION_NAME),
                isDefaultKeystore = sharedPreferences.getBoolean(Key.IS_DEFAULT_KEY_STORE, true),
                keystorePath = sharedPreferences.readStringPref(Key.KEY_STORE_PATH),
                keystorePassword = sharedPreferences.readStringPref(Key.KEY_STORE_PASSWORD),
                keyAlias = sharedPreferences.readStringPref(Key.KEY_ALIAS),
                keyPassword = sharedPreferences.readStringPref(Key.KEY_PASSWORD)
            )

            withContext(Dispatchers.Main) {
                onApkInfoChanged.invoke(apkInfo)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopped() {
        // The fragment's state at the moment of stopping overwrites all nine stored values at
        // once.
        val apkInfo = fragment.getApkInfo()

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())

        with(sharedPreferences.edit()) {

            putString(Key.APP_ID, apkInfo.appId)

            putString(Key.APP_NAME, apkInfo.appName)

            putInt(Key.VERSION_CODE, apkInfo.versionCode)

            putString(Key.VERSION_NAME, apkInfo.versionName)

            putBoolean(Key.IS_DEFAULT_KEY_STORE, apkInfo.isDefaultKeystore)
            putString(Key.KEY_STORE_PATH, apkInfo.keystorePath)
            putString(Key.KEY_STORE_PASSWORD, apkInfo.keystorePassword)

            putString(Key.KEY_ALIAS, apkInfo.keyAlias)
            putString(Key.KEY_PASSWORD, apkInfo.keyPassword)

            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            apply()
        }
    }

    fun saveKeyStorePath(
        keyStorePath: String?,
        onChanged: (keyStorePath: String) -> Unit
    ) {
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            // If the path is null, nothing is written and onChanged is not called.
            keyStorePath?.let {

                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())

                with(sharedPreferences.edit()) {
                    putString(Key.KEY_STORE_PATH, keyStorePath)
                }.apply()

                withContext(Dispatchers.Main) {
                    onChanged.invoke(keyStorePath)
                }
            }
        }
    }

    /**
     * All the build settings kept in preferences, passed in both directions between this component
     * and the fragment.
     */
    data class ApkInfo(
        val appId: String,
        val appName: String,
        val versionCode: Int,
        val versionName: String,
        val isDefaultKeystore: Boolean,
        val keystorePath: String,
        val keystorePassword: String,
        val keyAlias: String,
        val keyPassword: String
    )
}
