/*
 * Lets a caller pick a file or a directory through startActivityForResult, using the static
 * helpers that put the start directory, extension filter and mode flags into Intent extras.
 * onCreate reads those extras on first creation, or the saved Bundle on recreation, sets
 * currentDir, and starts loader 0. Each directory change updates currentDir and the path text and
 * restarts that loader. onCreateLoader then builds a FileListLoader from currentDir,
 * fileExtensions and showFilesMode, and onLoadFinished wraps the returned names in a
 * FileExplorerAdapter. Tapping a file, or the select button for the shown directory, returns a
 * file URI with RESULT_OK; leaving any other way keeps the RESULT_CANCELED set in onCreate.
 */
package in.sytatra.fileexplorer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import in.sytatra.basemodule.BaseActivity;

import java.io.File;
import java.util.List;

public class FileExplorerActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<String>> {

    /**
     * Intent extra keys that the static pick helpers write and onCreate reads back; a caller that
     * builds its own Intent must use these same keys.
     */
    public static final String BASE_DIR = "fil";
    public static final String FILE_EXTENSIONS = "fil_ext";
    public static final String IS_SELECT_DIR = "is_se_dir";
    public static final String PICK_DIR_TO_CREATE_FILE_MODE = "pkdrcrflmd";


    /**
     * Bundle keys used by onSaveInstanceState to restore the directory, filters and listing mode
     * when the activity is recreated.
     */
    public static final String BASE_DIR_STATE = "bdirs";
    public static final String FILE_EXTENSIONS_STATE = "flexstat";
    public static final String SHOW_FILES_MODE_STATE = "sfilmost";
    public static final String SELECT_DIRS_STATE = "sldirs";
    /**
     * Name of the entry that FileListLoader puts first in every listing; tapping it goes up one
     * level instead of opening a file.
     */
    public static final String PARENT_DIR = "..";

    private ListView listView;
    private String[] fileExtensions;
    private TextView pathView;
    /**
     * Directory being listed. The loader, the path text, tap resolution and the returned URI all
     * read it, and only setCurrentPath and setCurrentDir assign it.
     */
    File currentDir;
    private Button selectButton;
    private boolean selectDirMode;
    private Parcelable listViewState;
    private TextView emptyView;

    // Listing mode handed to the loader; 2 when a directory is being selected
    private int showFilesMode = 1;

