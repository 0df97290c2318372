package in.obbelio.customwidget.buzz_launcher;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.view.a_2;

import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

import java.io.File;

public class BuzzLauncherUtils {

    /**
     * Only builds a path in the temp dir, named by what a_2.a returns for the two strings. No file
     * is created.
     */
    @NonNull
    public static File getBuzzLauncherFile(Context context) {
        return new File(UccwFileUtils.getTempDir(context),
                a_2.a("uccw_buzz_launcher", ".uzip"));
    }

}
