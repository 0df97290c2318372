/*
 * Holds one launchable app entry (package, activity class, label, launch intent and icon) with
 * value equality across all five fields. Two items are equal only when every field is equal, and
 * hashCode mixes the same fields, so equal items always hash alike in sets and maps.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import android.content.Intent
import android.graphics.drawable.Drawable

class AppHotspotItem(
    val pkgName: String,
    val className: String,
    val title: String,
    val intent: Intent,
    val icon: Drawable
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppHotspotItem) return false

        if (pkgName != other.pkgName) return false
        if (className != other.className) return false
        if (title != other.title) return false
        if (intent != other.intent) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * Starts from pkgName's hash and, for each further field, multiplies by 31 and adds that
     * field's hash, in the same field order that equals compares.
     */
    override fun hashCode(): Int {
        var result = pkgName.hashCode()
        result = 31 * result + className.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + intent.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppHotspotItem(pkgName=$pkgName, className=$className, title=$title, intent=$intent, icon=$icon)"
    }
}
