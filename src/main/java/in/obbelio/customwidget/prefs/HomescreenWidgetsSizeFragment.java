/*
 * Lists the app's home-screen widget providers and lets the user turn each one on or off.
 * onViewCreated fetches the providers from HomescreenWidgetsManager and gives the same list to
 * MyProviderInfoArrayAdapter. The adapter shows each label with a check box set from the
 * component's enabled state in PackageManager. A row click flips that component's enabled setting
 * and the check box together, then shows a toast asking for a launcher restart. onCreateView must
 * run first, because it sets listView.
 */
package in.obbelio.customwidget.prefs;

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
import androidx.fragment.app.Fragment;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.homescreen_widgets.HomescreenWidgetsManager;
import in.obbelio.customwidget.homescreen_widgets.MyProviderInfo;

import java.util.List;

public class HomescreenWidgetsSizeFragment extends Fragment {

    public ListView listView;
    /**
     * Set in onViewCreated from the host activity and read by the row click handler.
     */
    public PackageManager packageManager;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_homescreen_widgets_size, container, false);
        listView = view.findViewById(R.id.list_view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        packageManager = getActivity().getPackageManager();

        // The same list backs the adapter and the click handler, so a row's position indexes the
        // provider that row shows.
        final List<MyProviderInfo> providers = HomescreenWidgetsManager.getProviders(getContext());

        listView.setAdapter(new MyProviderInfoArrayAdapter(getContext(), providers));


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, @NonNull View view, int position, long id) {

                Log.d("uccw3.0", "in.obbelio.customwidget.AppWidgetsEnableSettingsActivity.onItemClick");

                MyProviderInfo providerInfo = providers.get(position);
                CheckBox checkBox = view.findViewById(R.id.checkBox);
                // The check box stands for the current enabled setting, because getView set it
                // from PackageManager when the row was bound.
                boolean isEnabled = checkBox.isChecked();



                // Inverts the state: a checked row becomes disabled and an unchecked row becomes
                // enabled. DONT_KILL_APP keeps this app's process running after the component
                // change.
                packageManager.setComponentEnabledSetting(providerInfo.componentName,
                        isEnabled? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                // Updates the box directly because the adapter is not notified. Without this, the
                // box would show the old state until the row is rebound.
                checkBox.setChecked(!isEnabled);
                Toast.makeText(getContext(), R.string.information_restart_launcher, Toast.LENGTH_SHORT).show();



            }
        });
    }

    public static class MyProviderInfoArrayAdapter extends ArrayAdapter<MyProviderInfo> {

        public LayoutInflater inflater;
        public PackageManager packageManager;

        public MyProviderInfoArrayAdapter(@NonNull Context context, @NonNull List<MyProviderInfo> objects) {
            super(context, R.layout.item_home_screen_widget_size, objects);
            inflater = LayoutInflater.from(context);
            packageManager = context.getPackageManager();
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            WidgetSizeViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_home_screen_widget_size, parent, false);
                holder = new WidgetSizeViewHolder();
                holder.titleView = convertView.findViewById(R.id.title);
                holder.checkBox = convertView.findViewById(R.id.checkBox);
                convertView.setTag(holder);
            } else {
                holder = (WidgetSizeViewHolder) convertView.getTag();
            }

            MyProviderInfo myProviderInfo = getItem(position);

            holder.titleView.setText(myProviderInfo.label);
            int state = packageManager.getComponentEnabledSetting
                    (myProviderInfo.componentName);
            holder.checkBox.setChecked(state !=  PackageManager.COMPONENT_ENABLED_STATE_DISABLED);

            return convertView;
        }

        /**
         * Caches one row's title and check box; it is stored as the row view's tag.
         */
        public static class WidgetSizeViewHolder {
            public TextView titleView;
            public CheckBox checkBox;
        }
    }
}
