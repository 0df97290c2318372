/*
 * Adds a ViewGroup extension that inflates a layout with the group's own context and casts the
 * result to the requested View type.
 */
package `in`.sytatra.file_explorer_2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewInflater {
    /** Returns the inflated view with given [layoutId] */
    inline fun <reified T : View> ViewGroup.inflate(layoutId: Int, parent: ViewGroup?, attachToRoot : Boolean): T {
        return (LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot)) as T
    }
}
