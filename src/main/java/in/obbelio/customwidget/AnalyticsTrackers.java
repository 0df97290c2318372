/*
 * Keeps one process-wide registry of analytics trackers. initialize must be called once before
 * getInstance, and calling either out of order throws IllegalStateException. get creates a tracker
 * for a Target on first use and stores it in a map, so later calls for that target return the same
 * Tracker. All three entry points are synchronized, so concurrent callers share one instance and
 * get one tracker per target.
 */
package in.obbelio.customwidget;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {

    private static AnalyticsTrackers instance;

    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException(
                    "Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException(
                    "Call initialize() before getInstance()");
        }

        return instance;
    }

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    public enum Target {
        APP(), // Tracker used only in this app.
    }

    private final Map<Target, Tracker> trackers = new HashMap<Target, Tracker>();
    private final Context appContext;

    private AnalyticsTrackers(Context context) {
        // Stores the application context rather than the given one, so the long-lived singleton
        // does not keep an Activity reachable.
        appContext = context.getApplicationContext();
    }

    public final synchronized Tracker get(Target target) {
        if (!trackers.containsKey(target)) {
            switch (target) {
                case APP:
                    Tracker tracker = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.app_tracker);
                    trackers.put(target, tracker);
                    break;

                default:
                    // This branch can only be reached by a Target that has no case above.
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }
        return trackers.get(target);
    }

}
