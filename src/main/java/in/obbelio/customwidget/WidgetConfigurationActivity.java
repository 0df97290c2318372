/*
 * Configures a newly placed home-screen widget. It reads the widget id and the provider's minimum
 * size from the launching intent, and sets a cancelled result first, so the placement is cancelled
 * unless a skin is applied. Skins are listed through a support loader that the activity serves
 * itself. A stored share-mode flag can raise a dialog offering to share a skin. Picking a uzip
 * file hands the path to UzipToAppWidgetSetter with this activity as its TaskListener;
 * onTaskFinish then refreshes the widget, counts it in analytics and returns RESULT_OK with the
 * widget id.
 */
package in.obbelio.customwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;

import in.obbelio.customwidget.android_activity.SkinsAdapter;
import in.obbelio.customwidget.android_activity.UzipToAppWidgetSetter;
import in.obbelio.customwidget.object.SkinEntry;
import in.obbelio.customwidget.widget_editor_helpers.TaskListener;
import in.obbelio.utility.AppMessages;
import in.obbelio.utility.MyIntents;
import in.obbelio.utility.UccwFileUtils;

import java.util.List;

import org.apache.commons.io.FilenameUtils;

import unnamed.SkinShareOkListener;
import unnamed.SkinShareCancelListener;
import unnamed.SkinLongClickListener;
import unnamed.EmptySkinClickListener;
import unnamed.SkinClickListener;
import unnamed.UzipImportTask;

