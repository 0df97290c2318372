/*
 * Checks a proposed skin name and turns the first failed rule into a user-facing message. It
 * returns null when the name passes every rule. The check reads the skins directory, so the result
 * depends on which skins already exist on disk.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin

import android.content.Context
import android.text.TextUtils
import androidx.annotation.StringRes
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.uccw_skins_helper.UccwUtils

object SkinNameUtils {

    /**
     * @return null if skin name is valid. An error string if name is not valid.
     */
    fun describeNameError(context: Context, name: String): String?{
        @StringRes
        val errorMessageId: Int
        // The first matching branch wins, in this order: empty, invalid characters, already
        // exists. A name that is both invalid and existing is reported as invalid.
        when {
            TextUtils.isEmpty(name) -> {
                errorMessageId = R.string.enter_skin_name
            }
            !UccwUtils.isValidSkinName(name) -> {
                errorMessageId = R.string.skin_name_with_invalid_chars
            }
            UccwUtils.skinExists(name, UccwFileUtils.getSkinsDirectory()) -> {
                errorMessageId = R.string.skin_already_exists
            }
            else -> { // valid
                return null
            }
        }

        // The message leads with the rejected name, for example "My Skin - " followed by the
        // resolved already-exists text.
        return "$name - ${context.getString(errorMessageId)}"
    }
}
