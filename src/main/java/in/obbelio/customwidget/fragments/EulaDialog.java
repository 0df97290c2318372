package in.obbelio.customwidget.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.util.MyAndroidUtils;

//Shows the EULA for the application.
//If {@code is_show_accept} is true, the fragment will show Accept/Decline buttons that
//make calls to {@link EulaListener}, if attached.
//If {@code is_show_accept} is false, the fragment will show an OK button that dismisses itself.

public class EulaDialog extends AppCompatDialogFragment {

    /**
     * Cleared in onDetach so button callbacks never reach an activity that is gone; every use
     * checks for null.
     */
    @Nullable
    private EulaListener listener;

    public static final String IS_SHOW_ACCEPT = "is_show_accept";

    private boolean accepted;

    private boolean declined;

    public interface EulaListener {
        /**
         * Invoked when the user has accepted the EULA.
         */
        void onEulaAccepted();

        /**
         * Invoked when the user has declined the EULA.
         */
        void onEulaDeclined();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement EulaListener. The cast is rethrown with a message that
        // names the missing interface.
        try {
            listener = (EulaListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement EulaListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public static void showEula(@NonNull FragmentActivity activity,
                                boolean isShowAcceptAndDecline) {
        FragmentTransaction ft = MyAndroidUtils.getFragmentTransaction(activity, "dialog_eula");
        // The mode is passed in the arguments bundle, which the framework restores when it
        // recreates the fragment.
        Bundle b = new Bundle();
        b.putBoolean(IS_SHOW_ACCEPT, isShowAcceptAndDecline);
        EulaDialog dialog = new EulaDialog();
        dialog.setArguments(b);
        dialog.show(ft, "dialog_eula");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int padding = getResources().getDimensionPixelSize(R.dimen.content_padding_normal);
        TextView message = new TextView(getActivity());
        message.setText(Html.fromHtml(
                getString(R.string.eula_legal_text, MyAndroidUtils.getApplicationName(getActivity()))));
        // Without this movement method, links in the HTML EULA text would show but could not be
        // tapped.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setPadding(padding, padding, padding, padding);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.about_eula)
                .setView(message);

        if (getArguments().getBoolean(IS_SHOW_ACCEPT)) {
            builder.setPositiveButton(getString(R.string.accept), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final SharedPreferences sp = getActivity().getSharedPreferences(EULA_PREFERENCES, 0);
                    final SharedPreferences.Editor editor = sp.edit();
                    // Stores the current version code. shouldShow then returns false until a build
                    // with a higher version code is installed.
                    editor.putInt(EULA_SHOWN_FOR_VERSION_KEY, MyAndroidUtils.getAppVersionCode(getActivity(),
                            getActivity().getPackageName()));
                    // commit() writes synchronously, so the acceptance is on disk before the
                    // listener reacts.
                    editor.commit();

                    if (listener != null) {
                        listener.onEulaAccepted();
                        // Marks acceptance so that onDismiss, which runs after dismiss(), does not
                        // report a decline.
                        accepted = true;
                    }
                    dismiss();
                }
            }).setNegativeButton(getString(R.string.decline), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onEulaDeclined();
                        declined = true;
                    }
                    dismiss();
                }
            });
        } else {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();
                }
            });
        }

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // In accept mode, any dismissal that was neither an accept nor an already reported
        // Decline (back press, outside touch) is reported as a decline.
        if (!accepted && !declined && getArguments().getBoolean(IS_SHOW_ACCEPT) && listener != null) {
            listener.onEulaDeclined();
        }
        super.onDismiss(dialog);
    }


    /**
     * Returns whether or not the EULA needs to be shown for this version.
     *
     * @param context The context for shared preferences.
     * @return A boolean indicating whether or not the EULA should be shown.
     */
    public static boolean shouldShow(@NonNull Context context) {
        final SharedPreferences sp = context.getSharedPreferences(EULA_PREFERENCES, 0);
        // A missing key reads as 0, so on first run any positive version code makes the EULA show.
        // With 41 stored and 42 current, it shows again.
        final int eulaVersion = sp.getInt(EULA_SHOWN_FOR_VERSION_KEY, 0);

        int currentVersion = MyAndroidUtils.getAppVersionCode(context, context.getPackageName());

        return currentVersion > eulaVersion;
    }

    /**
     * These names are persisted on the device. Renaming either one makes every user see the EULA
     * again.
     */
    public static final String EULA_PREFERENCES = "eula_preferences";
    public static final String EULA_SHOWN_FOR_VERSION_KEY = "eula_shown_key";
}
