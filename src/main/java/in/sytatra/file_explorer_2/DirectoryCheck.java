package in.sytatra.file_explorer_2;

import java.io.File;

public final class DirectoryCheck {
    /**
     * True only if s, resolved relative to file, names an existing directory.
     */
    public static boolean isDirectory2(File file, String s) {
        return new File(file, s).isDirectory();
    }

}
