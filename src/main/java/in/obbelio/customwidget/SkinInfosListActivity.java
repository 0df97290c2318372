/*
 * Hosts the tabbed skin list and loads skin metadata through one loader with id 0, built from the
 * current searchQuery. Each result replaces the contents of skinInfoMetas in place and is pushed
 * to every registered SkinInfoMetaListener, which lets each tab fragment filter its own view. The
 * loader is restarted on each search text change, on three local broadcast actions, and after a
 * copy completes. Search history is a comma-joined preference string: it is read in onCreate,
 * saved in onStop, and reordered when a card is clicked. Copying is two steps: copySkin remembers
 * pendingSkin and asks for a name, then onNewName runs the copy task.
 */
package in.obbelio.customwidget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.design.widget.TabLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import in.sytatra.basemodule.utils.BaseUtils;
import in.sytatra.fileexplorer.FileExplorerActivity;
import in.obbelio.customwidget.asynctasks.AsyncTaskCompleteListener;
import in.obbelio.customwidget.asynctasks.CopyLocalSkinTask;
import in.obbelio.customwidget.fragments.NewFileNameListener;
import in.obbelio.customwidget.fragments.NewSkinDialogFragment;
import in.obbelio.customwidget.uccw.UccwSkinInfo;
import in.obbelio.customwidget.util.MyIntentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

import org.apache.commons.io.FilenameUtils;

import unnamed.SkinInfosPagerAdapter;

