/*
 * Builds a File in the temp directory whose name is a fixed skin name followed by the extension
 * ZipActivity.getZipFileExtension returns for 2.
 */
package in.obbelio.customwidget.appwidget;

import android.content.Context;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.ZipActivity;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

import java.io.File;

public class BuzzLauncherUtils {

    public static final String BUZZ_LAUNCHER_SKIN = "uccw_buzz_launcher";

    @NonNull
    public static File getBuzzLauncherUzipFile(Context context, int size) {
        final String name =  BUZZ_LAUNCHER_SKIN + ZipActivity.getZipFileExtension(2);
        return new File(UccwFileUtils.getTempDir(context), name);
    }
}
