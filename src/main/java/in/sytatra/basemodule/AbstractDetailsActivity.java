/*
 * Shows the first row returned by a content query as a list of its column values, and lets the
 * user share them as text. Callers pass the URI, projection, selection clause and arguments
 * through getStartIntent. onCreate reads them back and starts loader 0, whose query runs them
 * unchanged. onLoadFinished copies each non-_id column into items, which both the list adapter and
 * the share action use, and requests an interstitial ad only after a row has loaded.
 */
package in.sytatra.basemodule;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.sytatra.basemodule.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base class for displaying details or an entry in a ContentProvider
 */
public abstract class AbstractDetailsActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks<Cursor> {
    //--Member variables---------------------------------------------------------------------------
    private ListView listView;
    private TextView emptyView;
    private List<String> items;
    private Uri uri;
    private String[] projection;
    private String selectionClause;
    private String[] selectionArgs;

    /**
     * Starts the details activity for a found entry
     * @param context The context from which the activity is started
     * @param activityClass The class of the activity that will display the entry
     * @param uri The source URI for the search
     * @param projection The projection for the search
     * @param selectionClause The selection clause defining the search, "?" (question mark) marks characters to be matched
     * @param selectionArgs The selection clause defining the search, besides characters to match
     */
    public static void startActivity(Context context, Class activityClass, Uri uri, String[] projection, String selectionClause, String[] selectionArgs) {
        context.startActivity(getStartIntent(context, activityClass, uri, projection, selectionClause, selectionArgs));
    }

    /**
     * The extra keys here must match the ones onCreate reads; values pass through unchanged, so a
     * null projection or selection reaches the CursorLoader as is.
     */
    public static Intent getStartIntent(Context context, Class activityClass, Uri uri, String[] projection, String selectionClause, String[] selectionArgs) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("uri", uri);
        intent.putExtra("projection", projection);
        intent.putExtra("selection_clause", selectionClause);
        intent.putExtra("selection_args", selectionArgs);
        return intent;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Each item is followed by a newline, so ["A", "B"] shares "A\nB\n". Before a row loads,
        // items is empty and nothing is shared, yet the menu item still counts as handled.
        if (id == R.id.action_share_data2) {
            StringBuilder sb = new StringBuilder();
            for (String string : items) {
                sb.append(string).append("\n");
            }
            String recipeTextForShare = sb.toString();
            if (!TextUtils.isEmpty(recipeTextForShare)) {
                BaseUtils.shareContent(this, BaseUtils.getApplicationName(this), recipeTextForShare);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setContentViewHelper() {
        setContentView(R.layout.activity_details);
        mIsInterstitialAdActivity = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listView = (ListView) findViewById(R.id.listView);
        emptyView = (TextView) findViewById(R.id.emptyView);
        listView.setEmptyView(emptyView);
        // Starts empty so the share action works, sharing nothing, before the query finishes.
        items = new ArrayList<String>();
        Intent intent = getIntent();
        uri = intent.getParcelableExtra("uri");
        projection = intent.getStringArrayExtra("projection");
        selectionClause = intent.getStringExtra("selection_clause");
        selectionArgs = intent.getStringArrayExtra("selection_args");


        // The LoaderManager keeps loader 0 across configuration changes, so a recreated activity
        // gets the existing result instead of running the query again.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        emptyView.setText(R.string.loading);
        return new CursorLoader(this, uri, projection, selectionClause, selectionArgs, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // Only the first row is used. If the cursor has no rows, the list is left unset, the empty
        // view keeps its loading text and no ad is requested.
        if (cursor.moveToFirst()) {
            items = new ArrayList<String>();
            String columnValue;
            // Columns are added in cursor order, skipping _id; e.g. a projection of _id, name,
            // notes gives two lines, name then notes.
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                if ("_id".equals(cursor.getColumnName(i))) continue;
                columnValue = cursor.getString(i);
                String itemToAdd = columnValue;
                new StringBuilder("in.sytatra.basemodule.DetailsActivity.onLoadFinished ").append(i).append(" ")
                        .append(itemToAdd);
                items.add(itemToAdd);
            }

            listView.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, android.R.id.text1, items));
            // Empty only when every column was _id, since each other column adds an entry.
            if (listView.getAdapter().isEmpty()) {
                emptyView.setText(R.string.no_results);
            }
            requestInterstitialAd();
        }
    }

    /**
     * Nothing to release: the adapter holds copied strings, not the cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
    }
}