public class WidgetConfigurationActivity extends AdViewActivity implements
		LoaderCallbacks<List<SkinEntry>>, TaskListener {

	/**
	 * Stays INVALID_APPWIDGET_ID when the intent has no extras; every widget update and the
	 * returned result use this value.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	/**
	 * Request code for the uzip picker; onActivityResult acts only on results carrying this code.
	 */
	protected static final int REQ_CODE_OPEN_UZIP = 21;

	public static final int SKINS_LOADER_ID = 1;

	/**
	 * Preference keys: IS_SHARE_SKIN_MODE is the flag that triggers the share dialog, and
	 * SHARE_MODE_SKIN holds the path of the skin to offer.
	 */
	public static final String SHARE_MODE_SKIN = "share_mode_skin";
	public static final String IS_SHARE_SKIN_MODE = "is_share_skin_mode";

	/**
	 * 800 is kept only when the provider info is not read; otherwise both values come from
	 * AppWidgetProviderInfo.
	 */
	private int minWidth = 800;
	private int minHeight = 800;
	private ListView listView;
	private AppWidgetManager appWidgetManager;
	private Context context3;
	private Activity activity;
	private TaskListener taskListener;
	private UccwAnalytics analytics;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Find the widget id from the intent.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// With no extras at all, the id lookup and the size lookup are both skipped.
		if (extras != null) {
			appWidgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);

			// If they gave us an intent without the widget id, just bail.
			if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
				finish();
			}

			AppWidgetManager appWidgetManager2 = AppWidgetManager
					.getInstance(this);
			AppWidgetProviderInfo appWidgetInfo = appWidgetManager2
					.getAppWidgetInfo(appWidgetId);

			if (appWidgetInfo == null) {
				finish();
			} else {
				minWidth = appWidgetInfo.minWidth;
				minHeight = appWidgetInfo.minHeight;
			}

		}

		// These fields all point at this activity, so listeners and callbacks created later can
		// reach it as a context, an activity or a task listener.
		context3 = this;
		activity = this;
		taskListener = this;
		setContentView(R.layout.activity_main);
		// Set before anything else can finish the activity, so backing out or any early finish
		// reports a cancelled result and the host discards the unconfigured widget.
		setResult(RESULT_CANCELED);

		analytics = new UccwAnalytics(this);

		listView = (ListView) findViewById(R.id.lv_skins);
		listView.setEmptyView(findViewById(android.R.id.empty));
		listView.setOnItemLongClickListener(new SkinLongClickListener(this));

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context3);
		SharedPreferences.Editor editor = prefs.edit();

		/*
		 * Asking for Share Mode
		 */

		boolean isShareSkinMode = prefs.getBoolean(IS_SHARE_SKIN_MODE, false);

		if (isShareSkinMode) {
			String skinLocation = prefs.getString(SHARE_MODE_SKIN, null);
			// The dialog shows only when share mode is on and a path is stored. Both the message
			// and the thumbnail use the base name, so "/sdcard/x/MySkin.uzip" shows as "MySkin".
			// The editor goes to both buttons so each can change these preferences.
			if (skinLocation != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				StringBuilder sb = new StringBuilder(
						getString(R.string.shre_wth_frndz));
				sb.append("\n");
				sb.append(FilenameUtils.getBaseName(skinLocation));
				builder.setMessage(sb.toString());
				ImageView imageView = new ImageView(context3);
				String thumbPath = UccwFileUtils
						.getThumbnail(FilenameUtils.getBaseName(skinLocation));
				Bitmap thumb = BitmapFactory.decodeFile(thumbPath);
				imageView.setImageBitmap(thumb);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				builder.setView(imageView);
				builder.setPositiveButton(android.R.string.ok,
						new SkinShareOkListener(this, skinLocation, editor));
				builder.setNegativeButton(android.R.string.cancel,
						new SkinShareCancelListener(this, editor));
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		}

		/*
		 * Loading skins
		 */

		LoaderManager loaderManager = getSupportLoaderManager();
		// initLoader creates the loader through onCreateLoader on first use, and forceLoad starts
		// the load at once; the skins arrive in onLoadFinished.
		loaderManager.initLoader(SKINS_LOADER_ID, null, this).forceLoad();

	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.edit_activity, menu);
		return super.onCreateOptionsMenu(menu);
	};

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// Opens the file picker; the chosen path comes back in onActivityResult under
		// REQ_CODE_OPEN_UZIP.
		case R.id.import_uzip_file:

			Intent intent = MyIntents
					.getIntentToImportUzipFile(WidgetConfigurationActivity.this);
			startActivityForResult(intent, REQ_CODE_OPEN_UZIP);

			break;

		// Runs the import task in the background; control then falls into default, which only
		// breaks.
		case R.id.import_uzip_from_sdcard:

			UzipImportTask task = new UzipImportTask(this);
			task.execute(new Void[0]);

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	};

	@Override
	protected void onPause() {
		super.onPause();

		// Refreshes the widget each time the activity leaves the foreground, for the id read in
		// onCreate.
		AppMessages.updateHomescreenWidget(context3, appWidgetId, 0);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		/*
		 * Reload the adapter.
		 */

		LoaderManager loaderManager = getSupportLoaderManager();
		// Reloads the skin list when the user comes back, so skins added while away show up;
		// nothing happens if the loader was never created.
		Loader<Object> loader = loaderManager.getLoader(SKINS_LOADER_ID);
		if (loader != null) {
			loader.forceLoad();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results are handled, so a cancelled picker leaves the widget unset and
		// the cancelled result stands. The setter runs on a new thread and receives taskListener,
		// which is this activity, so completion comes back through onTaskFinish.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case REQ_CODE_OPEN_UZIP:
				String uzipAddress = data
						.getStringExtra(AppConstants.INTENT_EXTRA_FOR_UZIP_FILE_ADDRESS);
				UzipToAppWidgetSetter uzipToAppWidgetSetter = new UzipToAppWidgetSetter(
						context3, taskListener, appWidgetId, uzipAddress);
				uzipToAppWidgetSetter.setUzipToHomescreenWidgetInNewThread();
				break;

			default:
				break;
			}

		}

	}

	@Override
	public void onTaskStart() {

	}

	/**
	 * Called when the uzip has been applied: it refreshes the views, adds one to the analytics
	 * widget count, then closes with a successful result.
	 */
	@Override
	public void onTaskFinish() {
		updateWidgetViews();
		analytics.updateNoOfWidgetsUsedOnHomescreenBy(1);
		finishWithResult();
	}

	private void updateWidgetViews() {
		RemoteViews views = new RemoteViews(context3.getPackageName(),
				2130903115);
		if (appWidgetManager != null) {
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

	private void finishWithResult() {
		Intent resultValue = new Intent();
		// The widget host expects the configured widget id in the result intent alongside
		// RESULT_OK.
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		setResult(RESULT_OK, resultValue);
		finish();
	}

	// ###################################################################################
	// Loader methods
	// ###################################################################################

	@Override
	public Loader<List<SkinEntry>> onCreateLoader(int id, Bundle args) {
		// Each call builds a new SkinsLoader bound to this activity.
		SkinsLoader loader = new SkinsLoader(context3, true);
		return loader;
	}

	/**
	 * Empties the current adapter when the loader's data goes away.
	 */
	@Override
	public void onLoaderReset(Loader<List<SkinEntry>> loader) {
		((SkinsAdapter) listView.getAdapter()).clear();

	}

	@Override
	@SuppressLint("NewApi")
	public void onLoadFinished(Loader<List<SkinEntry>> loader,
			List<SkinEntry> skinItems) {
		// An empty result gets one placeholder entry carrying the instructions text and a click
		// listener for that case, so the list never shows empty here. Each load installs a new
		// adapter and a new item click listener.
		if (skinItems.size() == 0) {
			skinItems.add(new SkinEntry(0, (String) getString(R.string.there_are_no_skins_yet_at_the_sdcard_click_below_for_instructions), null));
			listView.setOnItemClickListener(new EmptySkinClickListener(this));
		} else {
			listView.setOnItemClickListener(new SkinClickListener(this));
		}
		SkinsAdapter skinsAdapter = new SkinsAdapter(activity, skinItems);
		listView.setAdapter(skinsAdapter);
	}

}
