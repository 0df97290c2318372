/*
 * Checks a proposed skin name and, when it fails a check, returns the name followed by the first
 * failing check's message, or null when it passes.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin

import android.content.Context
import android.text.TextUtils
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.uccw_skins_helper.UccwUtils

object SkinNameUtils {

    fun buildNameLabel(context: Context, name: String): String? {
        // Checks run in order, so an empty name reports only the empty-name message.
        val errorResId = when {
            TextUtils.isEmpty(name) -> R.string.empty_name
            !UccwUtils.isValidSkinName(name) -> R.string.err_bad_chars
            UccwUtils.skinExists(name, UccwFileUtils.getLocalSkinsDir()) -> R.string.widget_name_exists
            else -> 0
        }
        // Zero marks a passing name, so the result is null.
        return errorResId.takeIf { it != 0 }?.let {
            "$name - ${context.getString(it)}"
        }
    }
}
