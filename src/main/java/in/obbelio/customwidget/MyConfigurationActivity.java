/*
 * Runs as the configuration screen for a new home-screen widget: it reads the widget id and
 * minimum size from the launch intent, lists the available skins in the background, and offers
 * three paths: pick a listed skin, create a new blank skin, or import a .uzip archive chosen in
 * another activity. Each path runs an AsyncTask whose doInBackground sets RESULT_OK with the
 * widget id, builds a WidgetInfo and writes it to the cache under that id. Its onPostExecute then
 * pushes a layout to the widget and finishes. The tasks share the activity's mAppWidgetId, width,
 * height, editor and context fields, which onCreate sets.
 */
package in.obbelio.customwidget;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

import in.obbelio.customwidget.android_activity.FileManagerForSkinImport;
import in.obbelio.customwidget.android_activity.SkinEntry;
import in.obbelio.customwidget.android_activity.ViewHolder;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.file_io.ResourcesProvider;
import in.obbelio.customwidget.zip.MyUnzipClass;
import in.obbelio.utility.AppMessages;
import in.obbelio.utility.HomescreenWidgetsManager;
import in.obbelio.utility.MyBitmap;
import in.obbelio.utility.MyMath;
import in.obbelio.utility.MyPaint;
import in.obbelio.utility.Utility;

import java.io.File;

public class MyConfigurationActivity extends SherlockActivity {

	Button bCreateNewSkin;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	TextView tvConfigActivityInfo;

	/**
	 * Dimensions of widget to be used for creating new widget
	 */
	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID, width = 400,
			height = 400;
	Context context;
	ArrayAdapter<SkinEntry> adapter;
	ListView lvSkins;

	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		context = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();
		HomescreenWidgetsManager.lockWidgetUpdate(false, editor);

		// Set first so that leaving the screen without a choice reports cancellation for the
		// widget id; each task replaces it with RESULT_OK.
		setResult(RESULT_CANCELED);

		// Set the view layout resource to use.
		setContentView(R.layout.config_activity_layout);

		lvSkins = (ListView) findViewById(R.id.lvSkins);
		// The list fills asynchronously and the adapter is attached only in the task's
		// onPostExecute, so the count checked just below is taken before the list arrives; the
		// info text is set again once it does.
		new PopulateListViewAsyncTask().execute();

