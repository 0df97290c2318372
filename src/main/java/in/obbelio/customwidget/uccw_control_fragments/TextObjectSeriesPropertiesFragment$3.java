/*
 * Colour row for the secondary colour of the series properties. onTap reloads the stored colour
 * and binds the list adapter. onUpdate stores each picked colour.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.ColorControl;

final class TextObjectSeriesPropertiesFragment$3 extends ColorControl
{
    final TextObjectSeriesPropertiesFragment fragment;
    
    TextObjectSeriesPropertiesFragment$3(final TextObjectSeriesPropertiesFragment fragment, final String title, final EditorActivity activity, final int value) {
        super(title, activity, value);
        this.fragment = fragment;
    }
    
    @Override
    public final void onUpdate(final Object o) {
        final Integer n = (Integer)o;
        this.fragment.seriesProperties.setSecondaryColor(n);
        // Unlike the alpha and size sliders, a colour change also asks the editor activity to
        // invalidate itself, passing false for the caches argument.
        this.fragment.getEditorActivity().invalidateEditorWithCaches(false);
    }
    
    @Override
    public final void onTap() {
        this.setCurrentValue(this.fragment.seriesProperties.getSecondaryColor());
        this.setAdapter((ArrayAdapter)this.fragment.getListAdapter());
    }
}
