package in.sytatra.file_explorer_2;

import java.io.File;

public final class DirectoryCheck {
    /**
     * True only if name, resolved relative to file, names an existing directory.
     */
    public static boolean isDirectory(File file, String name) {
        return new File(file, name).isDirectory();
    }

}
