/*
 * Pairs a progress value with a label that ApkCreator sends through Listener.onProgress.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

data class ApkCreationProgress(val progress: Int, val message: String)
