/*
 * Holds a zip file and its target directory as a pair of final fields and does no extraction
 * itself.
 */
package in.obbelio.customwidget.util;

import java.io.File;

/** The zip file to extract and the directory its entries go to. */
public class UnZipper {

    public final File zipFile;
    public final File targetDir;

    public UnZipper(File zipFile, File targetDir) {
        this.zipFile = zipFile;
        this.targetDir = targetDir;
    }
}
