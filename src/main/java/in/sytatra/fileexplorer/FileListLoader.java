package in.sytatra.fileexplorer;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import in.sytatra.basemodule.utils.BaseFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A custom Loader that loads the file names of a directory.
 */
public class FileListLoader extends AsyncTaskLoader<List<String>> {

    /**
     * Last delivered list, kept so a restarted loader can hand it back without reading the
     * directory again.
     */
    List<String> results;
    private File directory;
    private String[] extensions;
    private int showFilesMode;

    /**
     * Performs extra initialization.
     */
    public FileListLoader(Context context, File directory, String[] extensions, int showFilesMode) {
        super(context);
        this.directory = directory;
        this.extensions = extensions;
        this.showFilesMode = showFilesMode;
    }

    /**
     * This is where the bulk of our work is done.  This function is
     * called in a background thread and should generate a new set of
     * data to be published by the loader.
     */
    @Override
    public List<String> loadInBackground() {
        // Retrieve the entries of the directory, led by the parent entry.

        List<String> entries = BaseFileUtils.getListOfFilesFrom(directory, extensions, showFilesMode);
        // A null listing becomes an empty list, so the user still gets ".." and can go up.
        if (entries == null) {
            entries = new ArrayList<String>();
        }
        // ".." leads every list, even at the storage root, where goToParentDir ignores it.
        entries.add(0, FileExplorerActivity.PARENT_DIR);
        return entries;
    }

    /**
     * Called when there is new data to deliver to the client.  The
     * super class will take care of delivering it; the implementation
     * here just adds a little more logic.
     */
    @Override
    public void deliverResult(List<String> apps) {
        // A result arriving after reset is released but still stored below; onReset has already
        // cleared the previous one.
        if (isReset() && apps != null) {
            // An async query came in while the loader is stopped.  We
            // don't need the result.
            onReleaseResources(apps);
        }
        List<String> oldApps = results;
        // Stored before delivery so onStartLoading can redeliver it after a stop.
        results = apps;

        if (isStarted()) {
            // If the Loader is currently started, we can immediately
            // deliver its results.
            super.deliverResult(apps);
        }

        // At this point we can release the resources associated with
        // 'oldApps' if needed; now that the new result is delivered we
        // know that it is no longer in use.
        if (oldApps != null) {
            onReleaseResources(oldApps);
        }
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override
    protected void onStartLoading() {
        // A restart after stop first hands back the cached list.
        if (results != null) {
            // If we currently have a result available, deliver it
            // immediately.
            deliverResult(results);
        }

        // Reloads only when there is no cached list or a content change was flagged. Otherwise the
        // cached list stands.
        if (takeContentChanged() || results == null) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
    public void onCanceled(List<String> apps) {
        super.onCanceled(apps);

        // At this point we can release the resources associated with 'apps'
        // if needed.
        onReleaseResources(apps);
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    protected void onReset() {
        // Clearing results here makes the next start read the directory again.
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // At this point we can release the resources associated with 'apps'
        // if needed.
        if (results != null) {
            onReleaseResources(results);
            results = null;
        }
    }

    /**
     * Helper function to take care of releasing resources associated
     * with an actively loaded data set.
     */
    protected void onReleaseResources(List<String> apps) {
        // For a simple List<> there is nothing to do.  For something
        // like a Cursor, we would close it here.
    }
}
