/*
 * Turns a 0 to 255 value into a truncated percent string, so 128 gives "50".
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.utils

object GeneralUtils {
    fun toPercentString(value: Int): String {
        return (value / 2.55f).toInt().toString()
    }
}
