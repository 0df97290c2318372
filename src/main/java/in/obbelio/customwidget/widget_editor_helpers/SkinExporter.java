package in.obbelio.customwidget.widget_editor_helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.OldWidget;
import in.obbelio.utility.UccwFileUtils;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

import unnamed.ExportItemClickListener;
import unnamed.ExportConfirmClickListener;
import unnamed.SkinExportFinishListener;

/**
 * Helper Class for exporting a skin. Shows dialog to
 * edit file name of skin, exports, and then shows result.
 * 
 */
public class SkinExporter {

	/**
	 * Mode for exporting skin, saving as .uzip
	 */
	public static final int SAVE_SKIN_MODE = 0;

	/**
	 * Mode for exporting skin, saving as .zip
	 */
	public static final int SAVE_APK_SKIN_MODE = 1;

	/**
	 * Mode for exporting skin and sharing the exported file
	 */
	public static final int SHARE_SKIN_MODE = 2;
	
	
	private OldWidget widget;
	private Activity activity;
	private int mode;
	private String exportedName;

	public static Activity getActivity(SkinExporter skinExporter) {
		return skinExporter.activity;
	}

	/**
	 * 
	 * @param activity
	 *            Activity that will be the context for operation.
	 * @param widget
	 *            the widget object to be exported.
	 * @param mode
	 *            Acceptable values: {@link #SAVE_APK_SKIN_MODE},
	 *            {@link #SAVE_SKIN_MODE} or {@link #SHARE_SKIN_MODE}
	 */
	public SkinExporter(Activity activity, OldWidget widget, int mode) {
		this.activity = activity;
		this.widget = widget;
		this.mode = mode;
	}

	/**
	 * Call this method to save skin. Takes care of everything for you
	 * alert dialog for entering name<br>
	 * performs export<br>
	 * shows result<br>
	 */
	public void exportSkin() {
		final LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View layout = inflater.inflate(R.layout.alert_save_uzip,
				(ViewGroup) activity.findViewById(R.id.save_app_root));
		final EditText etUzipName = (EditText) layout
				.findViewById(R.id.et_skin_grid_size_x);
		// String.replace removes every ".uccw" in the name, not just a trailing one.
		etUzipName.setText(widget.getWidgetInfo().getSkinEntry().getSkinName()
				.replace(".uccw", ""));

		// The property picker is shown only in SAVE_APK_SKIN_MODE and only when at least one
		// editable property exists. Otherwise the list and hint stay hidden.
		if (mode == SAVE_APK_SKIN_MODE) {

			ExternalSkinEditablePropertiesEntryAdapter adapter = new ExternalSkinEditablePropertiesEntryAdapter(
					activity, widget);
			if (adapter.getCount() > 0) {
				ListView listView = (ListView) layout.findViewById(R.id.lv_list);
				listView.setVisibility(View.VISIBLE);
				listView.setAdapter(adapter);

				listView.setOnItemClickListener(new ExportItemClickListener(
						this, listView));
				TextView textViewHint = (TextView) layout
						.findViewById(R.id.tv_hint);
				textViewHint.setVisibility(View.VISIBLE);
				textViewHint
						.setText(activity
								.getString(R.string.edit_properties_to_select_external_properties));
			}
		}
		activity.getResources().getText(R.string.enter_skin_name);

		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.enter_file_name);
		builder.setView(layout);
		builder.setPositiveButton(android.R.string.ok,
				new ExportConfirmClickListener(this, etUzipName));
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.create().show();
	}

	/**
	 * Called with the name the user confirmed. The name is applied to the widget and kept for
	 * showExportResult.
	 */
	public static void startExport(SkinExporter skinExporter, String skinName) {
		skinExporter.widget.setName(skinName);
		// Only the base name, without extension, reaches UzipCreater. The fourth argument is true
		// only in SAVE_APK_SKIN_MODE.
		skinExporter.exportedName = FilenameUtils.getBaseName(skinName);
		/* Export skin */
		new UzipCreater(skinExporter.activity, skinExporter.widget, FilenameUtils.getBaseName(skinName), skinExporter.mode == SAVE_APK_SKIN_MODE, false,
				new SkinExportFinishListener(skinExporter)).execute();
	}

	/**
	 * Shares the exported file, or shows a dialog with its location.
	 **/
	public static void showExportResult(SkinExporter skinExporter) {
		// SAVE_APK_SKIN_MODE produces a .zip. SAVE_SKIN_MODE and SHARE_SKIN_MODE produce a .uzip.
		String extension = (skinExporter.mode == SkinExporter.SAVE_APK_SKIN_MODE) ? ".zip" : ".uzip";

		File outputFile = new File(UccwFileUtils.getOutputFolder(),
				skinExporter.exportedName + extension);

		StringBuilder message = new StringBuilder();
		message.append("Skin saved at:\n\n")
		.append(outputFile.toString());
			
		// Share mode opens a chooser with the file attached and does not show the location
		// message.
		if(skinExporter.mode == SkinExporter.SHARE_SKIN_MODE){
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, FilenameUtils.getBaseName(outputFile.toString()));
	        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputFile));
	        shareIntent.setType("*/*");
	        // The flag lets the receiving app read the shared file URI.
	        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	        skinExporter.activity.startActivity(Intent.createChooser(shareIntent, skinExporter.activity.getString(R.string.send_to)));
		}
		else {
			final AlertDialog.Builder builder = new AlertDialog.Builder(skinExporter.activity);
			builder.setMessage(message.toString());
			builder.setPositiveButton(android.R.string.ok, null);
			builder.create().show();
		}
	}

	public static void showExportError(SkinExporter skinExporter) {
		Toast.makeText(
				skinExporter.activity,
				skinExporter.activity.getString(R.string.toast_unable_to_save_skin),
				Toast.LENGTH_LONG).show();
	}
}
