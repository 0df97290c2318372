/*
 * Holds, unchanged after construction, the source image Uri, output file, target size and result
 * callback for one image-copy job, the same inputs that ImageUtils.saveUriImageToFile takes.
 */
package in.obbelio.customwidget.util;

import android.net.Uri;

import java.io.File;

public class ImageToAssignMeta {

    private Uri inputUri;
    private File outputFile;
    private int desiredWidth;
    private int desiredHeight;
    private ResultObserver resultObserver;

    public ImageToAssignMeta(Uri inputUri, File outputFile, int desiredWidth,
	    int desiredHeight, ResultObserver resultObserver) {
	this.inputUri = inputUri;
	this.outputFile = outputFile;
	this.desiredWidth = desiredWidth;
	this.desiredHeight = desiredHeight;
	this.resultObserver = resultObserver;
    }

    public Uri getInputUri() {
	return inputUri;
    }

    public File getOutputFile() {
	return outputFile;
    }

    public int getDesiredWidth() {
	return desiredWidth;
    }

    public int getDesiredHeight() {
	return desiredHeight;
    }

    public ResultObserver getResultObserver() {
	return resultObserver;
    }

    /**
     * Callback that reports whether the job finished, or the exception it failed with.
     */
    public interface ResultObserver {
	public void onSuccess();
	public void onError(Exception exception);
    }
}
