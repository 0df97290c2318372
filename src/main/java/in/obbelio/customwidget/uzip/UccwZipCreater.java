/*
 * Packs a skin into a zip at outputPath in this order: an optional thumbnail, each existing
 * referenced resource file or folder, and then the skin itself, serialized to a temp file after
 * its directory is rewritten. mode chooses three things: the skin file name (2 uses a fixed
 * launcher name), the directory rewrite, and whether every entry name passes through
 * Apk3SkinUtils.withJetSuffix (1). zipEntryTree recurses into folders and prefixes each file entry
 * with the base name of the skin file. zipFile copies one file into one entry. createZip owns the
 * stream and closes it; I/O errors on single files are caught inside zipFile and do not change its
 * result.
 */
package in.obbelio.customwidget.uzip;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.resource_getter.Apk3SkinUtils;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FilenameUtils;

public class UccwZipCreater {

    public UccwSkin skin;
    public String skinFileName;

    public String outputPath;

    /**
     * The constructor sets this to true. Clear it before calling createZip to leave the thumbnail
     * out.
     */
    public boolean includeThumbnail;

    /**
     * The values 0, 1 and 2 select a directory rewrite in createZip; any other value leaves the
     * skin directory unchanged.
     */
    public int mode;

    public UccwZipCreater(UccwSkin skin, String outputPath, int mode) {
        this.skin = skin;
        this.outputPath = outputPath;
        this.mode = mode;

        includeThumbnail = true;
        // This name supplies the folder prefix for entries. In mode 2 the prefix is always
        // uccw_buzz_launcher; otherwise a skin path such as /sd/clock.uccw gives the prefix clock.
        skinFileName = mode == 2 ? "uccw_buzz_launcher.uccw" : skin.skinInfo.getSkinFilePath();
    }

    public boolean createZip() {

        ZipOutputStream zipOutputStream;
        try {
            // If the output file cannot be opened, nothing is written and the method returns
            // false.
            zipOutputStream =
                    new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputPath)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        //add thumbnail to zip output stream
        if (includeThumbnail) {
            String thumbnailPath = skin.skinInfo.getThumbnail();
            // A null or empty thumbnail path skips the thumbnail entirely.
            if (!TextUtils.isEmpty(thumbnailPath)) {
                File temp = new File(thumbnailPath);
                Log.d("uccw3.0", "UccwZipCreater.zipThumbnail: " + temp);
                zipEntryTree(temp, temp.getName(), zipOutputStream);
            }
        }

        //get resource files used in skin
        //skip missing files, ";" entries and the folder of a local skin itself
        //add valid resource files to zip output stream
        for (String resourceFilePath : skin.getReferencedFilePaths()) {
            File resourceFile = new File(resourceFilePath);
            Log.d("uccw3.0", "UccwZipCreater.zipResourceFiles: " + resourceFile);

            boolean skipFile = false;
            String fileBaseName = FilenameUtils.getBaseName(resourceFile.toString());
            Log.d("uccw3.0", "UccwZipCreater.zipResourceFiles File base name: " + fileBaseName);

            // Resources that no longer exist on disk, entries whose base name is ";", and, for a
            // local skin, its own folder are all skipped. Skipping that folder keeps the whole
            // skin folder from being nested inside the zip.
            if (!resourceFile.exists()) {
                skipFile = true;
            } else if (";".equals(fileBaseName)) {
                skipFile = true;
            } else if (skin.skinInfo.isLocalSkin()) {
                if (resourceFile.isDirectory()) {
                    if (resourceFile.equals(UccwFileUtils.getLocalSkinFolder(skin.skinInfo.getSkinName()))) {
                        skipFile = true;
                    }
                }
            }

            if (skipFile) {
                Log.d("uccw3.0", "UccwZipCreater.zipResourceFiles skipping: " + resourceFile);
            } else {
                //Skip dummy uccw_buzz_launcher file in mode 2
                if (mode != 2 || !"uccw_buzz_launcher".equals(fileBaseName)) {
                    Log.d("uccw3.0", "UccwZipCreater.zipResourceFiles zipping : " + resourceFile);
                    zipEntryTree(resourceFile, resourceFile.getName(), zipOutputStream);
                }
            }
        }

        skin.updateSdcardRoot();

        //change skin directory according to mode
        switch (mode) {
            case 0:
                skin.setSkinDirectory(UccwFileUtils.getLocalSkinFolder(skin.skinInfo.getSkinName()).toString());
                break;

            case 1:
                skin.setSkinDirectory(FilenameUtils.getBaseName(skin.skinInfo.getSkinName()));
                break;

            case 2:
                skin.setSkinDirectory("uccw_buzz_launcher");
                break;
        }

        // The skin is written to a temp file and zipped through zipFile directly, so it lands at
        // the archive root without the folder prefix. The temp file is deleted afterwards.
        File tempSkinFile = new File(UccwFileUtils.getTempDir(skin.context), skinFileName);
        Log.d("uccw3.0", "in.obbelio.customwidget.zip.UccwZipCreater.zipUccwFile: " + tempSkinFile);
        tempSkinFile.getParentFile().mkdirs();
        skin.writeToFile(tempSkinFile);
        zipFile(tempSkinFile, tempSkinFile.getName(), zipOutputStream);
        tempSkinFile.delete();

        try {
            // Closing writes the end of the zip. If it fails, the method returns false even though
            // entries were already added.
            zipOutputStream.close();
        } catch (IOException e) {
            return false;
        }

        return true;
    }

