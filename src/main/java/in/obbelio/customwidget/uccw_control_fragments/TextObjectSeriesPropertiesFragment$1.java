/*
 * Slider row that edits the secondary alpha of the fragment's series properties. onUpdate writes
 * each chosen integer into the model. onTap first reloads the current model value and binds the
 * fragment's list adapter.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.ValueSliderControl;

final class TextObjectSeriesPropertiesFragment$1 extends ValueSliderControl
{
    final TextObjectSeriesPropertiesFragment fragment;
    
    TextObjectSeriesPropertiesFragment$1(final TextObjectSeriesPropertiesFragment fragment, final String title, final EditorActivity activity, final int value) {
        // Passes -255 and 255, then -100 and 100, as the range arguments; how each pair is used is
        // up to ValueSliderControl.
        super(title, activity, value, -255, 255, -100, 100);
        this.fragment = fragment;
    }
    
    @Override
    public final void onUpdate(final Object o) {
        final Integer n = (Integer)o;
        this.fragment.seriesProperties.setSecondaryAlpha(n);
    }
    
    @Override
    public final void onTap() {
        this.setCurrentValue(this.fragment.seriesProperties.getSecondaryAlpha());
        this.setAdapter((ArrayAdapter)this.fragment.getListAdapter());
    }
}
