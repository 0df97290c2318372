/*
 * Composite numeric input that keeps a SeekBar, an EditText and minus/plus buttons in step within
 * a min..max range and reports changes to an optional listener. Callers set the custom and
 * absolute bounds and currentValue, then call refresh to derive min and max and position both
 * controls. The seek bar listener and the text watcher each update the other control, and each
 * clears the other's flag around that update so the change does not bounce back. Saved state is a
 * Bundle holding the super state and one mapped value, and restoring it calls refresh again.
 */
package in.obbelio.customwidget.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.util.math_utils.MathUtils;
import in.obbelio.customwidget.util.math_utils.Range;

public class ValueSliderView extends RelativeLayout {

    /**
     * Input to refresh; within this class it is otherwise written only when state is restored.
     */
    public int currentValue;

    /**
     * A custom bound of 0 counts as unset, and refresh then falls back to the matching absolute
     * bound.
     */
    public int customMax;
    public int customMin;
    public int rangeMax;
    public int rangeMin;
    public int absoluteMin;
    public int absoluteMax;
    public int min;
    public int max;


    public boolean seekBarVisible = true;


    public interface OnValueChangedListener {
        void onValueChanged(int value, int seekBarProgress);
    }


    @NonNull
    public ValueSliderView
    refresh() {
        // Example: customMin 0, absoluteMin 10 and customMax 50 give min 10 and max 50, so the
        // seek bar below gets 40 as its max.
        this.min = customMin == 0 ? absoluteMin : customMin;
        this.max = customMax == 0 ? absoluteMax : customMax;

        rangeMin = absoluteMin;
        rangeMax = absoluteMax;

        // currentValue goes through MathUtils.mapValue with rangeMin..rangeMax passed first and
        // min..max second. The same result is then given to both the seek bar and the text, with
        // neither guard flag cleared.
        int seekBarProgress = MathUtils.mapValue(currentValue, new Range(rangeMin, rangeMax),
                new Range(min, max));

        seekBar.setMax(max - min);

        setSeekBarProgress(seekBarProgress);
        setEditTextValue(seekBarProgress);

        if (seekBarVisible)
            seekBar.setVisibility(View.VISIBLE);
        else
            seekBar.setVisibility(View.GONE);

        return this;
    }

    /**
     * Gives the listener, if any, the argument run through mapValue with min..max passed first and
     * rangeMin..rangeMax second, and also the unchanged argument.
     */
    public static void notifyValueChanged(ValueSliderView valueSliderView, int seekBarProgress) {
        if (valueSliderView.valueChangeListener != null) {
            Range rangeFrom =
                    new Range(valueSliderView.rangeMin, valueSliderView.rangeMax);
            Range rangeTo =
                    new Range(valueSliderView.min, valueSliderView.max);
            valueSliderView.valueChangeListener.onValueChanged(MathUtils.mapValue(seekBarProgress, rangeTo,
                    rangeFrom), seekBarProgress);
        }
    }


    public OnValueChangedListener valueChangeListener;

    /**
     * Re-entrancy guards: each listener clears the other's flag while it writes to the other
     * control, then sets it back.
     */
    public boolean textWatcherEnabled = true;
    public boolean seekBarListenerEnabled = true;

    @NonNull
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(@NonNull SeekBar seekBar, int progress, final boolean fromUser) {
            if (seekBarListenerEnabled) {
                // Progress runs from 0 to max - min, so adding min gives the shown value, e.g.
                // progress 5 with min 10 shows 15.
                int value = seekBar.getProgress() + min;
                // Without this, setText would re-enter afterTextChanged and push the value back
                // into the seek bar.
                textWatcherEnabled = false;
                updateEditText(ValueSliderView.this, value);
                textWatcherEnabled = true;
                notifyValueChanged(ValueSliderView.this, value);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    public static void updateEditText(ValueSliderView valueSliderView, int value) {
        valueSliderView.setEditTextValue(value);
    }

    public static void updateSeekBar(ValueSliderView valueSliderView, int value) {
        valueSliderView.setSeekBarProgress(value);
    }

    @NonNull
    public TextWatcher textWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(@NonNull Editable editable) {
            if (textWatcherEnabled) {
                // Empty or non-numeric text reads as 0, so with a positive min, clearing the field
                // shows the range toast instead of moving the seek bar.
                int value = getValue();
                if (value >= min && value <= max) {
                    seekBarListenerEnabled = false;
                    // The value becomes a progress offset again, e.g. 15 with min 10 gives
                    // progress 5.
                    updateSeekBar(ValueSliderView.this, value - min);
                    seekBarListenerEnabled = true;
                    notifyValueChanged(ValueSliderView.this, value);
                } else
                    Toast.makeText(context, context.getString(R.string.value_should_be) + " (" +
                            min + ", " + max + ")", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public int getValue() {
        try {
            // Empty text, non-numeric text, or a number outside the int range throws
            // NumberFormatException and yields 0.
            return Integer.valueOf(editText.getText().toString());
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public SeekBar seekBar;
    public EditText editText;

    public Context context;

    public ValueSliderView(@NonNull Context context) {
        super(context, null, 0);
        this.context = context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view and must contain the seekBar, editText, minus and
        // plus ids looked up below.
        layoutInflater.inflate(R.layout.value_slider_view, this, true);

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        editText = (EditText) findViewById(R.id.editText);
        editText.addTextChangedListener(textWatcher);

        ImageButton minus = (ImageButton) findViewById(R.id.minus);
        // The buttons only rewrite the text, and the text watcher then moves the seek bar and
        // notifies the listener; a step below min or above max is ignored.
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int value  = getValue() - 1;
                if (value >= min)
                    updateEditText(ValueSliderView.this, value);
            }
        });

        ImageButton plus = (ImageButton) findViewById(R.id.plus);
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int value  = getValue() + 1;
                if (value <= max)
                updateEditText(ValueSliderView.this, value);
            }
        });
    }

    private void setEditTextValue(int value) {
        editText.setText(String.valueOf(value));
    }

    private void setSeekBarProgress(int value) {
        seekBar.setProgress(value);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must be the Bundle built by onSaveInstanceState, or the cast fails.
        Bundle bundle = (Bundle) state;

        super.onRestoreInstanceState(bundle.getParcelable("superstate"));

        // Only the value is restored, not the bounds, so they must already be set for refresh to
        // map it.
        currentValue =  bundle.getInt("currentValue");
        refresh();
    }

    @NonNull
    @Override
    public Parcelable onSaveInstanceState() {

        Parcelable superState = super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putParcelable("superstate", superState);
        // This saves the field's current text mapped back into the absolute range, not currentValue.
        bundle.putInt("currentValue", MathUtils.mapValue(getValue(), new Range(min, max),
                new Range(rangeMin, rangeMax)));
        return bundle;
    }
}