    public final void zipEntryTree(
            @NonNull File source,
            String zipEntryName,
            @NonNull ZipOutputStream zipOutputStream) {

        // listFiles returns null for a folder that cannot be listed, and that folder adds nothing.
        // An empty folder adds no entry either, because only files become entries.
        if (source.isDirectory()) {
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    Log.d("uccw3.0", "UccwZipCreater.zipFolder: " + child);
                    // A child a.ttf inside the folder fonts gets the entry name fonts/a.ttf; on
                    // Android File.separator is '/'.
                    String childZipEntryName = zipEntryName + File.separator + child.getName();
                    Log.d("uccw3.0", "UccwZipCreater.zipFolder child: " + childZipEntryName);
                    zipEntryTree(child, childZipEntryName, zipOutputStream);
                }
            }
        } else {
            // For example, skinFileName /sd/clock.uccw with the entry fonts/a.ttf gives
            // clock/fonts/a.ttf.
            String zipEntryPath = FilenameUtils.getBaseName(skinFileName) + File.separator + zipEntryName;
            zipFile(source, zipEntryPath, zipOutputStream);
        }
    }

    public final void zipFile(
            @NonNull File fileToZip,
            String zipEntry,
            @NonNull ZipOutputStream zipOutputStream) {

        Log.d("uccw3.0", "UccwZipCreater.zipFile zipEntry: " + zipEntry);

        // A file that is missing at this point is skipped and only logged.
        if (!fileToZip.exists()) {
            Log.d("uccw3.0", "UccwZipCreater.zipFile file doesn't exist: " + fileToZip);
            return;
        }

        // In mode 1 every entry name passes through withJetSuffix, including the skin file
        // itself.
        String searchedEntryName = (mode == 1) ? Apk3SkinUtils.withJetSuffix(zipEntry) : zipEntry;

        try {
            // A duplicate entry name makes putNextEntry throw a ZipException, which is an
            // IOException, so that file is skipped and zipping continues.
            zipOutputStream.putNextEntry(new ZipEntry(searchedEntryName));

            // The file is copied in 2048-byte chunks, and each write uses only the count actually
            // read.
            byte[] buffer = new byte[2048];
            final BufferedInputStream origin;
            origin = new BufferedInputStream(new FileInputStream(fileToZip), 2048);
            int count;
            while ((count = origin.read(buffer, 0, 2048)) != -1) {
                zipOutputStream.write(buffer, 0, count);
            }

            zipOutputStream.closeEntry();
            origin.close();

        } catch (IOException ignored) {

        }
    }
}
