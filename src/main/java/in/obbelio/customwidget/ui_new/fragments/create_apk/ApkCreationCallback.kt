/*
 * Runs with the finished APK path: marks the fragment as done, fills the progress bar, logs where
 * the file was saved, and reveals a button that opens that file.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.view.View
import `in`.obbelio.customwidget.R

internal class ApkCreationCallback(private val fragment: CreateApkFragment) : (String) -> Unit {
    override fun invoke(apkPath: String) {
        // Back now returns to createApkFragment instead of simply going up.
        fragment.apkCreated = true
        // Shows 100 whatever progress was last reported.
        fragment.binding.progressBar.progress = 100
        fragment.appendLog(
            fragment.getString(R.string.apk_saved_at) + ": " + apkPath
        )
        // The button is revealed only here, and its listener carries this path.
        fragment.binding.button.visibility = View.VISIBLE
        fragment.binding.button.setOnClickListener(
            ApkFileClickListener(fragment, apkPath)
        )
    }
}
