/*
 * Lists this app's widget providers from MyAppWidgetManager.getProviderInfos and lets the user
 * switch each one on or off. The adapter derives each row's checkbox from PackageManager's current
 * enabled state for that provider's component. A row tap writes the opposite state with
 * setComponentEnabledSetting, flips the checkbox to match, and shows a toast warning that a device
 * restart may be required.
 */
package in.obbelio.customwidget.appwidget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import in.obbelio.customwidget.R;

import java.util.List;

public class AppWidgetsEnableSettingsActivity extends AppCompatActivity {

    private ListView listView;
    private PackageManager packageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_widgets_enable_settings);

        listView = (ListView) findViewById(R.id.listView);

        packageManager = getPackageManager();

        final List<MyProviderInfo> providerInfos = MyAppWidgetManager.getProviderInfos(this);

        ProviderInfoAdapter providerInfoAdapter = new ProviderInfoAdapter(this, providerInfos);
        listView.setAdapter(providerInfoAdapter);

        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, @NonNull View view, int position, long id) {

                // position indexes the same list the adapter was built from, so it maps straight
                // to the tapped provider.
                MyProviderInfo providerInfo = providerInfos.get(position);

                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox1);

                // The checkbox stands in for the current state: a checked row is enabled, so
                // tapping it disables the component, and an unchecked row is enabled.
                boolean isChecked = checkBox.isChecked();

                if(isChecked){
                    // DONT_KILL_APP keeps this process alive while its own component state
                    // changes, so the activity stays open.
                    packageManager.setComponentEnabledSetting(providerInfo.getComponentName(), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                } else{
                    packageManager.setComponentEnabledSetting(providerInfo.getComponentName(), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                }

                // The checkbox is flipped by hand because the list is not re-bound after the state
                // change, so getView would not refresh this row on its own.
                checkBox.setChecked(!isChecked);
                Toast.makeText(AppWidgetsEnableSettingsActivity.this, R.string.device_restart_may_be_required, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rows reuse convertView and cache the label and checkbox in a ViewHolder tag, so scrolling
     * avoids repeated findViewById calls.
     */
    final static class ProviderInfoAdapter extends ArrayAdapter<MyProviderInfo>{

        private LayoutInflater inflater;
        private PackageManager packageManager;

        public ProviderInfoAdapter(@NonNull Context context, @NonNull List<MyProviderInfo> providerInfos) {
            super(context, R.layout.listview_checked, providerInfos);
            this.inflater = LayoutInflater.from(context);
            this.packageManager = context.getPackageManager();
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolder viewHolder;
            if(convertView == null){
                convertView = this.inflater.inflate(R.layout.listview_checked, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.label = (TextView) convertView.findViewById(R.id.textView1);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            MyProviderInfo providerInfo = getItem(position);

            viewHolder.label.setText(providerInfo.getLabel());

            // Only COMPONENT_ENABLED_STATE_DISABLED unchecks the box. ENABLED, DEFAULT or any
            // other returned state shows it as checked.
            int state = packageManager.getComponentEnabledSetting(providerInfo.getComponentName());
            boolean isChecked = true;
            if(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED){
                isChecked = false;
            }

            viewHolder.checkBox.setChecked(isChecked);

            return convertView;
        }

        static final class ViewHolder{
            CheckBox checkBox;
            TextView label;
        }
    }
}
