/*
 * A dialog fragment that lets the user browse the filesystem and pick a file, or pick the current
 * directory when the "is_se_dir" argument is true; the pick goes to the host activity as a file
 * Uri through UriConsumer. currentDir is the shared state. resolveBaseDir sets it at start,
 * changeDirectory and navigateUp move it, onCreateLoader lists it with a FileListLoader, and
 * onLoadFinished shows the result through FileExplorerAdapter. It is saved in instance state and
 * written to default shared preferences on destroy, so a later dialog with no base directory
 * reopens there.
 */
package in.sytatra.file_explorer_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.File;
import java.util.List;

public class FileExplorerDialog extends AppCompatDialogFragment implements
        LoaderManager.LoaderCallbacks<List<String>>{

    public TextView pathView;
    public Button selectButton;
    public ListView listView;
    public TextView emptyView;
    public UriConsumer uriConsumer;
    /**
     * Filled from the "fil_ext" argument and handed unchanged to every FileListLoader.
     */
    public String[] filterExtensions;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Holds an existing directory or the external storage directory, because resolveBaseDir and
     * changeDirectory only assign directories or that fallback.
     */
    public File currentDir;
    public int sortMode = 1;
    /**
     * When true, a Select button returns currentDir itself; otherwise the button is hidden and
     * only tapping a file returns a result.
     */
    public boolean showDirsOnly;

    /**
     * This consumer method is called with the Uri that the user picked.
     */
    public interface UriConsumer {
        void onUriPicked(Uri uri);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These bundle keys must match the ones written in onSaveInstanceState; a saved "bdirs"
        // path still goes through resolveBaseDir, so a directory deleted meanwhile falls back to
        // prefs or external storage.
        if (savedInstanceState != null) {
            resolveBaseDir(savedInstanceState.getString("bdirs"));
            filterExtensions = savedInstanceState.getStringArray("flexstat");
            sortMode = savedInstanceState.getInt("sfilmost");
            showDirsOnly = savedInstanceState.getBoolean("sldirs", false);
            if (!showDirsOnly)
                selectButton.setVisibility(View.GONE);
            // Restores the list's own saved state, such as scroll position, captured under
            // "lt_vw_st".
            listView.onRestoreInstanceState(savedInstanceState.getParcelable("lt_vw_st"));
        }
    }

    @SuppressWarnings({"ConstantConditions", "deprecation"})
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        try {
            // A host that does not implement UriConsumer fails here at attach time, not later when
            // a file is picked.
            uriConsumer = (UriConsumer) getActivity();
        } catch (ClassCastException e) {
            throw new RuntimeException("Activity must implement FileExplorerDialog.UriConsumer");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs must exist before resolveBaseDir below, which reads the "base_dir" preference when
        // no directory was passed.
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefsEditor = prefs.edit();
        filterExtensions = getArguments().getStringArray("fil_ext");
        // A saved directory wins over the argument. For example, after a rotation while browsing
        // /sdcard/Music, the dialog stays in /sdcard/Music rather than returning to the argument's
        // directory.
        resolveBaseDir(savedInstanceState != null
                ? savedInstanceState.getString("bdirs")
                : getArguments().getString("base_dir"));
        showDirsOnly = getArguments().getBoolean("is_se_dir", false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("file_explorer_2", "FileExplorerDialog.onCreateView: ");
        View v = inflater.inflate(R.layout.file_explorer_dialog, container, false);
        listView = v.findViewById(R.id.list_view);
        listView.setEmptyView(v.findViewById(android.R.id.empty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are names relative to currentDir; ".." is the entry FileListLoader places
                // at index 0 of every listing.
                String selection = (String) parent.getAdapter().getItem(position);
                // handle ..

                if (selection.equals("..")) {
                    FileExplorerDialog.navigateUp(FileExplorerDialog.this);
                } else {
                    // Resolving against currentDir decides the action: a directory is entered, and
                    // anything else is returned as the picked file.
                    File selectionDir = new File(currentDir, selection);

                    if (selectionDir.isDirectory()) {
                        changeDirectory(selectionDir);
                    } else {
                        // selection == file
                        // return the selected file path
                        FileExplorerDialog.this.returnUri(selectionDir.toString());

                    }
                }
            }
        });
        emptyView = v.findViewById(R.id.empty_list_view);

        // This replaces the android.R.id.empty view set above, so emptyView, whose text
        // onCreateLoader and onLoadFinished manage, is what shows for an empty list.
        listView.setEmptyView(emptyView);

        v.findViewById(R.id.go_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileExplorerDialog.navigateUp(FileExplorerDialog.this);
            }
        });
        pathView = v.findViewById(R.id.current_dir);
        // currentDir is already set here because onCreate runs before onCreateView.
        pathView.setText(currentDir.toString());
        selectButton = v.findViewById(R.id.select);
        if (showDirsOnly) {
            selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnUri(FileExplorerDialog.this.currentDir.toString());
                }
            });
        } else {
            selectButton.setVisibility(View.GONE);
        }
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileExplorerDialog.this.dismiss();
            }
        });
        getLoaderManager().c(0, null, this);
        return v;
    }

    @Override
    public void onDestroy() {
        // Stores the last browsed directory under "base_dir", the key resolveBaseDir reads when
        // the next dialog gets an empty base directory; commit writes synchronously.
        prefsEditor.putString("base_dir", currentDir.toString());
        prefsEditor.commit();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        uriConsumer = null;
    }

    @Override
    public void onResume() {
        // Stretches the dialog window to fill the screen in both directions each time it resumes.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(p);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Every value the restore paths need is saved here, under the keys read back in onCreate
        // and onActivityCreated.
        outState.putParcelable("lt_vw_st", listView.onSaveInstanceState());
        outState.putString("bdirs", currentDir.toString());
        outState.putStringArray("flexstat", filterExtensions);
        outState.putInt("sfilmost", sortMode);
        outState.putBoolean("sldirs", showDirsOnly);
        super.onSaveInstanceState(outState);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public Loader<List<String>> onCreateLoader(int arg0, Bundle arg1) {
        // Clears the old listing and shows the loading text until onLoadFinished installs a new
        // adapter.
        listView.setAdapter(null);
        emptyView.setText(R.string.loading_empty_list_text);
        // The loader captures currentDir and filterExtensions when it is built, so its listing
        // belongs to the directory current at this moment.
        return new FileListLoader(getContext(), currentDir, filterExtensions, 1);
    }

    @Override
    public void onLoadFinished(Loader<List<String>> loader, List<String> data) {
        // The adapter receives currentDir with the names so that it has the directory they belong
        // to.
        listView.setAdapter(new FileExplorerAdapter(
                        FileExplorerDialog.this.getContext(),
                        (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                        data,
                        FileExplorerDialog.this.currentDir));

        // sets empty text
        if (listView.getAdapter().isEmpty()) {
            // Replaces the loading text so an empty result shows a blank empty view.
            emptyView.setText("");
        }
    }

    @Override
    public void onLoaderReset(Loader<List<String>> loader) {
    }

    /**
     * check what base dir was asked by the explorer instance and set the currentDir accordingly
     */
    public final void resolveBaseDir(String arg) {
        // An empty argument falls back to the saved preference, and a non-empty argument is used
        // only if it is an existing directory. For example, an argument of "/missing" skips the
        // preference entirely and ends at external storage.
        if (TextUtils.isEmpty(arg)) {
            String path = prefs.getString("base_dir", "");
            if (!TextUtils.isEmpty(path)) {
                File baseDir = new File(path);
                if (baseDir.exists() && baseDir.isDirectory()) {
                    this.currentDir = baseDir;
                    return;
                }
            }
        } else {
            File baseDir = new File(arg);
            if (baseDir.exists() && baseDir.isDirectory()) {
                this.currentDir = baseDir;
                return;
            }
        }
        this.currentDir = Environment.getExternalStorageDirectory();
    }

    /**
     * Navigates to the directory provided. Restarts the FileList loader.
     */
    public final void changeDirectory(File dir) {
        // A null or non-directory target is ignored with no change. At "/" for example,
        // getParentFile is null, so going up leaves currentDir as it is.
        if (dir != null && dir.isDirectory()) {
            this.currentDir = dir;
            pathView.setText(dir.toString());
            // currentDir and the path label are updated before this call, and onCreateLoader reads
            // currentDir when it builds a FileListLoader.
            getLoaderManager().e(0, null, FileExplorerDialog.this);
        }
    }

    /**
     * Navigates up one directory
     */
    public static boolean navigateUp(FileExplorerDialog dialog) {
        // Navigation stops only at the external storage directory, and then false is returned. A
        // currentDir outside it, such as one restored from prefs, can go up to "/", where the call
        // still returns true but changes nothing.
        if (!dialog.currentDir.equals(Environment.getExternalStorageDirectory())) {
            dialog.changeDirectory(dialog.currentDir.getParentFile());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the path of the file (selected) back to consumer
     */
    private void returnUri(String path) {
        dismiss();
        // The picked path is wrapped as a file-scheme Uri via Uri.fromFile before it reaches the
        // consumer.
        uriConsumer.onUriPicked(Uri.fromFile(new File(path)));
    }

}
