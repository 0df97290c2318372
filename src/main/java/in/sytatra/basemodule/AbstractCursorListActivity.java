package in.sytatra.basemodule;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import unnamed.ColumnCursorAdapter;

/**
 * Abstract base class for activities that shows a filterable list with items fetched from a ContentResolver.
 * Provides support for a search box to filter items in the list.
 */
public abstract class AbstractCursorListActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    //--Member variables---------------------------------------------------------------------------
    private ColumnCursorAdapter adapter;
    private Uri uri;
    private String selectionClause;
    private String[] selectionArgs;
    private String[] projection;
    private String boundColumn;
    private EditText searchText;
    protected ListView mListView;
    private TextView emptyView;
    //--Listeners----------------------------------------------------------------------------------
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            executeQuery();
        }
    };

    /**
     * Starts an activity for a search on data
     * @param context The context from which the activity is started
     * @param activityClass The activity class that will carry out the search via a listview
     * @param searchHint The semantically appropriate text for the hint that will be shown in the searchbar
     * @param boundColumnName The name of column in the underlying data which binds to the list
     * @param uri The source URI for the search
     * @param projection The projection for the search
     * @param selectionClause The selection clause defining the search, "?" (question mark) marks characters to be matched
     * @param selectionArgs The selection clause defining the search, besides characters to match
     */
    public static void startActivity(Context context, Class activityClass, String searchHint, String boundColumnName, Uri uri, String[] projection, String selectionClause, String[] selectionArgs) {
        context.startActivity(getStartIntent(context, activityClass, searchHint, boundColumnName, uri, projection, selectionClause, selectionArgs));
    }

    /**
     * The extra keys written here must match the ones read in onCreate.
     */
    public static Intent getStartIntent(Context context, Class activityClass, String searchHint, String boundColumnName, Uri uri, String[] projection, String selectionClause, String[] selectionArgs) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("search_hint", searchHint);
        intent.putExtra("bound_column", boundColumnName);
        intent.putExtra("uri", uri);
        intent.putExtra("projection", projection);
        intent.putExtra("selection_clause", selectionClause);
        intent.putExtra("selection_args", selectionArgs);
        return intent;
    }

    @Override
    protected void setContentViewHelper() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_list);
        mDelayBeforeInterstitialAdShown = 0;
    }

    protected void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    /**
     * @param position the position which would be returned by {@link android.widget.AdapterView#getItemAtPosition(int)}
     * @return the value from the underlying data bound to the list
     */
    protected String getItem(int position) {
        // Each item is the cursor moved to that row. getColumnIndexOrThrow throws if boundColumn
        // is not in the projection.
        Cursor cursor = (Cursor) mListView.getItemAtPosition(position);
        return cursor.getString(cursor.getColumnIndexOrThrow(boundColumn));
    }

    /**
     * @param position the position which would be returned by {@link android.widget.AdapterView#getItemAtPosition(int)}
     * @return the _id column value of the item at the given position
     */
    protected int getItemId(int position) {
        Cursor cursor = (Cursor) mListView.getItemAtPosition(position);
        // Requires "_id" in the projection, or this throws.
        return cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boundColumn = intent.getStringExtra("bound_column");
        adapter = new ColumnCursorAdapter(this, boundColumn);
        mListView = (ListView) findViewById(R.id.listView);
        emptyView = (TextView) findViewById(R.id.emptyView);
        mListView.setEmptyView(emptyView);
        mListView.setAdapter(adapter);


        // Each row fades in and slides down from one row height above over 200 ms. Rows start 0.25
        // × 200 = 50 ms apart.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        set.addAnimation(animation);

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(200);
        set.addAnimation(animation);

        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.25f);
        mListView.setLayoutAnimation(controller);

        projection = intent.getStringArrayExtra("projection");
        selectionClause = intent.getStringExtra("selection_clause");
        String[] selectionArgsInItem = intent.getStringArrayExtra("selection_args");
        new StringBuilder("in.sytatra.basemodule.AbstractListActivity.onCreate: selectionArgs in intent: ")
                .append(Arrays.toString(selectionArgsInItem));
        // One extra slot at the end holds the search pattern
        if (selectionArgsInItem != null) {
            selectionArgs = new String[selectionArgsInItem.length + 1];
            for (int i = 0; i < selectionArgsInItem.length; i++) {
                selectionArgs[i] = selectionArgsInItem[i];
            }
        } else {
            selectionArgs = new String[1];
        }
        // The initial pattern "%" matches every non-null value, so the first load lists
        // everything.
        selectionArgs[selectionArgs.length - 1] = "%";
        new StringBuilder("in.sytatra.basemodule.AbstractListActivity.onCreate: tosString:  ").append(toString());

        uri = intent.getParcelableExtra("uri");

        searchText = (EditText) findViewById(R.id.editText);
        searchText.addTextChangedListener(searchWatcher);
        String searchHint = intent.getStringExtra("search_hint");
        searchText.setHint("Search " + searchHint);
        setTitle(searchHint);

        // Loader id 0 is the same id executeQuery restarts.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    public void executeQuery() {
        // Whitespace runs become wildcards. For example, "red  apple" becomes "%red%apple%",
        // matching both words in that order with anything between.
        String searchSelection = "%" + searchText.getText().toString().replaceAll("\\s+", "%") + "%";
        // The array is changed in place. restartLoader calls onCreateLoader again, which passes
        // this same array to the new loader.
        selectionArgs[selectionArgs.length - 1] = searchSelection;
        getSupportLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Clears the list and shows the loading text while the new query runs.
        adapter.changeCursor(null);
        adapter.notifyDataSetInvalidated();
        emptyView.setText(R.string.loading);
        String selection;
        if (!TextUtils.isEmpty(selectionClause)) {
            // The LIKE placeholder always comes last, so it lines up with the last slot of
            // selectionArgs. For example, "type = ? AND name LIKE ?" with {"fruit", "%ap%"}.
            selection = selectionClause + " AND " + boundColumn + " LIKE ?";
        } else {
            selection = boundColumn + " LIKE ?";
        }
        new StringBuilder("in.sytatra.basemodule.AbstractListActivity.onCreateLoader toString: ").append(toString());
        return new CursorLoader(this, uri, projection, selection, selectionArgs, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        adapter.changeCursor(cursor);
        adapter.notifyDataSetInvalidated();
        // "No results" replaces the loading text only after a finished load comes back empty.
        if (adapter.isEmpty()) {
            emptyView.setText(R.string.no_results);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // Drops the adapter's cursor so it no longer uses one the loader is releasing.
        adapter.changeCursor(null);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AbstractListActivity{");
        sb.append("mSearchText=").append(searchText);
        sb.append(", mUri=").append(uri);
        sb.append(", mBoundColumn='").append(boundColumn).append('\'');
        sb.append(", mProjection=").append(Arrays.toString(projection));
        sb.append(", mSelectionClause='").append(selectionClause).append('\'');
        sb.append(", mSelectionArgs=").append(Arrays.toString(selectionArgs));
        sb.append('}');
        return sb.toString();
    }
}
