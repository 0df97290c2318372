package in.sytatra.basemodule;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

/**
 * Abstract class Application that is used to cater for Google Analytics (GA) and Google Tag
 * Manager (GTM).
 */
public abstract class BaseMyApplication extends Application {

    private Tracker tracker;
    private TagManager tagManager;
    private ContainerHolder containerHolder;

    /**
     * Throws until startTracking has run.
     */
    public Tracker getTracker() {
        if (tracker == null) {
            throw new IllegalStateException("Call startTracking method first");
        }
        return tracker;
    }

    /**
     * Creates the tracker once and enables automatic activity reports.
     *
     * @param trackingId tracker configuration resource id
     */
    public void startTracking(int trackingId) {
        // Repeat calls are ignored, so the first trackingId stays in use.
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(trackingId);
            analytics.enableAutoActivityReports(this);
            analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        }
    }

    public TagManager getTagManager() {
        if (tagManager == null) {
            // Created on first use and reused after that.
            tagManager = TagManager.getInstance(this);
        }

        return tagManager;
    }

    public void setContainerHolder(ContainerHolder cH) {
        this.containerHolder = cH;
    }

    /**
     * Null until GTMActivity has loaded a container with a success status.
     */
    public ContainerHolder getContainerHolder() {
        return containerHolder;
    }
}
