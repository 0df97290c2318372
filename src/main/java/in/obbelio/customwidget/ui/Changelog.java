/*
 * Shows the changelog as a modal alert inside a support DialogFragment. showDialog creates a fresh
 * instance and adds it under the tag dialog_changelog. onCreateDialog then builds the alert from
 * the hosting activity's string resources and the version name, and its single OK button dismisses
 * the fragment.
 */
package in.obbelio.customwidget.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.util.AndroidUtils;

public class Changelog extends DialogFragment {

    public static void showDialog(ActionBarActivity activity) {
        final Changelog dialog = new Changelog();
        dialog.show(activity.getSupportFragmentManager(), "dialog_changelog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        final Context activity = getActivity();

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // The title joins three parts with single spaces: the app name, the changelog label and
        // the version name from AndroidUtils.
        builder.setTitle(activity.getString(R.string.app_name) +
		" " + activity.getString(R.string.changelog) +
		" " + AndroidUtils.getUccwVersionName(activity));

		builder.setMessage(activity.getString(R.string.changelog_text));
        
        builder.setPositiveButton(
                activity.getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
	                public void onClick(final DialogInterface dialog, final int which) {
                        dismiss();
                    }
                });
        return builder.create();
    }
}
