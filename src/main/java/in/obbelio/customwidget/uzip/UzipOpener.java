/*
 * Extracts a zip file into a target folder and binds the skin it contains to a home-screen widget.
 * install runs unzip first, then registers destDir/<zip base name>.uccw for widgetId with the
 * app-wide HomescreenWidgets, and then asks HomescreenWidgetsUpdateService to refresh that widget.
 * unzip recreates entry folders under the UnZipper target directory and skips entries whose
 * canonical path falls outside it. Any exception ends extraction without being reported. Instances
 * come from Builder, which supplies the context, the zip file, the destination and the widget id.
 */
package in.obbelio.customwidget.uzip;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.homescreen_widgets.HomescreenWidgets;
import in.obbelio.customwidget.homescreen_widgets_update.HomescreenWidgetsUpdateService;
import in.obbelio.customwidget.util.UnZipper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FilenameUtils;

//Opens a uzip into a folder and applies its skin to a widget
public class UzipOpener {

    public final Context context;
    public final File uzipFile;
    public File destDir;
    public String baseName;
    public final int widgetId;

    private UzipOpener(Builder builder) {
        context = builder.context;
        uzipFile = builder.uzipFile;
        destDir = builder.destDir;
        widgetId = builder.widgetId;
        // This is the zip name without its folder or extension, so /sd/theme.uzip gives theme.
        // getUccwFile then looks for theme.uccw directly inside destDir.
        baseName = FilenameUtils.getBaseName(uzipFile.toString());
    }

    public boolean install() {
        // unzip reports no outcome, so install returns true whatever was extracted.
        unzip();

        HomescreenWidgets homescreenWidgets = MyApplication.homescreenWidgets;
        // The skin is registered only after extraction, so the .uccw file is already on disk when
        // the widget update request follows.
        homescreenWidgets.setSkinInfoForId(widgetId, getUccwFile());

        HomescreenWidgetsUpdateService.requestWidgetUpdate(context, widgetId);
        return true;
    }

    @NonNull
    public File getUccwFile() {
        return new File(destDir, baseName + ".uccw");
    }

    public void unzip() {
        UnZipper unZipper = new UnZipper(uzipFile, destDir);
        File destinationFile = new File(unZipper.targetDir, "");
        if (!destinationFile.isDirectory()) {
            destinationFile.mkdirs();
        }

        FileInputStream in = null;
        ZipInputStream zip = null;

        try {
            in = new FileInputStream(unZipper.zipFile);
            zip = new ZipInputStream(in);
            ZipEntry zipEntry;
            byte[] buffer = new byte[1024];
            int count;

            while ((zipEntry = zip.getNextEntry()) != null) {
                // Skip entries that would end up outside the target directory
                File entryFile = new File(unZipper.targetDir, zipEntry.getName());
                // Adding the separator to the prefix stops a sibling folder such as skinsX from
                // matching skins. It also rejects entries like ".." or "." that resolve to the
                // target folder itself or above it.
                if (!entryFile.getCanonicalPath().startsWith(unZipper.targetDir.getCanonicalPath() + File.separator)) {
                    zip.closeEntry();
                    continue;
                }

                // This keeps the path up to and including the last '/', so fonts/a.ttf gives
                // fonts/. A name without '/' resolves to the target folder itself.
                String name = zipEntry.getName().substring(0, zipEntry.getName().lastIndexOf('/') + 1);
                File entryFolder = new File(unZipper.targetDir, name);
                if (!entryFolder.isDirectory()) {
                    entryFolder.mkdirs();
                }
                // A directory entry only needs the folder created just above it, so nothing is
                // copied for it.
                if (zipEntry.isDirectory()) {
                    zip.closeEntry();
                    continue;
                }
                // Filename
                String filename = new File(unZipper.targetDir.toString(), zipEntry.getName()).toString();
                Log.d("uccw3.0", "in.obbelio.customwidget.util.UnZipper.unzip - " + filename);
                // Continueing to read through all of the file
                FileOutputStream fout = new FileOutputStream(filename);

                // Reading the entry file / files into the buffer
                while ((count = zip.read(buffer)) > 0) {
                    // Writing the file to destination
                    fout.write(buffer, 0, count);
                }

                // Closing the file and stream
                zip.closeEntry();
                fout.close();
            }
        } catch (Exception ignored) {

        } finally {
            // The two streams are closed in separate try blocks, so a failure closing one still
            // lets the other be closed.
            try {
                if (zip != null) {
                    zip.close();
                }
            } catch (IOException ignored) {
            }

            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * setSources does not set widgetId; assign the public field before calling build, or it stays
     * 0. build needs a non-null uzipFile because the constructor reads its name.
     */
    public static class Builder {
        public Context context;
        public File uzipFile;
        public File destDir;
        public boolean enabled;
        public int widgetId;

        @NonNull
        public UzipOpener build() {
            return new UzipOpener(this);
        }

        @NonNull
        public Builder setSources(Context context, File uzipFile, File destDir) {
            this.context = context;
            this.uzipFile = uzipFile;
            this.destDir = destDir;
            return this;
        }
    }
}
