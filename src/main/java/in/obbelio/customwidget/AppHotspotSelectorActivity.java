/*
 * Lets the user pick an installed app and returns it to the caller as a shortcut result. onCreate
 * wires up the list and the click handler, then starts loader 0, whose ApplicationInfosLoader
 * fills the adapter in onLoadFinished. A tap builds the result from the tapped entry and finishes
 * the activity. The list's scroll state is saved across recreation and applied once the data
 * arrives.
 */
package in.obbelio.customwidget;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

public class AppHotspotSelectorActivity extends AdActivity implements
        LoaderCallbacks<List<ApplicationInfo>> {

    /**
     * Null until the first load finishes; the click listener reads it, and the list has rows to
     * tap only after it is set.
     */
    AppHotspotSelectorActivity$ApplicationInfoAdapter adapter;
    private ListView listView;

    // Saved scroll position of the list
    private Parcelable listViewState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listView = (ListView) findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(android.R.id.empty));

        AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The result is built on the entry's own launch intent, which is edited in place.
                ApplicationInfo applicationInfo = (ApplicationInfo) adapter
                        .getItem(position);
                PackageManager pm = getPackageManager();
                if (pm != null) {
                    // EXTRA_SHORTCUT_INTENT gets the package's default launch intent, not
                    // necessarily the exact activity that was tapped.
                    applicationInfo.intent
                            .putExtra(
                                    Intent.EXTRA_SHORTCUT_INTENT,
                                    pm.getLaunchIntentForPackage(String.valueOf(
                                            applicationInfo.packageName)));
                }
                applicationInfo.intent.putExtra(
                        Intent.EXTRA_SHORTCUT_NAME,
                        applicationInfo.label);
                // The caller receives the entry's intent, now carrying the shortcut name and
                // launch intent, as the result data with RESULT_OK.
                setResult(RESULT_OK, applicationInfo.intent);
                finish();
            }
        };

        listView.setOnItemClickListener(mItemClickListener);

        // Initialization of the loader
        getSupportLoaderManager().initLoader(0, null, this).forceLoad();
    }

    @Override
    protected void setContentViewHelper() {
        setContentView(R.layout.activity_app_hotspot_selector);
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Save scroll position
        state.putParcelable("list_view_state", listView.onSaveInstanceState());

    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // Retrieve scroll position
        listViewState = state.getParcelable("list_view_state");

    }

    /**
     * Loader implementation
     */
    @Override
    public Loader<List<ApplicationInfo>> onCreateLoader(int id, Bundle args) {
        // There is only one loader, so the id and args are not used.
        return new AppHotspotSelectorActivity$ApplicationInfosLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<List<ApplicationInfo>> loader,
                               List<ApplicationInfo> data) {
        // A null result leaves the list without an adapter, so its empty view stays shown.
        if (data != null) {
            adapter = new AppHotspotSelectorActivity$ApplicationInfoAdapter(this, data);
            // The saved state is applied just before the adapter is set; it is null on a first
            // launch because onRestoreInstanceState runs only on recreation.
            if (listViewState != null) {
                listView.onRestoreInstanceState(listViewState);
            }
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<ApplicationInfo>> loader) {

    }

}
