/*
 * Shows a dialog with two radio buttons that set the hotspots mode flag stored in AppPrefs.
 * onCreateDialog reads the current flag, inflates the layout and checks the matching button. It
 * then attaches one shared click listener to both buttons. A click writes the new value only if
 * the clicked button reports checked. The dialog then dismisses itself, so choosing either option
 * closes it.
 */
package in.obbelio.customwidget.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.prefs.AppPrefs;

public class HotspotsModeSwitcherDialog extends DialogFragment {

    /**
     * Set again on every onCreateDialog call. The click listener reads this field, so it must be
     * assigned before any click can arrive.
     */
    public AppPrefs appPrefs;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        appPrefs = new AppPrefs(getContext());

        boolean currentMode = appPrefs.isHotspotsMode();

        View contentView = requireActivity().getLayoutInflater()
                .inflate(R.layout.fragment_slice_switcher_dialog, null);

        RadioButton hotspotsVersionRadioButton = contentView.findViewById(R.id.hotspots_based);
        RadioButton nonHotspotsVersionRadioButton = contentView.findViewById(R.id.non_hotspots);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prefs are written only when the clicked button is checked; the dismiss below
                // runs either way.
                boolean checked = ((RadioButton) view).isChecked();

                switch (view.getId()) {
                    case R.id.hotspots_based:
                        if (checked) {
                            appPrefs.setHotspotsMode(true);
                        }
                        break;
                    case R.id.non_hotspots:
                        if (checked) {
                            appPrefs.setHotspotsMode(false);
                        }
                        break;
                }
                // Runs after the switch for every id, including ones not listed, so any click on a
                // wired button closes the dialog.
                HotspotsModeSwitcherDialog.this.dismiss();
            }
        };

        hotspotsVersionRadioButton.setOnClickListener(onClickListener);
        nonHotspotsVersionRadioButton.setOnClickListener(onClickListener);

        // setChecked does not fire an OnClickListener, so setting the starting state here neither
        // writes prefs nor dismisses the dialog.
        if (currentMode) {
            hotspotsVersionRadioButton.setChecked(true);
        } else {
            nonHotspotsVersionRadioButton.setChecked(true);
        }

        // The inflated view carries both choices, so the builder adds no title or buttons.
        return new MaterialAlertDialogBuilder(requireActivity())
                .setView(contentView)
                .create();
    }
}
