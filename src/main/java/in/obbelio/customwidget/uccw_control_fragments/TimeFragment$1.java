/*
 * Hour-format chooser for the time fragment. Each update parses the time metadata from the text
 * properties' text, sets the chosen hour format, and writes the metadata back as JSON. The setting
 * is therefore stored only inside the text string. onTap only rebinds the fragment's list adapter.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.uccw.new_model.text_providers.TimeTextProvider;
import in.obbelio.customwidget.uccw.new_model.text_providers.TimeTextProvider$TimeObjectMeta;

import java.util.List;

final class TimeFragment$1 extends SingleChoiceControlNew
{
    final TimeFragment fragment;
    
    TimeFragment$1(final TimeFragment fragment, final String title, final EditorActivity activity, final List list) {
        // The current value is -1, and onTap does not set it from the stored format, unlike the
        // series controls, which reload the model first.
        super(title, activity, -1, list);
        this.fragment = fragment;
    }
    
    @Override
    public final void onUpdate(final Object o) {
        final Integer n = (Integer)o;
        final TimeTextProvider$TimeObjectMeta timeMeta = this.fragment.getTimeObjectMeta();
        timeMeta.setHourFormat(n);
        this.fragment.textProperties.setText(TimeTextProvider.getTimeObjectMetaJson(timeMeta));
    }
    
    @Override
    public final void onTap() {
        this.setAdapter((ArrayAdapter)this.fragment.getListAdapter());
    }
}
