/*
 * Computes, in its constructor, every file location needed to save a skin under a new name. The
 * local skin file and thumbnail folder come from name; the output .uccw path and thumbnail names
 * come from the base name of skinDir.
 */
package in.obbelio.customwidget;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class SaveUzipWithDifferentNameDataModel {

    public SaveUzipWithDifferentNameDataModel(File destStorageDirectory, @NonNull File skinDir, String name) {
        this.name = name;
        skinFile = new File(UccwFileUtils.getLocalSkinPath(name));
        thumbDir = UccwFileUtils.getLocalSkinFolder(this.name);
        // getBaseName drops folders and extension: skinDir /a/Clock.zip with destination /out
        // gives outputPath /out/Clock.uccw and thumbFile Clock_thumb.png in thumbDir, while
        // namedThumbFile uses name instead of Clock.
        outputFile = new File(destStorageDirectory + File.separator +
                FilenameUtils.getBaseName(skinDir.toString()));
        outputPath = outputFile + ".uccw";
        thumbFile = new File(thumbDir, FilenameUtils.getBaseName(skinDir.toString()) + "_thumb.png");
        namedThumbFile = new File(thumbDir, name + "_thumb.png");
    }

    public String name;
    public File skinFile;
    public File thumbDir;
    public File outputFile;
    public String outputPath;
    public File thumbFile;
    public File namedThumbFile;
}
