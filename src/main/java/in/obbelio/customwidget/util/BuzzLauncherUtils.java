/*
 * Names a file in the temp folder called uccw_buzz_launcher, with the extension ZipActivity
 * returns for 2.
 */
package in.obbelio.customwidget.util;

import android.content.Context;

import in.obbelio.customwidget.ZipActivity;
import in.obbelio.customwidget.uccw.UccwFileUtils;

import java.io.File;

public class BuzzLauncherUtils {

    public final static String BUZZ_LAUNCHER_SKIN = "uccw_buzz_launcher";

    public static File getBuzzLauncherUzipFile( Context context ) {
        return new File(UccwFileUtils.getTempFolder( context ), BUZZ_LAUNCHER_SKIN +
                ZipActivity.getZipFileExtension(2) );
    }
}
