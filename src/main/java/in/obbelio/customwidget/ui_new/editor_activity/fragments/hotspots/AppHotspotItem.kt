/*
 * One launchable app entry: its identity, its label, its launch intent and the icon shown in the
 * picker.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.content.Intent
import android.graphics.drawable.Drawable

data class AppHotspotItem(
    val pkgName: String,
    val className: String,
    val title: String,
    val intent: Intent,
    val icon: Drawable
)
