/*
 * Shows a read-only text summary of the stored preferences, built by MyPrefsUtils.getSummary when
 * the screen is created. The static startActivity helper opens this screen from any context.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import in.obbelio.customwidget.util.MyPrefsUtils;

public class PrefsValuesActivity extends ActionBarActivity
{

	public static void startActivity(Context context)
	{
		context.startActivity(new Intent(context, PrefsValuesActivity.class));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_prefs_values);
		
		TextView summaryView = (TextView) findViewById(R.id.summary);
		MyPrefsUtils prefs = new MyPrefsUtils(this);
		// The summary is read once here, so changes made while the screen is open appear only
		// after the activity is created again.
		summaryView.setText(prefs.getSummary());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.activity_preference_values, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.action_settings)
		{
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
