/*
 * Runs one apk build for the skins currently held in the view model's skinInfos. It forwards the
 * builder's progress and errors into apkProgress and hands the finished apk path to the caller's
 * callback.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A helper class for creating an apk
 */
internal class CreateApkTask(
    private val model: CreateApkViewModel,
    private val context: Context,
    private val info: CreateApkFragmentPrefsComponent.ApkInfo,
    private val onResult: (outputFilePath: String) -> Unit
) {

    fun run() {

        // Returns without building when skinInfos has never been set; an empty list still goes on
        // to the builder.
        val selectedSkins = model.skinInfos.value?.map { it.skinInfo } ?: return


        val listener = object : ApkCreator.Listener {

            override fun onLog(content: String) {

            }

            override fun onProgress(progress: ApkCreationProgress) {
                model.apkProgress.postValue(progress)
            }

            override fun onError(message: String) {
                // Errors reuse apkProgress, posting a progress object built from 0 and the
                // message.
                model.apkProgress.postValue(ApkCreationProgress(0, message))
            }

            // Delivers the output apk path on the main thread
            override fun onApkReady(apkPath: String) {
                model.viewModelScope.launch(Dispatchers.Main) {
                    onResult(apkPath)
                }
            }
        }
        ApkCreator(context, selectedSkins, info, listener).run()
    }
}
