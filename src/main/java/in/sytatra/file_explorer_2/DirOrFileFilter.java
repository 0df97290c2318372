/*
 * Filters directory entries by type for FilenameFilter-based listings. Mode 0 keeps only names
 * that resolve to a directory under dir, and any other mode keeps only names that do not; the two
 * shared instances cover the two modes.
 */
package in.sytatra.file_explorer_2;

import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;

public final class DirOrFileFilter implements FilenameFilter {

    public static final DirOrFileFilter dirFilter = new DirOrFileFilter(0);
    public static final DirOrFileFilter fileFilter = new DirOrFileFilter(1);

    // 0 accepts only directories, any other value only non-directories
    public final int mode;

    public DirOrFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File dir, String name) {
        File child;
        boolean check = false;
        switch(mode){
            case 0:
                child = new File(dir, name);
                Log.d("file_explorer_2", "FileUtils.accept: dirs: "+ child);
                check = child.isDirectory();
                break;
            default:
                // A name that does not exist on disk also passes here, because isDirectory is
                // false for it.
                check = !new File(dir, name).isDirectory(); // accept only non-directories
                break;
        }
        return check;
    }

}
