/*
 * Drives the APK creation screen from two LiveData streams. Action 0 receives the app info, logs a
 * summary and starts creation through the view model with an ApkCreationCallback. Other actions
 * receive progress updates that move the bar and append their message. The callback finishes the
 * screen once the path arrives.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import androidx.lifecycle.Observer
import `in`.obbelio.customwidget.R

class CreateApkFragmentObserver(
    private val fragment: CreateApkFragment,
    private val action: Int
) : Observer<Any?> {

    /**
     * Action 0 expects ApkInfo, any other action ApkCreationProgress; a mismatched value throws
     * ClassCastException.
     */
    override fun onChanged(value: Any?) {
        fragment.apply {
            when(action) {
                0 -> {
                    // Smart cast: after this bare as, value is typed as ApkInfo for the lines
                    // below.
                    value as CreateApkFragmentPrefsComponent.ApkInfo
                    val message = "${resources.getString(R.string.name)}: ${value.appName}\n" +
                            "${resources.getString(R.string.app_id)}: ${value.appId}\n" +
                            "${resources.getString(R.string.version_code)}: ${value.versionCode}\n" +
                            "${resources.getString(R.string.version_name)}: ${value.versionName}\n"

                    // The summary is appended before createApk starts, so it always precedes
                    // progress messages.
                    appendLog(message)

                    // The keystore path is listed only for a custom keystore.
                    if (!value.isDefaultKeystore) {
                        appendLog("${resources.getString(R.string.key_store)}: ${value.keystorePath}")
                    }

                    // Each ApkInfo delivered starts a new creation. A second delivery, such as
                    // LiveData re-delivering its last value to a new observer, runs creation
                    // again.
                    viewModel.createApk(
                        requireContext(),
                        value,
                        ApkCreationCallback(
                            this@apply,
                        )
                    )
                }
                else -> {
                    value as ApkCreationProgress
                    // ProgressBar clamps the value to its range, so values outside the bounds do
                    // not throw.
                    binding.progressBar.progress = value.progress
                    appendLog(value.message)
                }
            }
        }
    }


}
