/*
 * Collects the settings for a new widget skin through a dialog. createNewWidget records the screen
 * size, inflates the form, fills the grid and widget size fields from default shared preferences
 * (falling back to a 4x4 grid and a 4x2 widget) and a time-based name, then shows the dialog with
 * create and cancel listeners. Those listeners receive this object and read its private state
 * through the static accessors. Screen width and height are set only when createNewWidget runs, so
 * reading them earlier gives zero.
 */
package in.obbelio.customwidget.widget_editor_helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import in.obbelio.customwidget.R;

import unnamed.CreateWidgetClickListener;
import unnamed.CancelWidgetClickListener;

public class NewWidgetCreater {

	
	/**
	 * Kept here and reached by other classes only through getReadyListener.
	 */
	private NewWidgetCreater$NewWidgetReadyListener readyListener;
	private SharedPreferences preferences;
	/**
	 * Created once in the constructor and handed out through getPreferencesEditor, so every caller
	 * shares this one editor.
	 */
	private SharedPreferences.Editor preferencesEditor;
	private Activity activity;

	private int screenHeight;
	private int screenWidth;

	/**
	 * Each static accessor takes the instance, so the separate listener classes can read private
	 * fields without instance getters.
	 */
	public static Activity getActivity(NewWidgetCreater creater) {
		return creater.activity;
	}

	public static SharedPreferences.Editor getPreferencesEditor(NewWidgetCreater creater) {
		return creater.preferencesEditor;
	}

	public static int getScreenWidth(NewWidgetCreater creater) {
		return creater.screenWidth;
	}

	public static int getScreenHeight(NewWidgetCreater creater) {
		return creater.screenHeight;
	}

	public static NewWidgetCreater$NewWidgetReadyListener getReadyListener(NewWidgetCreater creater) {
		return creater.readyListener;
	}
	
	public NewWidgetCreater(Activity activity, NewWidgetCreater$NewWidgetReadyListener listener) {
		this.activity = activity;
		this.readyListener = listener;
		preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
		preferencesEditor = preferences.edit();
	}

	public void createNewWidget() {
		//get screen height, width
		DisplayMetrics metrics = new DisplayMetrics();
		// The pixel size of the default display at the moment the dialog opens is stored in fields
		// for the listeners to read.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		
		final View layout = activity.getLayoutInflater().inflate(R.layout.alert_create_widget, null);
		final EditText etGridSizeX = (EditText)layout.findViewById(R.id.et_skin_grid_size_x);       
		etGridSizeX.setText(String.valueOf(getGridSizeX()));
		final EditText etGridSizeY = (EditText)layout.findViewById(R.id.et_skin_grid_size_y);       
		etGridSizeY.setText(String.valueOf(getGridSizeY()));
		final EditText etWidgetSizeX = (EditText)layout.findViewById(R.id.et_widget_size_x);       
		etWidgetSizeX.setText(String.valueOf(getWidgetSizeX()));
		final EditText etWidgetSizeY = (EditText)layout.findViewById(R.id.et_widget_size_y);       
		etWidgetSizeY.setText(String.valueOf(getWidgetSizeY()));
		final EditText etSkinName = (EditText)layout.findViewById(R.id.et_new_skin_name);		       
		// The default name is "uccw_skin_" followed by the current time in milliseconds, so calls
		// made in different milliseconds propose different names.
		etSkinName.setText("uccw_skin_" + System.currentTimeMillis());

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(layout);     
		// The create listener gets the name and size fields themselves, so it reads whatever the
		// user typed when the button is pressed.
		builder.setPositiveButton(activity.getString(R.string.create), new CreateWidgetClickListener(this, etSkinName,
				etGridSizeX, etGridSizeY, etWidgetSizeX, etWidgetSizeY));
		builder.setNegativeButton(
				activity.getString(android.R.string.cancel),
				new CancelWidgetClickListener(this));
		builder.show();
	}

	public static int widgetSizeY(NewWidgetCreater creater) {
		return creater.getWidgetSizeY();
	}

	private int getWidgetSizeY() {
		// The key is "widget_size_y"; when nothing is stored yet the height defaults to 2, whereas
		// every other size here defaults to 4.
		return preferences.getInt("widget_size_y", 2);
	}

	public static int widgetSizeX(NewWidgetCreater creater) {
		return creater.getWidgetSizeX();
	}
	
	private int getWidgetSizeX() {
		return preferences.getInt("widget_size_x", 4);
	}

	public static int gridSizeY(NewWidgetCreater creater) {
		return creater.getGridSizeY();
	}

	private int getGridSizeY() {
		return preferences.getInt("grid_size_y", 4);
	}

	public static int gridSizeX(NewWidgetCreater creater) {
		return creater.getGridSizeX();
	}

	private int getGridSizeX() {
		// The four size getters are private; other classes reach them through the static gridSize
		// and widgetSize methods above.
		return preferences.getInt("grid_size_x", 4);
	}

	public static void showToast(NewWidgetCreater creater, int id) {
		Toast.makeText(creater.activity, creater.activity.getResources().getString(id), Toast.LENGTH_LONG)
		.show();
	}

}
