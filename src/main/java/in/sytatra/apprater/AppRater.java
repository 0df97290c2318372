/*
 * Decides on a background thread whether to show a rating prompt, and shows it as a dialog
 * fragment. start counts launches and the first-launch time in the "appr" SharedPreferences file,
 * and resets them when the app's version code changes. Once a launch or day threshold is reached,
 * start posts showRateDialog to the UI thread. RateDialog writes the same keys back according to
 * the tapped item, which decides whether and when start fires again.
 */
package in.sytatra.apprater;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import unnamed.RateCondition;

public class AppRater {
    //--Public methods-----------------------------------------------------------------------------

    public static void start(final AppCompatActivity activity) {
        activity.getLocalClassName();
        // Preference commits and package lookups run off the UI thread. Only the dialog is posted
        // back through runOnUiThread, since fragment transactions must run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RateCondition rateCondition = null;
                SharedPreferences prefs = activity.getSharedPreferences("appr", 0);
                // When "dsagai" is true, rateCondition stays null, so neither the version check
                // nor the counters run and no dialog is shown.
                if (!prefs.getBoolean("dsagai", false)) {
                    SharedPreferences.Editor editor = prefs.edit();
                    AppRatingInfo applicationInfo = AppRatingInfo.createApplicationInfo(activity);
                    // A new app version resets the rating state
                    if (applicationInfo.getApplicationVersionCode() != prefs.getInt("avccode", -1)) {
                        editor.putInt("avccode", applicationInfo.getApplicationVersionCode());
                        // The reset keys go through a second editor that is committed first, so
                        // the later reads of "rmlate", "lancc" and "dflanc" already see the reset
                        // values.
                        SharedPreferences.Editor editor1 = activity.getSharedPreferences("appr", 0).edit();
                        editor1.putBoolean("dsagai", false);
                        editor1.putBoolean("rmlate", false);
                        editor1.putLong("lancc", 0L);
                        editor1.putLong("dflanc", System.currentTimeMillis());
                        editor1.commit();
                        editor.commit();
                    }
                    // Thresholds default to 7 days or 18 launches, and drop to 3 days or 15
                    // launches once the dialog's second item has set "rmlate".
                    rateCondition = new RateCondition();
                    rateCondition.minDays = 7;
                    rateCondition.minLaunches = 18;
                    if (prefs.getBoolean("rmlate", false)) {
                        rateCondition.minDays = 3;
                        rateCondition.minLaunches = 15;
                    }
                    rateCondition.launchCount = prefs.getLong("lancc", 0) + 1L;
                    editor.putLong("lancc", rateCondition.launchCount);
                    rateCondition.firstLaunchTime = prefs.getLong("dflanc", 0);
                    // A stored zero or missing start time is replaced by now, so the day threshold
                    // counts from this launch.
                    if (rateCondition.firstLaunchTime == 0L) {
                        rateCondition.firstLaunchTime = System.currentTimeMillis();
                        editor.putLong("dflanc", rateCondition.firstLaunchTime);
                    }
                    editor.commit();
                }
                // Either threshold is enough: with the defaults, launch 18 or 604,800,000 ms (7 ×
                // 86,400,000) after the first launch shows the dialog. The count keeps growing, so
                // if the dialog is dismissed without a choice it shows again on every later start.
                if (rateCondition != null && (rateCondition.launchCount >= rateCondition.minLaunches || System.currentTimeMillis() >= rateCondition.minDays * 86400000 + rateCondition.firstLaunchTime)) {
                    activity.getLocalClassName();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showRateDialog(activity);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Any dialog already tagged "dialog_rate" is removed in the same transaction, so this method
     * leaves at most one attached. Adding to the back stack lets Back pop it, and show commits the
     * transaction.
     */
    public static void showRateDialog(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("dialog_rate");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment newFragment = new RateDialog();
        newFragment.show(ft, "dialog_rate");
    }
    static String marketPrefix = "market://details?id=";

    public static class RateDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Context context = getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            AppRatingInfo applicationInfo = AppRatingInfo.createApplicationInfo(context);
            String title =context.getString(R.string.rate) + " " + applicationInfo.getApplicationName();
            builder.setTitle(title);

            // No item is preselected (-1), so the listener fires on the first tap; whichButton is
            // the tapped item's index in R.array.rate_choices.
            builder.setSingleChoiceItems(R.array.rate_choices, -1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    SharedPreferences prefs = context.getSharedPreferences("appr", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    switch (whichButton) {
                        case 0: {
                            try {
                                Uri uri = Uri.parse(marketPrefix + context.getPackageName().toString());
                                context.getPackageName();
                                "in.sytatra.apprater.AppRater.rateNow: market link: ".concat(uri.toString());
                                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            } catch (ActivityNotFoundException e) {
                                AppRater.class.getSimpleName();
                            }
                            if (editor != null) {
                                editor.putBoolean("dsagai", true);
                                editor.commit();
                            }
                            dialog.dismiss();
                            break;
                        }

                        // Restarts both counters from now and sets "rmlate", so start uses the
                        // 3-day or 15-launch thresholds next.
                        case 1:
                            if (editor != null) {
                                editor.putLong("dflanc", System.currentTimeMillis());
                                editor.putLong("lancc", 0);
                                editor.putBoolean("rmlate", true);
                                editor.putBoolean("dsagai", false);
                                editor.commit();
                            }
                            dialog.dismiss();
                            break;

                        // Sets "dsagai", which stops start from checking at all, and also clears
                        // the counters.
                        case 2:
                            if (editor != null) {
                                editor.putBoolean("dsagai", true);
                                editor.putBoolean("rmlate", false);
                                editor.putLong("dflanc", System.currentTimeMillis());
                                editor.putLong("lancc", 0);
                                editor.commit();
                            }
                            dialog.dismiss();
                            break;

                        default:
                            break;
                    }
                }
            });

            return builder.create();
        }
    }
}
