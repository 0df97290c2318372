package in.sytatra.file_explorer_2;

import java.io.File;

public final class DirectoryCheck {
    /**
     * True only if name, resolved relative to dir, names an existing directory.
     */
    public static boolean isDirectory(File dir, String name) {
        return new File(dir, name).isDirectory();
    }

}
