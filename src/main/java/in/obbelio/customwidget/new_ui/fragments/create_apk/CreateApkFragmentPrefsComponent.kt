/*
 * Saves the APK build settings from an ApkInfoFragment to the default shared preferences and
 * restores them. As a lifecycle observer, ON_CREATE reads every field on a background coroutine
 * into an ApkInfo and passes it to the callback on the main thread. ON_STOP takes the fragment's
 * current ApkInfo and writes all nine fields back. saveKeyStorePath changes only the keystore
 * path. Reads and writes share the same key strings, so the keys must stay in step.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_apk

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
 * Its handlers run only after this object is added as an observer of the fragment's lifecycle.
 */
class CreateApkFragmentPrefsComponent(
    private val fragment: ApkInfoFragment,
    private val onPrefsLoadedCallback : (apkInfo: ApkInfo) -> Unit)
    : LifecycleObserver {


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated(){
        val context = fragment.requireContext()
        context.logMessage("CreateApkFragmentPrefsComponent: onCreated")
        // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled if the
        // fragment is destroyed before loading ends.
        fragment.lifecycleScope.launch(Dispatchers.Default) {

            val preferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
            // On a first run, each string becomes empty, the version code becomes 1 and the
            // default-keystore flag becomes true.
            val apkInfo = ApkInfo(
                preferences.getPrefString("kyappid"),
                preferences.getPrefString("kyappname"),
                preferences.getInt("KEY_VERSION_CODE", 1),
                preferences.getPrefString("KEY_VERSION_NAME"),
                preferences.getBoolean("kydfltkystr", true),
                preferences.getPrefString("kystrpth"),
                preferences.getPrefString("kystrpss"),
                preferences.getPrefString("kyals"),
                preferences.getPrefString("kypss")
            )

            // The callback runs on the main thread, so it can update views.
            withContext(Dispatchers.Main) {
                onPrefsLoadedCallback(apkInfo)
            }
        }
    }

    /**
     * A missing key or a stored null both give an empty string, so ApkInfo never holds null.
     */
    private fun SharedPreferences.getPrefString(key: String) :String {
        return getString(key, "") ?: ""
    }

    data class ApkInfo(
        val appId: String,
        val appName : String,
        val versionCode : Int,
        val versionName : String,
        val isDefaultKeystore : Boolean,
        val keystorePath : String,
        val keystorePassword : String,
        val keyAlias : String,
        val keyPassword : String
    )

    /**
     * The values are written under the keys that onCreated reads, so the next creation restores
     * them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopped(){
        val apkInfo = fragment.getApkInfo()
        val context = fragment.requireContext()
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        /**
         * apply() writes in the background, so stopping does not wait on disk.
         */
        preferences.edit().also {

            it.putString("kyappid", apkInfo.appId)
            it.putString("kyappname", apkInfo.appName)
            it.putInt("KEY_VERSION_CODE", apkInfo.versionCode)
            it.putString("KEY_VERSION_NAME", apkInfo.versionName)
            it.putBoolean("kydfltkystr", apkInfo.isDefaultKeystore)
            it.putString("kystrpth", apkInfo.keystorePath)
            it.putString("kystrpss", apkInfo.keystorePassword)
            it.putString("kyals", apkInfo.keyAlias)
            it.putString("kypss", apkInfo.keyPassword)
        }.apply()
    }

    fun saveKeyStorePath(keystorePath: String?, onPathUpdated : (keystorePath: String) -> Unit) {
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            // With a null path nothing is saved and onPathUpdated is not called.
            keystorePath?.let { path ->
                val context = fragment.requireContext()
                val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                preferences.edit().also {
                    it.putString("kystrpth", path)
                }.apply()

                withContext(Dispatchers.Main){
                    onPathUpdated(path)
                }
            }
        }
    }

    companion object
}
