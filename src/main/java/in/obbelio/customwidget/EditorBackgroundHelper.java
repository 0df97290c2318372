/*
 * Sets the editor's background from a stored option: 0 is a drawable resource, 1 is a color and 2
 * is the device wallpaper. changeEditorBackground saves the option under
 * "editor_background_option" and then applies it, while setUserSelectedEditorBackground reapplies
 * whatever was saved. The flag passed to applyBackground decides whether option 1 opens a color
 * picker or reuses the stored "custom_editor_background_color".
 */
package in.obbelio.customwidget;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import in.obbelio.utility.MyColor;

import unnamed.EditorBackgroundColorListener;

import yuku.ambilwarna.AmbilWarnaDialog;

public class EditorBackgroundHelper {

	private WidgetEditorActivityNewInterface activity;
	private ImageView editorView;

	public EditorBackgroundHelper(WidgetEditorActivityNewInterface activity) {
		this.activity = activity;
		editorView = activity.getEditorView();
	}

	public void setUserSelectedEditorBackground() {
		SharedPreferences preferences = activity.getPreferences(0);
		// Option 0 is used when nothing has been saved yet.
		int backgroundOption = preferences.getInt(
				"editor_background_option", 0);
		applyBackground(backgroundOption, false);
	}

	public void changeEditorBackground(int backgroundOption) {
		SharedPreferences preferences = activity.getPreferences(0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("editor_background_option", backgroundOption);
		// commit writes synchronously, so the option is stored before the background changes.
		editor.commit();
		applyBackground(backgroundOption, true);
	}

	private void applyBackground(int backgroundOption, boolean isUserSelected) {
		switch (backgroundOption) {

		case 0:

			activity.editorBackgroundView.setBackgroundDrawable(activity.getResources()
					.getDrawable(2130837639));
			break;

		case 1:

			// Only a fresh user choice opens the color picker. Restoring at startup shows the
			// stored color without a dialog, with -1 as the default when no color was saved.
			if (isUserSelected) {
				AmbilWarnaDialog dialog = new AmbilWarnaDialog(
						activity.context, -1, new EditorBackgroundColorListener(
								this), MyColor.getRecentColors(activity.context));
				dialog.show();
			} else {
				SharedPreferences preferences = activity.getPreferences(0);
				int color = preferences.getInt(
						"custom_editor_background_color", -1);
				activity.editorBackgroundView.setBackgroundColor(color);
			}
			break;

		case 2:

			// Option 2 uses the current wallpaper drawable. Any other option value matches no case
			// and leaves the background as it was.
			WallpaperManager wallpaperManager = WallpaperManager
					.getInstance(activity);
			Drawable wallpaperDrawable = wallpaperManager
					.getDrawable();
			activity.editorBackgroundView.setBackgroundDrawable(wallpaperDrawable);
		}
	}
}
