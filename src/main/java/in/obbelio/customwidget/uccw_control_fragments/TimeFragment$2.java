/*
 * Separator text field for the time fragment. Each edit parses the current time metadata from the
 * text string, replaces its separator, and serialises it back to JSON into the same text. The
 * initial text is whatever separator was parsed when the list was built, and onTap does not
 * refresh it, only rebinding the adapter.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.TextControl;
import in.obbelio.customwidget.uccw.new_model.text_providers.TimeTextProvider;
import in.obbelio.customwidget.uccw.new_model.text_providers.TimeTextProvider$TimeObjectMeta;

final class TimeFragment$2 extends TextControl
{
    final TimeFragment fragment;
    
    TimeFragment$2(final TimeFragment fragment, final String title, final EditorActivity activity, final String text) {
        super(title, activity, text);
        this.fragment = fragment;
    }
    
    @Override
    public final void onUpdate(final Object o) {
        final String separator = (String)o;
        final TimeTextProvider$TimeObjectMeta timeMeta = this.fragment.getTimeObjectMeta();
        timeMeta.setSeparator(separator);
        this.fragment.textProperties.setText(TimeTextProvider.getTimeObjectMetaJson(timeMeta));
    }
    
    @Override
    public final void onTap() {
        this.setAdapter((ArrayAdapter)this.fragment.getListAdapter());
    }
}
