/*
 * Only stores the source path, requested size and output file given at construction; all four are
 * final, and scaling and writing happen outside this class.
 */
package in.obbelio.customwidget.image;

import java.io.File;

/** An image file to be scaled to the requested size and written to the output file. */
public class ImageResizer {

    public final String path;
    public final int reqWidth;
    public final int reqHeight;
    public final File file;

    public ImageResizer(String path, int reqWidth, int reqHeight, File file) {
        this.path = path;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.file = file;
    }
}
