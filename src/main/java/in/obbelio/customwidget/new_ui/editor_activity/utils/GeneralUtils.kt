package `in`.obbelio.customwidget.new_ui.editor_activity.utils

/**
 * toInt truncates rather than rounds, so alpha 128 gives 50.2 and shows "50".
 */
object GeneralUtils {
    // Converts an alpha value (0-255) to a percentage text
    fun toPercentText(alpha: Int) = (alpha / 2.55f).toInt().toString()
}
