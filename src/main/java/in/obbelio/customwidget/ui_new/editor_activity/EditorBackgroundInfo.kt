/*
 * Loads and saves the editor background choice in the default shared preferences as two ints, an
 * option type and a color. Both read back as 0 when nothing has been stored yet.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity

import android.content.Context
import androidx.preference.PreferenceManager

data class EditorBackgroundInfo(
    val type: Int,
    val color: Int
) {
    companion object {
        fun load(context: Context): EditorBackgroundInfo {
            val preference = PreferenceManager.getDefaultSharedPreferences(context)
            val type = preference.getInt("editor_background_option", 0)
            val color = preference.getInt("editor_background_color", 0)
            return EditorBackgroundInfo(type, color)
        }

        /**
         * Saving a color also writes option 1, so a stored color always comes with type 1, while
         * saveType changes only the option and keeps the last color.
         */
        fun saveColor(context: Context, color: Int) {
            val preference = PreferenceManager.getDefaultSharedPreferences(context)
            preference.edit()
                .putInt("editor_background_option", 1)
                .putInt("editor_background_color", color)
                .apply()
        }

        fun saveType(context: Context, type: Int) {
            val preference = PreferenceManager.getDefaultSharedPreferences(context)
            preference.edit()
                .putInt("editor_background_option", type)
                .apply()
        }
    }


}