    /**
     * File mode: the select button stays hidden, and the tapped file comes back as a file URI with
     * requestCode. A null or empty startDir starts at external storage.
     */
    public static void pickFile(Activity activity, int requestCode, String startDir, String[] acceptedExtensions) {
        Intent intent = new Intent(activity, FileExplorerActivity.class);
        intent.putExtra(BASE_DIR, startDir);
        intent.putExtra(FILE_EXTENSIONS, acceptedExtensions);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the Activity overload, but the result goes to the fragment's onActivityResult.
     */
    public static void pickDirectory(Fragment fragment, int requestCode, String startDir) {
        Intent intent = new Intent(fragment.getActivity(), FileExplorerActivity.class);
        intent.putExtra(BASE_DIR, startDir);
        intent.putExtra(IS_SELECT_DIR, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void pickDirectory(Activity activity, int requestCode, String startDir) {
        Intent intent = new Intent(activity, FileExplorerActivity.class);
        intent.putExtra(BASE_DIR, startDir);
        intent.putExtra(IS_SELECT_DIR, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Directory mode with a relabelled select button; the result is still only the chosen
     * directory's URI, and no file is created here.
     */
    public static void pickDirectoryToCreateNewFile(Activity activity, int requestCode, String startDir) {
        Intent intent = new Intent(activity, FileExplorerActivity.class);
        intent.putExtra(BASE_DIR, startDir);
        intent.putExtra(IS_SELECT_DIR, true);
        intent.putExtra(PICK_DIR_TO_CREATE_FILE_MODE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setContentViewHelper() {
        // BaseActivity method to set content view
        setContentView(R.layout.activity_file_explorer);
        // setting flags for base Activity
        mShowHomeAsUpEnabled = false;
        mIsWaitOnBackPressBeforeExit = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // intialize views
        super.onCreate(savedInstanceState);

        listView = (ListView) findViewById(R.id.listView);
        listView.setEmptyView(findViewById(android.R.id.empty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Items are plain names relative to currentDir, so each one is joined with
                // currentDir before it is checked.
                String filename = (String) adapterView.getAdapter().getItem(pos);

                if (filename.equals(PARENT_DIR)) { // Go back to PArent Directory
                    goToParentDir();
                } else {
                    File file = new File(currentDir, filename);
                    if (file.isDirectory()) {
                        setCurrentDir(file);
                    } else {
                        // Any entry that is not a directory ends the pick: its URI is returned
                        // with RESULT_OK, which replaces the default set in onCreate.
                        Intent intent = new Intent();
                        intent.setData(Uri.fromFile(new File(file.toString())));
                        FileExplorerActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        emptyView = (TextView) findViewById(R.id.emptyView);
        listView.setEmptyView(emptyView);
        findViewById(R.id.buttonUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToParentDir();
            }
        });

        pathView = (TextView) findViewById(R.id.tvPath);
        selectButton = (Button) findViewById(R.id.bSelectFolder);

        // Read from the Intent on both first creation and recreation, so the button label survives
        // a configuration change.
        if (getIntent().getBooleanExtra(PICK_DIR_TO_CREATE_FILE_MODE, false)) {
            selectButton.setText(R.string.create_file_here);
        }

        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the directory currently shown, whichever entry was last tapped.
                intent.setData(Uri.fromFile(new File(currentDir.toString())));
                FileExplorerActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });

        // First creation reads everything from the Intent; recreation restores the path, filters
        // and mode from the Bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            selectDirMode = getIntent().getBooleanExtra(IS_SELECT_DIR, false);
            if (selectDirMode) {
                showFilesMode = 2;
            } else {
                selectButton.setVisibility(View.GONE);
            }
            fileExtensions = getIntent().getStringArrayExtra(FILE_EXTENSIONS);
            // An unusable start path falls back to external storage; for example, a path that does
            // not exist opens the storage root.
            setCurrentPath(getIntent().getStringExtra(BASE_DIR));
        } else {
            setCurrentPath(savedInstanceState.getString(BASE_DIR_STATE));
            fileExtensions = savedInstanceState.getStringArray(FILE_EXTENSIONS_STATE);
            showFilesMode = savedInstanceState.getInt(SHOW_FILES_MODE_STATE);
            selectDirMode = getIntent().getBooleanExtra(IS_SELECT_DIR, false);
            if (selectDirMode == false) {
                selectButton.setVisibility(View.GONE);
            }
            listViewState = savedInstanceState.getParcelable("lt_vw_st");
            listView.onRestoreInstanceState(listViewState);
        }
        // Default result, so leaving through the cancel menu item or Back reports RESULT_CANCELED
        // unless a tap replaces it.
        setResult(RESULT_CANCELED);
        // Loader id 0 is the only loader. initLoader reuses an existing loader across recreation,
        // while setCurrentDir calls restartLoader to build a new one for the new directory.
        getSupportLoaderManager().initLoader(0, null, this);
    }// onCreate ends


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_file_explorer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandle = false;

        // Cancel finishes with the RESULT_CANCELED default; other items go to the base class.
        if (item.getItemId() == R.id.action_cancel) {
            finish();
            isHandle = true;
        } else {
            isHandle = super.onOptionsItemSelected(item);
        }
        return isHandle;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // currentDir is non-null here because onCreate always sets it through setCurrentPath.
        outState.putParcelable("lt_vw_st", listView.onSaveInstanceState());
        outState.putString(BASE_DIR_STATE, currentDir.toString());
        outState.putStringArray(FILE_EXTENSIONS_STATE, fileExtensions);
        outState.putInt(SHOW_FILES_MODE_STATE, showFilesMode);
        outState.putBoolean(SELECT_DIRS_STATE, selectDirMode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back walks up the tree first. Only at the storage root or the filesystem root does it
        // reach the base class's back handling.
        if (!goToParentDir()) {
            super.onBackPressed();
        }
    }

    /**
     * Moves to the parent directory unless the external storage root or the filesystem root is shown.
     *
     * @return true if the directory was changed
     */
    final boolean goToParentDir() {
        boolean isNavigated = false;
        // Stops at the exact external storage directory or at the filesystem root. A start path
        // outside it can walk up past it.
        if (!currentDir.equals(Environment.getExternalStorageDirectory())
                && currentDir.getParentFile() != null) {
            // Example: from storage/Music this moves to the storage root and returns true; a
            // second call then returns false.
            isNavigated = true;
            setCurrentDir(currentDir.getParentFile());
        }
        return isNavigated;
    }

    /**
     * Sets the current directory from a path and shows it; falls back to the
     * external storage directory for an empty or unusable path.
     *
     * @param path directory path, may be empty
     */
    private void setCurrentPath(String path) {
        // Null and empty both count as empty here, so a caller that passes no startDir lands on
        // external storage.
        if (TextUtils.isEmpty(path)) {
            currentDir = Environment.getExternalStorageDirectory();
        } else {
            currentDir = new File(path);
            if (!currentDir.exists() || !currentDir.isDirectory()) {
                currentDir = Environment.getExternalStorageDirectory();
            }
        }
        // Sets only the path text and does not start a load; onCreate calls it before initLoader
        // creates the first loader.
        pathView.setText(currentDir.toString());
    }

    /**
     * A path that is not a directory is ignored. For a directory, the path text updates and loader
     * 0 restarts, which calls onCreateLoader again with the new currentDir.
     */
    private void setCurrentDir(File dirs) {
        if (dirs.isDirectory()) {
            currentDir = dirs;
            pathView.setText(currentDir.toString());
            getSupportLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    public Loader<List<String>> onCreateLoader(int arg0, Bundle arg1) {
        // Clearing the adapter while loading lets the empty view show the loading text in place of
        // the previous directory's entries.
        listView.setAdapter(null);
        emptyView.setText(R.string.loading);
        // The loader keeps the directory, extensions and mode it was given here, so any later
        // change needs restartLoader to take effect.
        return new FileListLoader(this, currentDir, fileExtensions, showFilesMode);
    }

    @Override
    public void onLoadFinished(Loader<List<String>> arg0, List<String> arg1) {
        // currentDir is passed on so the adapter can resolve each name when it picks the folder
        // icon.
        FileExplorerAdapter adapter = new FileExplorerAdapter(this, arg1, currentDir);
        listView.setAdapter(adapter);
        // With no rows the empty view stays visible, so its loading text is cleared.
        if (listView.getAdapter().isEmpty()) {
            emptyView.setText("");
        }
    }

    @Override
    public void onLoaderReset(Loader<List<String>> arg0) {
    }

}
