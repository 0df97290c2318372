/*
 * Shows a dialog of background presets and forwards the choice to the host activity through
 * Listener. Each button first dismisses the dialog and then reports a type and a color: type 1
 * with a fixed color for the solid presets, and type 0 for transparent or type 2 for custom, both
 * with -1. Reset goes to onReset instead. The host must implement Listener, which is checked at
 * attach.
 */
package in.obbelio.customwidget.fragments_uccw_new;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import in.obbelio.customwidget.R;

public class EditorBackgroundDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Host activity seen as Listener; set to null in onDetach.
     */
    public Listener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = ((Listener) context);
        } catch (ClassCastException exception) {
            throw new RuntimeException("Activity must implement Listener interface");
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, for every button including reset.
        dismiss();
        switch (v.getId()) {
            case R.id.background_white:
                listener.onBackgroundSet(1, Color.parseColor("#ffffff"));
                break;
            case R.id.background_black:
                listener.onBackgroundSet(1, Color.parseColor("#000000"));
                break;
            case R.id.background_grey:
                listener.onBackgroundSet(1, Color.parseColor("#38383A"));
                break;
            case R.id.background_dark_grey:
                listener.onBackgroundSet(1, Color.parseColor("#58585A"));
                break;
            case R.id.background_med_grey:
                listener.onBackgroundSet(1, Color.parseColor("#818286"));
                break;
            case R.id.background_light_grey:
                listener.onBackgroundSet(1, Color.parseColor("#A8A9AD"));
                break;
            case R.id.background_light_grey1:
                listener.onBackgroundSet(1, Color.parseColor("#D1D2D4"));
                break;
            case R.id.background_transparent:
                // Transparent and custom pass -1 because they carry no color of their own.
                listener.onBackgroundSet(0, -1);
                break;
            case R.id.background_reset:
                listener.onReset();
                break;
            case R.id.background_custom:
                listener.onBackgroundSet(2, -1);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent, since the dialog builder hosts the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_background_items, null);
        view.findViewById(R.id.background_transparent).setOnClickListener(this);
        view.findViewById(R.id.background_black).setOnClickListener(this);
        view.findViewById(R.id.background_grey).setOnClickListener(this);
        view.findViewById(R.id.background_dark_grey).setOnClickListener(this);
        view.findViewById(R.id.background_med_grey).setOnClickListener(this);
        view.findViewById(R.id.background_light_grey).setOnClickListener(this);
        view.findViewById(R.id.background_light_grey1).setOnClickListener(this);
        view.findViewById(R.id.background_white).setOnClickListener(this);
        view.findViewById(R.id.background_reset).setOnClickListener(this);
        view.findViewById(R.id.background_custom).setOnClickListener(this);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        builder.s(R.string.background);
        builder.setView(view);
        return builder.r(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
        .a();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * Callbacks the host implements. This dialog sends type 0 for transparent, 1 for a solid color
     * and 2 for custom, with a real color only for type 1.
     */
    public interface Listener {
        void onReset();

        void onBackgroundSet(int type, @ColorInt int color);
    }
}