		lvSkins.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				SkinEntry skin = (SkinEntry) parent.getItemAtPosition(pos);
				new SetExistingSkinAsyncTask().execute(skin);
			}
		});

		tvConfigActivityInfo = (TextView) findViewById(R.id.tvConfigActivityInfo);
		if (lvSkins.getCount() == 0)
			tvConfigActivityInfo.setText("");

		// Find the widget id from the intent.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// mAppWidgetManager is obtained only here, and updateAppWidget relies on it.
			mAppWidgetManager = AppWidgetManager.getInstance(this);
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			// Set to desired width
			AppWidgetProviderInfo appWidgetInfo = mAppWidgetManager
					.getAppWidgetInfo(mAppWidgetId);
			// These sizes only feed the aspect ratio of a new skin; without extras they stay at
			// 400 by 400.
			width = appWidgetInfo.minWidth;
			height = appWidgetInfo.minHeight;
		}

		// If they gave us an intent without the widget id, just bail.
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			// finish() does not return from onCreate, so the buttons below are still wired up.
			finish();
		}

		// Create new skin for the widget of width and height
		bCreateNewSkin = (Button) findViewById(R.id.bCreateNewSkin);
		bCreateNewSkin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new SetNewSkinAsyncTask().execute();
			}
		});
		findViewById(R.id.openUzip).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(MyConfigurationActivity.this,
						FileManagerForSkinImport.class), REQ_CODE_IMPORT_SKIN);
			}
		});
	}

	private class SetNewSkinAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mDialog;

		protected void onPreExecute() {
			mDialog = Utility.getProgressDialog(context);
		}

		protected Void doInBackground(Void... apps) {
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					mAppWidgetId);
			setResult(RESULT_OK, resultValue);

			WidgetInfo widgetInfo = new WidgetInfo(context,
					MyPaint.getTextPaint());

			// The 1.0f factor forces float division: width 250 and height 110 give about 2.27
			// instead of the integer 2. The background height comes from MyMath.sqrt over 160000
			// and that ratio, and the width is that height times the ratio, truncated by the int
			// cast, so the background keeps the widget's shape.
			float aspectRatio = (1.0f * width) / (height);
			widgetInfo.background.setHeight(
					(int) MyMath.sqrt(
							160000,
							aspectRatio));
			widgetInfo.background.setWidth(
					(int) (widgetInfo.background.getHeight() * (aspectRatio)));
			// Both flags are set before the write so the cached copy carries them.
			widgetInfo.setInitializeHotspot(true);
			widgetInfo.setNewWidget(true);
			WidgetSettings widgetCache = new WidgetSettings(context);
			widgetCache.writeWidgetToCache(widgetInfo, mAppWidgetId);

			Intent updateIntent = new Intent("in.obbelio.customwidget.ITS_MY_CLOCK_WIDGET");
			updateIntent.putExtra("in.obbelio.customwidget.NEED_TO_UPDATE_WIDGET", true);
			sendBroadcast(updateIntent);
			return null;
		}

		/**
		 * Runs on the UI thread after the work; finishing here returns the RESULT_OK set in
		 * doInBackground.
		 */
		protected void onPostExecute(Void result) {
			updateAppWidget();
			mDialog.dismiss();
			finish();
		}
	}

	private class SetExistingSkinAsyncTask extends
			AsyncTask<SkinEntry, Void, Void> {
		private ProgressDialog mDialog;

		protected void onPreExecute() {
			mDialog = Utility.getProgressDialog(context);
		}

		protected Void doInBackground(SkinEntry... skinEntry) {
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,	mAppWidgetId);
			setResult(RESULT_OK, resultValue);
			WidgetSettings.ExportImportMode exim = WidgetSettings.ExportImportMode.SDCARD;
			// Skin type 1 is opened as an external asset from the entry's package; every other
			// type is read from the SD card. Only the first entry passed is used.
			if (skinEntry[0].getSkinType() == 1)
				exim = WidgetSettings.ExportImportMode.EXTERNAL_ASSET;
			WidgetSettings widgetCache = new WidgetSettings(context);
			WidgetInfo widgetInfo = widgetCache.openSkin(
					skinEntry[0].getSkinName(), exim, skinEntry[0].getPkgName());
			widgetInfo.setSkinEntry(skinEntry[0]);
			widgetInfo.setInitializeHotspot(true);
			widgetCache.writeWidgetToCache(widgetInfo, mAppWidgetId);
			HomescreenWidgetsManager.lockWidgetUpdate(false, editor);
			AppMessages.sendIntentToUpdateHomescreenWidgets(context);
			return null;
		}

		protected void onPostExecute(Void result) {
			updateAppWidget();
			mDialog.dismiss();
			finish();
		}
	}

	private class PopulateListViewAsyncTask extends
			AsyncTask<Void, Void, Void> {

		private ProgressDialog mDialog;

		protected void onPreExecute() {
			mDialog = Utility.getProgressDialog(context);
		}

		protected Void doInBackground(Void... voids) {
			// Building the adapter here runs the skin listing in ResourcesProvider off the UI
			// thread; the ListView is touched only in onPostExecute.
			adapter = new SkinsAdapter();
			return null;
		}

		protected void onPostExecute(Void result) {
			mDialog.dismiss();
			lvSkins.setAdapter(adapter);
			// An empty list leaves the hint blank; otherwise it asks the user to pick a skin.
			if (lvSkins.getCount() == 0)
				tvConfigActivityInfo.setText("");
			else
				tvConfigActivityInfo.setText(getString(R.string.pick_a_skin));
		}
	}

	class SkinsAdapter extends ArrayAdapter<SkinEntry> {

		public SkinsAdapter() {
			super(MyConfigurationActivity.this, R.layout.list_of_skins,
					ResourcesProvider.getListOfSkins(true, context));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused: a recycled view keeps its ViewHolder in the tag, so each row view
			// is looked up only once.
			View row = convertView;
			if (row == null) {
				row = getLayoutInflater().inflate(R.layout.list_of_skins,
						parent, false);
			}

			ViewHolder holder = (ViewHolder) row.getTag();

			if (holder == null) {
				holder = new ViewHolder(row);
				row.setTag(holder);
			}

			String skinName = getSkinName(position);

			// Drops the extension, e.g. Clock.uccw becomes Clock; a name with no dot would make
			// lastIndexOf return -1 and substring throw.
			skinName = skinName.substring(0, skinName.lastIndexOf("."));

			holder.label.setText(skinName);

			// The thumbnail and type badge are hidden first because a recycled row may still show
			// the previous skin's state; the badge shows only for type 1.
			holder.skinThumbnail.setVisibility(View.GONE);

			holder.skinType.setVisibility(View.GONE);
			if (getSkinType(position) == 1)
				holder.skinType.setVisibility(View.VISIBLE);

			try {
				// Loads Clock/Clock_thumb.png under the app folder at 120 by 120 (400 * 3 / 10);
				// on OutOfMemoryError the thumbnail stays hidden.
				Bitmap bitmapBackground = MyBitmap.getBitmapFromFileOrAssets(
						AppConstants.APP_FOLDER_PATH + skinName
								+ File.separator + skinName + "_thumb.png",
						400 * 3 / 10, 400 * 3 / 10, null, null, false);
				holder.skinThumbnail.setVisibility(View.VISIBLE);
				holder.skinThumbnail.setImageBitmap(bitmapBackground);
			} catch (OutOfMemoryError e) {

			}
			return (row);
		}

		public String getSkinName(int position) {
			return ((SkinEntry) getItem(position)).getSkinName();
		}

		public int getSkinType(int position) {
			return ((SkinEntry) getItem(position)).getSkinType();
		}

		public String getPkgName(int position) {
			return ((SkinEntry) getItem(position)).getPkgName();
		}
	}

	private AppWidgetManager mAppWidgetManager;

	/**
	 * Request code for the import file picker, matched in onActivityResult.
	 */
	protected static final int REQ_CODE_IMPORT_SKIN = 21;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		super.onActivityResult(requestCode, resultCode, returnedIntent);
		if (resultCode == RESULT_OK) {
			try {
				returnedIntent.getData().getPath(); // Result is unused; a missing data URI is ignored
			} catch (NullPointerException e) {

			}
			switch (requestCode) {
			case REQ_CODE_IMPORT_SKIN:
				// For /sdcard/skins/Clock.uzip the extension is .uzip; a path with no dot makes
				// substring(-1) throw, which leaves temp empty and triggers the incompatible-file
				// toast. The check is case-sensitive, so .UZIP is rejected.
				String filePath = returnedIntent
						.getStringExtra(AppConstants.INTENT_EXTRA_FOR_UZIP_FILE_ADDRESS);
				String temp = "";
				try {
					temp = filePath.substring(filePath.lastIndexOf('.'),
							filePath.length());
				} catch (StringIndexOutOfBoundsException e) {

				}
				if (!temp.equals(".uzip")) {
					Toast.makeText(
							context,
							getResources().getString(
									R.string.file_not_compatible_use_only_uzip_files),
							Toast.LENGTH_LONG).show();
				} else {
					String skinName;
					skinName = filePath;
					// Strips the directories and the extension: /sdcard/skins/Clock.uzip gives
					// Clock, the name checked against existing skins.
					skinName = skinName.substring(skinName.lastIndexOf("/") + 1);
					skinName = skinName.substring(0, skinName.lastIndexOf('.'));
					if (ResourcesProvider.isSkinExist(skinName))
						alertForExistingSkin(
								getResources().getText(R.string.app_name),
								skinName, filePath);
					else
						new UnzipTask().execute(filePath);
				}
			}
		}
	}

	/**
	 * Asks before importing over a skin of the same name: yes runs the same UnzipTask, no does
	 * nothing.
	 */
	private void alertForExistingSkin(CharSequence title,
			final String skinName, final String filePath)
			throws Resources.NotFoundException {
		String message = "\"" + skinName + "\" "
				+ getResources().getText(R.string.skinExists);
		CharSequence positiveButtonText = getResources().getText(R.string.yes);
		CharSequence negativeButtonText = getResources().getText(R.string.no);
		DialogInterface.OnClickListener positiveButtonAction = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				new UnzipTask().execute(filePath);
			}
		};
		AlertDialog.Builder alertSkinExists = MyAlertDialog.makeAlertDialog(this, title,
				message, positiveButtonText, positiveButtonAction,
				negativeButtonText, MyAlertDialog.noActionListener());
		alertSkinExists.show();
	}

	/**
	 * Pushes a fresh mywidget layout for the configured id through the manager obtained in
	 * onCreate.
	 */
	private void updateAppWidget() {
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.mywidget);
		mAppWidgetManager.updateAppWidget(mAppWidgetId, views);
	}

	private class UnzipTask extends AsyncTask<String, Void, Void> {
		private ProgressDialog mDialog;

		protected void onPreExecute() {
			mDialog = ProgressDialog.show(
					MyConfigurationActivity.this,
					"",
					context.getResources().getString(
							R.string.import_under_process), true);
		}

		protected Void doInBackground(String... zipPath) {
			// Clock.uzip becomes Clock.uccw, the name then opened with openSkin.
			String zipName = zipPath[0];
			zipName = zipName.substring(zipName.lastIndexOf("/") + 1);
			zipName = zipName
					.substring(0, (zipName.lastIndexOf('.'))) + ".uccw";
			// Unpacks into the app folder before openSkin reads the .uccw in SDCARD mode with an
			// empty package name.
			new MyUnzipClass(zipPath[0],
					AppConstants.APP_FOLDER_PATH).unzip();
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					mAppWidgetId);
			setResult(RESULT_OK, resultValue);
			WidgetSettings widgetCache = new WidgetSettings(context);
			WidgetInfo widgetInfo = widgetCache.openSkin(zipName,
					WidgetSettings.ExportImportMode.SDCARD, "");

			widgetInfo.setInitializeHotspot(true);
			widgetCache.writeWidgetToCache(widgetInfo, mAppWidgetId);
			// Same closing calls as SetExistingSkinAsyncTask after the cache write.
			HomescreenWidgetsManager.lockWidgetUpdate(false, editor);
			AppMessages.sendIntentToUpdateHomescreenWidgets(context);
			return null;

		}

		protected void onPostExecute(final Void unused) {
			updateAppWidget();
			mDialog.dismiss();
			finish();
		}
	}

}
