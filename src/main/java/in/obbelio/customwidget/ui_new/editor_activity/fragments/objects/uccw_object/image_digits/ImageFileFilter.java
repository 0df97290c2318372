/*
 * Filters directory listings either to subdirectories or to files whose extension is png, jpg or
 * jpeg, and offers one shared instance for each mode.
 */
package in.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

public final class ImageFileFilter implements FilenameFilter {

    public static final ImageFileFilter directoryFilter = new ImageFileFilter(0);
    public static final ImageFileFilter imageFilter = new ImageFileFilter(1);

    // 0 accepts directories, any other value accepts image files by extension
    public final int type;

    public ImageFileFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        switch (type) {
            case 0:
                // isDirectory is false for a path that does not exist, so only existing
                // subdirectories pass.
                return new File(dir, filename).isDirectory();

            default:
                // The match is case-sensitive and uses the text after the last dot, so "a.jpg"
                // passes, "a.JPG" and a name with no dot fail, and a directory named "x.png" also
                // passes.
                return CollectionsKt.listOf(new String[]{"png", "jpg", "jpeg"})
                        .contains(FilesKt.getExtension(new File(dir, filename)));
        }
    }
}
