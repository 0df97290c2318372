/*
 * Creates the app's folders on external storage and does nothing when that storage is not
 * writable. The skins folder gets an empty .nomedia file, which keeps media scanners from indexing
 * its images, and a failure to create it is ignored. mkdir creates only the last folder, while
 * mkdirs also creates missing parents.
 */
package in.obbelio.customwidget.util;

import android.content.Context;

import in.obbelio.customwidget.uccw.UccwFileUtils;

import java.io.File;
import java.io.IOException;

public class LocalDataDirsManager {
    
    private Context context;

    public LocalDataDirsManager(Context context) {
        this.context = context;
    }
    
    public void createDirs() {
        if (FileUtils.isExternalStorageWritable()) {
            UccwFileUtils.getLocalUccwSkinsDirectory().mkdir();
            File nomedia = new File(UccwFileUtils.getLocalUccwSkinsDirectory(),
                    ".nomedia");
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
            }
            UccwFileUtils.getWeatherImagesDirectory().mkdirs();
            UccwFileUtils.getImageFontsDirectory().mkdirs();
            UccwFileUtils.getUccwOutputDir().mkdir();
            UccwFileUtils.getTempFolder(context).mkdir();
        }
    }
}
