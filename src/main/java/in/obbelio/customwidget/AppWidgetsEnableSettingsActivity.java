/*
 * Shows every widget provider from MyAppWidgetManager.getProviderInfos and lets the user enable or
 * disable each one through the package manager. A tap reads the row's checkbox as the current
 * state and sets the provider component to the opposite state. It then flips the box to match and
 * asks the user to reload widgets.
 */
package in.obbelio.customwidget;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import in.obbelio.customwidget.util.MyAppWidgetManager;
import in.obbelio.customwidget.util.MyProviderInfo;

import java.util.List;

import unnamed.MyProviderInfoAdapter;

public class AppWidgetsEnableSettingsActivity extends ActionBarActivity {

	private ListView listView;
	PackageManager packageManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_app_widgets_enable_settings);
		
		this.listView = (ListView)findViewById(2131427432);
		this.packageManager = getPackageManager();
		
		// Final so the click listener can map a tapped position straight to this list.
		final List<MyProviderInfo> myProviderInfos = MyAppWidgetManager.getProviderInfos(this);
		
		listView.setAdapter(new MyProviderInfoAdapter(this, myProviderInfos));
		
		AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MyProviderInfo providerInfo = myProviderInfos.get(position);
				CheckBox checkBox = (CheckBox)view.findViewById(R.id.checkBox);
				boolean isChecked = checkBox.isChecked();
				ComponentName componentName = providerInfo.getComponentName();
				// A checked box means enabled, so a checked box turns the component disabled and
				// an unchecked one turns it enabled.
				int newState = isChecked? PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
				// DONT_KILL_APP keeps the owning app's process running while the component state
				// changes.
				packageManager.setComponentEnabledSetting(componentName,
						newState, PackageManager.DONT_KILL_APP);
				/* Toggle */
				checkBox.setChecked(!isChecked);
				MyApplication.showToastShort(getString(R.string.please_reload_widgets_to));
			}
		};
		
		listView.setOnItemClickListener(mItemClickListener);

	
	}


}
