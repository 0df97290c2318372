/*
 * Opens a widget archive only when the source path's extension compares equal to ".uzip", passing
 * the path, the widget and a listener wrapped around this opener to an UnzipTask.
 */
package in.obbelio.customwidget.widget_editor_helpers;

import android.content.Context;

import in.obbelio.customwidget.object.OldWidget;
import in.obbelio.uccwlibrary.utility.StringUtil;

import unnamed.UnzipListener;

public class UzipOpener {

	private Context context;
	private OldWidget widget;
	
	public UzipOpener(Context context, OldWidget widget){
		this.context = context;
		this.widget = widget;
	}
	
	public void openUzip(String sourceUzipFile) {
		String extension = StringUtil.getFileExtensionFrom(sourceUzipFile);

		// Any other extension is ignored, with no task and no callback.
		if (extension.equals(".uzip")) {
			new UnzipTask(context, sourceUzipFile, widget, new UnzipListener(this))
					.performUnzip();
		}
	}
}
