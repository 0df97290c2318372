/*
 * Builds an error label for a proposed skin name, or returns null when the name is usable.
 */
package in.obbelio.customwidget.uccw_skins_helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.R;

public class SkinNameUtils {
    /**
     * The checks run in order and the first match wins: empty, invalid, then already present in
     * the local skins directory. For example, a.b gives "a.b - " followed by the invalid-name
     * message.
     */
    public static String buildDisplayName(@NonNull Context context, @NonNull
            String skinName) {
        int messageId;
        if(TextUtils.isEmpty(skinName))
        {
            messageId = R.string.error_empty_skin_name;
        }
        else if(!UccwUtils.isValidSkinName(skinName)){
            messageId = R.string.error_invalid_skin_name;
        } else if(UccwUtils.skinExists(skinName,
                UccwFileUtils.getLocalSkinsDir())){
            messageId = R.string.error_skin_existst;
        } else {
            return null;
        }
        return skinName + " - " + context.getString(messageId);
    }
}
