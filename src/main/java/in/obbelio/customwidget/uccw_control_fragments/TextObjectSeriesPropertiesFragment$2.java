/*
 * Slider row for the secondary text size of the series properties. onUpdate stores the chosen
 * integer. onTap reloads the stored size and binds the fragment's list adapter before editing
 * starts.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.ValueSliderControl;

final class TextObjectSeriesPropertiesFragment$2 extends ValueSliderControl
{
    final TextObjectSeriesPropertiesFragment fragment;
    
    TextObjectSeriesPropertiesFragment$2(final TextObjectSeriesPropertiesFragment fragment, final String title, final EditorActivity activity, final int value, final int max) {
        // The lower bound is fixed at 1, and the upper bound is whatever maximum the caller
        // computed for the current size.
        super(title, activity, value, 1, max);
        this.fragment = fragment;
    }
    
    @Override
    public final void onUpdate(final Object o) {
        final Integer n = (Integer)o;
        this.fragment.seriesProperties.setSecondarySize(n);
    }
    
    @Override
    public final void onTap() {
        this.setCurrentValue(this.fragment.seriesProperties.getSecondarySize());
        this.setAdapter((ArrayAdapter)this.fragment.getListAdapter());
    }
}
