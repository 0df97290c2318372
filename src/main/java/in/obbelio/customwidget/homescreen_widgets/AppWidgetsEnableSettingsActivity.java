/*
 * Lists each widget provider class that HomescreenWidgetsManager.getProviders finds, each with a
 * check box, and lets the user enable or disable it through the PackageManager. The adapter draws
 * each box from the component's current enabled setting. A tap on a row writes the opposite
 * setting and flips the box to match, so the box and the stored setting stay in step.
 */
package in.obbelio.customwidget.homescreen_widgets;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import in.obbelio.customwidget.R;

import java.util.List;

public class AppWidgetsEnableSettingsActivity extends AppCompatActivity {

    public ListView mListView;
    public PackageManager mPackageManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widgets_enable_settings);

        mListView = (ListView) findViewById(R.id.listView);
        mPackageManager = getPackageManager();

        // The list is final because the click listener reads this same list by position to find
        // the tapped component.
        final List<MyProviderInfo> providers = HomescreenWidgetsManager.getProviders(this);

        MyProviderInfoArrayAdapter adapter = new MyProviderInfoArrayAdapter(
                this, providers);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, @NonNull View view, int position, long id) {

                Log.d("uccw3.0", "in.obbelio.customwidget.AppWidgetsEnableSettingsActivity.onItemClick");

                ComponentName componentName = providers.get(position).componentName;

                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                // The box's state before the tap picks the new setting: a checked box means the
                // component is enabled now, so it gets disabled, and an unchecked box gets
                // enabled.
                boolean isChecked = checkBox.isChecked();
                mPackageManager.setComponentEnabledSetting(componentName,
                        isChecked ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);

                // Flips the box by hand, because the adapter reads the setting again only when the
                // row is redrawn.
                checkBox.setChecked(!isChecked);

                Toast.makeText(AppWidgetsEnableSettingsActivity.this,
                        R.string.settings_widgets_enable_settings_toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static class MyProviderInfoArrayAdapter extends ArrayAdapter<MyProviderInfo> {

        public PackageManager packageManager;
        public LayoutInflater inflater;

        public MyProviderInfoArrayAdapter(@NonNull Context context, @NonNull List<MyProviderInfo> objects) {
            super(context, R.layout.item_enable_disable_widget, objects);

            inflater = LayoutInflater.from(context);
            packageManager = context.getPackageManager();
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses recycled rows: a new row is inflated once, its views are looked up once and
            // kept in a ViewHolder tag, and later calls read them back from that tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_enable_disable_widget, parent, false);

                viewHolder = new ViewHolder();

                viewHolder.nameView = (TextView) convertView.findViewById(R.id.label);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }



            MyProviderInfo item = getItem(position);

            viewHolder.nameView.setText(item.label);

            int componentEnabledSetting =
                    packageManager.getComponentEnabledSetting(item.componentName);
            // Only an explicit disabled state unchecks the box; the default state and the enabled
            // state both count as enabled.
            boolean enabled = (componentEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            viewHolder.checkBox.setChecked(enabled);

            return convertView;
        }

        public static class ViewHolder {

            public TextView nameView;
            public CheckBox checkBox;
        }

    }
}
