package in.sytatra.file_explorer_2;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Background loader for one directory listing. The result is a list of names with ".." always at
 * index 0, cached in results.
 */
public class FileListLoader extends AsyncTaskLoader {

    public File dir;
    public String[] extensions;
    public int filterMode;
    /**
     * The last delivered list; it is kept so a restart can hand it over again without reloading.
     */
    public List<String> results;

    public FileListLoader(Context c, File dir, String[] extensions, int filterMode) {
        super(c);
        this.dir = dir;
        this.extensions = extensions;
        this.filterMode = filterMode;
    }

    // stores the result and hands it to the registered listener
    @Override
    public void a(Object res) {
        List<String> results = (List<String>) res;
        this.results = results;
        if (d) { // if started
            if (b != null) { // if listener is registered
                b.a(this, results);// commit result
            }
        }
    }

    // reset: cancels the current load and drops the cached result
    @Override
    public void d() {
        c();
        if (results != null) {
            results = null;
        }
    }

    // start loading
    @Override
    public void e() {
        // if result exists > set
        if (results != null) {

            this.results = results;
            if (d) { // if started
                if (b != null) { // if loading completed
                    b.a(this, results);// commit result
                }
            }
        }

        // With nothing cached, a fresh load always starts here.
        if (g() || results == null) {

            m(); // forceLoad()
        }
    }

    // stop loading
    @Override
    public void f() {
        c(); // cancel current load attempt
    }

    // background load: directory listing with ".." on top
    @Override
    public Object k() {
        ArrayList<String> files = FileUtils.getListOfFilesFrom(dir, extensions, filterMode);
        // ".." is inserted at index 0 even at the storage root; the dialog treats it as
        // navigate-up.
        files.add(0, "..");
        return files;
    }

    // cancelled result
    @Override
    public void l(Object res) {
        List<String>results = (List<String>) res;
    }
}