public abstract class SkinInfosListActivity extends InAppProductsActivity
        implements LoaderManager.LoaderCallbacks<List<SkinInfoMeta>>, NewFileNameListener
{
    /**
     * Implemented by the tab fragments. Each is handed the activity's shared list every time a
     * load finishes.
     */
    public interface SkinInfoMetaListener
    {
        void onDataReady(List<SkinInfoMeta> skinInfoMetas);
    }

    SimpleCursorAdapter suggestionsAdapter;
    ArrayList<String> searchHistory;
    FloatingActionsMenu fabMenu;
    private ViewPager viewPager;
    private ProgressBar progressBar;
    /**
     * A single list instance that is cleared and refilled, so getSkinInfoMetas and the listeners
     * always see the latest load through the same reference.
     */
    private final List<SkinInfoMeta> skinInfoMetas = new ArrayList<>();

    /**
     * The skin waiting for a name from the new-name dialog. It is kept in the saved state so a
     * recreated activity can still finish the copy.
     */
    private UccwSkinInfo pendingSkin;
    private final List<SkinInfoMetaListener> skinInfoMetaListeners = new ArrayList<>();
    /**
     * Read by onCreateLoader, so a restartLoader call is needed for a change here to take effect.
     * Empty means no filter text has been entered.
     */
    String searchQuery = "";
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @Override
    protected void setContentViewHelper()
    {
        super.setContentViewHelper();
        setContentView(R.layout.activity_skin_infos_list);
        mShowHomeAsUpEnabled = false;
        mIsWaitOnBackPressBeforeExit = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Set up the ViewPager with the sections adapter.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new SkinInfosPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        fabMenu = (FloatingActionsMenu) findViewById(R.id.fab_menu);

        findViewById(R.id.action_new_empty).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fabMenu.collapse();
                NewSkinTemplateActivity.start(SkinInfosListActivity.this);
            }
        });

        findViewById(R.id.action_new_uzip).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fabMenu.collapse();
                // Request code 12 is matched in onActivityResult, and only files with the .uzip
                // extension are offered.
                FileExplorerActivity.pickFile(SkinInfosListActivity.this, 12, null,
                        new String[]{".uzip"});
            }
        });

        findViewById(R.id.action_download).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fabMenu.collapse();
                MyIntentUtils.openGooglePlayForUccwSkins(SkinInfosListActivity.this);
            }
        });

        if(savedInstanceState != null)
        {
            // Restores the skin saved in onSaveInstanceState, so a name chosen after recreation
            // still has something to copy.
            pendingSkin = savedInstanceState.getParcelable("skfocy");
        }

        prefs = this.getPreferences(Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        String name = "silasrchsugg";
        String s = prefs.getString(name, "");
        // TextUtils.split returns an empty array for empty text, so on first run the history
        // starts empty rather than holding one blank entry.
        searchHistory = new ArrayList<>(Arrays.asList(TextUtils.split(s, ",")));

        new StringBuilder("SkinInfosListActivity.onCreate - search history: ").append(searchHistory
                .toString());

        if(searchHistory == null)
        {
            searchHistory = new ArrayList<>();
        }

        // The preference key doubles as the cursor column name. The MatrixCursor in
        // onQueryTextChange and the suggestion click must use the same name.
        String[] columns = new String[]{name};
        int[] columnTvs = new int[] {android.R.id.text1};
        suggestionsAdapter = new SimpleCursorAdapter(this, android.R.layout
                .simple_list_item_1, null, columns, columnTvs, 2);

        // Reloads elsewhere reuse loader id 0 with restartLoader, which makes onCreateLoader build
        // a new loader with the current searchQuery.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putParcelable("skfocy", pendingSkin);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result Intent is ignored.
        if(data != null && resultCode == Activity.RESULT_OK)
        {
            switch(requestCode)
            {
                case 12:
                    // Passes the filesystem path of the picked .uzip file.
                    UzipOpenerActivity.startActivity(this, data.getData().getPath());
                    break;
            }
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // One receiver is registered for three actions, so the single unregister in onStop removes
        // all three. Broadcasts sent while the activity is stopped are not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(
                "lbhskdel"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(
                "lbhskadd"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter
                ("lbhuzupac"));
    }

    @Override
    protected void onStop()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

        String name = "silasrchsugg";
        // History is persisted on every stop, so reordering done in cardClicked survives a
        // restart.
        prefsEditor.putString(name, TextUtils.join(",", searchHistory));
        prefsEditor.apply();
        super.onStop();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("lbhskdel".equals(intent.getAction()))
            {
                // All three actions trigger the same reload. forceLoad starts the new loader at
                // once.
                getSupportLoaderManager().restartLoader(0, null, SkinInfosListActivity.this).forceLoad();
            }
            else if ("lbhskadd".equals(intent.getAction()))
            {
                getSupportLoaderManager().restartLoader(0, null, SkinInfosListActivity.this).forceLoad();
            }
            else if ("lbhuzupac".equals(intent.getAction()))
            {
                getSupportLoaderManager().restartLoader(0, null, SkinInfosListActivity.this).forceLoad();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R
                .id.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                searchQuery = newText;
                // CursorAdapter needs an _id column. The index into searchHistory serves as that
                // id.
                final MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, "silasrchsugg"});

                for (int i = 0; i < searchHistory.size(); i++)
                {
                    // The match is a case-insensitive prefix test, so empty text matches every
                    // entry. For example, with history ["Clock", "clean"], typing "CL" lists both,
                    // with ids 0 and 1.
                    if (searchHistory.get(i).toLowerCase().startsWith(newText.toLowerCase()))
                    {
                        cursor.addRow(new Object[]{i, searchHistory.get(i)});
                    }
                }
                suggestionsAdapter.changeCursor(cursor);
                // Every keystroke reloads with the new text, because searchQuery was set just
                // above, before onCreateLoader reads it.
                getSupportLoaderManager().restartLoader(0, null, SkinInfosListActivity.this)
                        .forceLoad();
                // Returning false keeps the SearchView's default behaviour of showing the
                // suggestions.
                return false;
            }
        });
        searchView.setSuggestionsAdapter(suggestionsAdapter);
        searchView.setIconifiedByDefault(false);

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener()
        {
            @Override
            public boolean onSuggestionClick(int position)
            {
                final Cursor cursor = suggestionsAdapter.getCursor();
                cursor.moveToPosition(position);
                // Setting the query with submit true also fires onQueryTextChange, which reloads
                // the list for the chosen text.
                searchQuery = cursor.getString(cursor.getColumnIndex("silasrchsugg"));
                searchView.setQuery(searchQuery, true);
                return true;
            }

            @Override
            public boolean onSuggestionSelect(int position)
            {
                return true;
            }
        });

        // The test entry is visible only when the isDebug boolean resource is true.
        menu.findItem(R.id.action_test).setVisible(getResources().getBoolean(R.bool.isDebug));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean isHandled = true;
        switch (item.getItemId())
        {
            case R.id.action_share:
            {
                BaseUtils.shareApp(this, "https://play.google.com/store/apps/details?id=in.obbelio.customwidget"
                        + "&referrer=utm_source%3D" +
                        "share_link%26anid%3Dadmob");
            }
            break;
            case R.id.action_test:
                TestActivity.startActivity(this);
                break;
            default:
                // Any item not handled here goes to the superclass, and its answer is returned.
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }

    @Override
    public Loader<List<SkinInfoMeta>> onCreateLoader(int id, Bundle args)
    {
        // The spinner is shown whenever a loader is created and hidden again in onLoadFinished.
        progressBar.setVisibility(View.VISIBLE);
        return new SkinInfoMetaLoader(this, searchQuery);
    }

    @Override
    public void onLoadFinished(Loader<List<SkinInfoMeta>> loader, List<SkinInfoMeta> data)
    {
        // The list is refilled in place rather than replaced, so the reference fragments got
        // earlier through getSkinInfoMetas stays current.
        skinInfoMetas.clear();
        skinInfoMetas.addAll(data);
        for (SkinInfoMetaListener skinInfoMetaListener : skinInfoMetaListeners)
        {
            // Each listener receives the same list and must copy out what it needs instead of
            // changing it.
            skinInfoMetaListener.onDataReady(skinInfoMetas);
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoaderReset(Loader<List<SkinInfoMeta>> loader)
    {
    }

    public List<SkinInfoMeta> getSkinInfoMetas()
    {
        return skinInfoMetas;
    }

    /**
     * Only updates search history: a non-empty query that led to a card tap moves to the front.
     * For example, ["a","b","c"] with query "b" becomes ["b","a","c"]. A new query is inserted at
     * index 0.
     */
    public void cardClicked(View v, UccwSkinInfo uccwSkinInfo)
    {
        if(!TextUtils.isEmpty(searchQuery))
        {
            final int index = searchHistory.indexOf(searchQuery);
            if(index != -1)
            {
                String search = searchHistory.get(index);
                searchHistory.remove(index);
                searchHistory.add(0, search);
            }
            else
            {
                searchHistory.add(0, searchQuery);
            }
        }

        // When one entry was just added to a list of ten, the loop removes the entry at index 10,
        // leaving ten.
        if(searchHistory.size() > 10)
        {
            for (int i = 10; i < searchHistory.size(); i++)
            {
                searchHistory.remove(i);
            }
        }
    }

    public void addSkinInfoMetaListener(SkinInfoMetaListener skinInfoMetaListener)
    {
        this.skinInfoMetaListeners.add(skinInfoMetaListener);
    }

    public void removeSkinInfoMetaListener(SkinInfoMetaListener skinInfoMetaListener)
    {
        this.skinInfoMetaListeners.remove(skinInfoMetaListener);
    }

    public void copySkin(UccwSkinInfo uccwSkinInfo)
    {
        // Only local skins can be copied. For other skins the call does nothing.
        if (uccwSkinInfo.isLocalSkin())
        {
            pendingSkin = uccwSkinInfo;
            // Suggests the base name plus "2". For example, "Clock.uzip" gives "Clock2".
            NewSkinDialogFragment.show(this,
                    FilenameUtils.getBaseName(uccwSkinInfo.getSkinName()) + "2");
        }
    }

    @Override
    public void onNewName(String newName)
    {
        // Nothing happens when no copy is pending, for instance if the dialog was opened without
        // copySkin.
        if(pendingSkin != null)
        {
            AsyncTaskCompleteListener listener = new AsyncTaskCompleteListener()
            {
                @Override
                public void complete()
                {
                    // Reloads once the copy finishes so the new skin appears in the tabs.
                    getSupportLoaderManager().restartLoader(0, null, SkinInfosListActivity.this)
                            .forceLoad();
                }
            };

            CopyLocalSkinTask copyLocalSkinTask = new CopyLocalSkinTask(this, pendingSkin, newName,
                    listener);
            copyLocalSkinTask.execute();
        }
    }

    @Override
    public void onCancel()
    {

    }

    public void deleteSkin(UccwSkinInfo uccwSkinInfo)
    {
        // Confirmation and deletion are handled entirely by DeleteSkinHelper.
        DeleteSkinHelper.showDialog(this, uccwSkinInfo);
    }
}
