/*
 * Single-choice row for the letter case of the secondary text. Its value lives in a separate
 * text-case object reached through the series properties, and both onUpdate and onTap go through
 * that object.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.SingleChoiceControl;

final class TextObjectSeriesPropertiesFragment$5 extends SingleChoiceControl
{
    final TextObjectSeriesPropertiesFragment fragment;
    
    TextObjectSeriesPropertiesFragment$5(final TextObjectSeriesPropertiesFragment fragment, final String title, final EditorActivity activity, final int value, final String[] array) {
        super(title, activity, value, array);
        this.fragment = fragment;
    }
    
    @Override
    public final void onUpdate(final Object o) {
        final Integer n = (Integer)o;
        // The chosen index is written into the secondary text-case object, not onto the series
        // properties; onTap reads it back from the same object.
        this.fragment.seriesProperties.getSecondaryTextCase().setTextCase(n);
    }
    
    @Override
    public final void onTap() {
        this.setCurrentValue(this.fragment.seriesProperties.getSecondaryTextCase().getTextCase());
        this.setAdapter((ArrayAdapter)this.fragment.getListAdapter());
    }
}
