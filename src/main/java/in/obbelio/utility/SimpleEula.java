/*
 * Shows a license dialog once per app version and records acceptance in the default shared
 * preferences under "eula_" plus the activity's version number. Callers check hasBeenShown before
 * calling show. The dialog's OK and Cancel buttons get listener objects built around this
 * instance. Accepting persists the flag before notifying the optional SimpleEulaListemer.
 * Declining writes nothing, so the dialog appears again on a later check.
 */
package in.obbelio.utility;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.obbelio.customwidget.WidgetEditorActivityNewInterface;

import unnamed.EulaAcceptListener;
import unnamed.EulaDeclineListener;

public class SimpleEula {

    private SimpleEulaListemer listener;
    private String keyPrefix = "eula_";
    private final String versionKey;

    private final SharedPreferences preferences;
    private WidgetEditorActivityNewInterface activity;

    public interface SimpleEulaListemer {
        void eulaAccepted();
        void eulaDeclined();
    }

    public SimpleEula(WidgetEditorActivityNewInterface activity, SimpleEulaListemer listener) {

        this.activity = activity;
        this.listener = listener;

        // The key includes the version so each new version prompts again; version "2.1" gives key
        // "eula_2.1".
        this.versionKey = keyPrefix + this.activity.getVersionNumber();

        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
    }

    public boolean hasBeenShown() {
        // The default of false means a version that was never accepted counts as not shown.
        return this.preferences.getBoolean(versionKey, false);
    }

    public void show() {

        String title = activity.getString(2131230746) + " v" +
                activity.getVersionNumber();

        String message = activity.getString(2131230769);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new EulaAcceptListener(this))
                .setNegativeButton(android.R.string.cancel,
                        new EulaDeclineListener(this));

        builder.create().show();
    }

    public void eulaAccepted() {

        // The flag is saved before the listener runs, so a listener that checks hasBeenShown
        // already sees true.
        markThisVersionEulaAccepted();

        if (this.listener != null) {
            listener.eulaAccepted();
        }

    }

    public void markThisVersionEulaAccepted() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(versionKey, true);
        // commit writes synchronously, so the acceptance is on disk when this method returns.
        editor.commit();
    }

    public void eulaDeclined() {

        if (this.listener != null) {
            listener.eulaDeclined();
        }

    }
}
