/*
 * Restores a skin into local storage from one of two sources. An APK skin's input stream is
 * written to a per-package local file. An old-format skin file is copied to the local skin path.
 * Both methods report the outcome as a boolean instead of throwing.
 */
package in.obbelio.customwidget.uccw_skins_helper;

import android.content.Context;
import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.util.MyFileUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class RestoreSkins {

    /**
     * The destination is derived from the package name and skin name. An IOException from reading
     * or writing is printed and turned into a false result.
     */
    public static Boolean restoreApkSkin(Context context, @NonNull UccwSkinInfo skinInfo) {
        File localSkinApkFile = UccwFileUtils.getApkSkinLocalFile(context, skinInfo.getPackageNameOfApkSkin(),
                skinInfo.getSkinName());

        try {
            FileUtils.copyInputStreamToFile(UccwFileUtils.getInputStreamForApkSkin(context, skinInfo),
                    localSkinApkFile);

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean restoreLocalSkin(@NonNull UccwSkinInfo skinInfo) {
        File oldFormatFile = UccwFileUtils.getOldFormatFile(skinInfo);

        File destinationFile = new File(UccwFileUtils.getLocalSkinPath(skinInfo.getSkinName()));

        // The result is exactly what the channel copy reports.
        return MyFileUtils.copyFileUsingFileChannels(oldFormatFile, destinationFile);
    }
}
