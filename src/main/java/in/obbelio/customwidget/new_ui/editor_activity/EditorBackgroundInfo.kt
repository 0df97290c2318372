/*
 * Stores and restores the editor's background choice as a type and color pair in the default
 * shared preferences, with 0 as the default for both when nothing is saved. Saving a color also
 * sets the type to 1, while saving a type leaves the stored color alone.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity

import android.content.Context
import androidx.preference.PreferenceManager

class EditorBackgroundInfo(
    val type: Int,
    val color: Int
){
    companion object {

        fun loadBackgroundInfo(context: Context): EditorBackgroundInfo{

            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val backgroundType = preferences.getInt("editor_background_option", 0)
            val backgroundColor = preferences.getInt("editor_background_color", 0)
            return EditorBackgroundInfo(backgroundType, backgroundColor)
        }

        fun saveBackgroundColor(context: Context, backgroundColor: Int) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Setting the option to 1 here means a later load returns type 1 with this color.
            preferences.edit().putInt("editor_background_option", 1).putInt("editor_background_color", backgroundColor).apply()
        }

        fun saveBackgroundType(context: Context, backgroundType: Int) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // The color key is left unchanged, so choosing type 1 again brings back the last saved
            // color.
            preferences.edit().putInt("editor_background_option", backgroundType).apply()
        }
    }

    override fun equals(other: Any?) =  (
            this === other
                    || ((other is EditorBackgroundInfo)
                    && type == other.type
                    && color == other.color))

    /**
     * For example, type 1 and color 5 give 36.
     */
    override fun hashCode() =
        type * 31 + color

    override fun toString() =
        "EditorBackgroundInfo(type=$type, color=$color)"
}
