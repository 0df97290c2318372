/*
 * Pairs a density folder with the icon size used for it.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import java.io.File

data class AppIconInfo(val densityFolder: File, val size: Int)
