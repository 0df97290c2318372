package in.obbelio.customwidget.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.SkinsActivity;
import in.obbelio.customwidget.uccw.UccwSkinInfo;

/**
 * Chooses a skin for the widget that launched it; the host only keeps the new widget if RESULT_OK
 * with the same id comes back.
 */
public class AppWidgetConfigurationActivity extends SkinsActivity {

	/**
	 * Stays INVALID_APPWIDGET_ID when the launching intent has no extras.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the result to CANCELED.  This will cause the widget host to cancel
		// out of the widget placement if the user presses the back button.
		setResult(RESULT_CANCELED);

		// Find the widget id from the intent.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// The saved id wins over the intent extra, so a recreated activity keeps its id.
		if (savedInstanceState != null) {
			appWidgetId = savedInstanceState.getInt("state_appwidget_id");
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		outState.putInt("state_appwidget_id", appWidgetId);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void itemClicked(View v, UccwSkinInfo skinInfo) {
		super.itemClicked(v, skinInfo);

		// Set widget id in the map
		MyApplication.mAppWidgetsOnHomescreen.put(appWidgetId, skinInfo);

		AppWidgetUpdateService.updateUccwWidget(AppWidgetConfigurationActivity.this, appWidgetId);

		// Make sure we pass back the original appWidgetId
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Replaces the CANCELED result set in onCreate, so the host keeps the widget.
		setResult(RESULT_OK, resultValue);
		finish();
	}
}
