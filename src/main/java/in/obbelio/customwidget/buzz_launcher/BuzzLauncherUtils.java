package in.obbelio.customwidget.buzz_launcher;

import android.content.Context;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

import java.io.File;

public class BuzzLauncherUtils {

    /**
     * Only builds a path in the temp dir, "uccw_buzz_launcher.uzip". No file is created.
     */
    @NonNull
    public static File getBuzzLauncherFile(Context context) {
        return new File(UccwFileUtils.getTempDir(context),
                "uccw_buzz_launcher" + ".uzip");
    }

}
