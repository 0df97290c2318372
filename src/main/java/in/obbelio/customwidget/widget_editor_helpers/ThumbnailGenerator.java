/*
 * Writes a smaller PNG copy of a bitmap to a file path, keeping its aspect ratio, then removes
 * that path from the app's bitmap memory cache so the cache does not keep an older image for it.
 * Any IOException or NoClassDefFoundError is swallowed, leaving no thumbnail.
 */
package in.obbelio.customwidget.widget_editor_helpers;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import in.obbelio.customwidget.MyApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ThumbnailGenerator {

	private Bitmap bitmap;
	private String filePath;

	public ThumbnailGenerator(Bitmap bitmap, String filePath) {
		this.bitmap = bitmap;
		this.filePath = filePath;
	}

	public void generateThumbnail() {
		Bitmap resizedBitmap;
		try {
			OutputStream fOut = new FileOutputStream(filePath);
			float aspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
			// keep the thumbnail area near 22500 pixels at the same aspect ratio
			int height = (int) Math.sqrt(22500.0F / aspectRatio);
			// For example, a 400x200 bitmap has a ratio of 2, so the height is sqrt(11250), about
			// 106, and the width is 212.
			int width = (int) (aspectRatio * height);
			resizedBitmap = ThumbnailUtils.extractThumbnail(bitmap, width,
					height);

			/*
			 * Compress the image
			 */
			resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.close();

			// Eviction happens only after the file is closed, and is skipped when writing throws.
			MyApplication.getBitmapMemoryCache().remove(filePath);
		} catch (NoClassDefFoundError e) {
		} catch (IOException e) {

		}

	}

}
