/*
 * Provider chooser row. It lists providers and writes the chosen id straight into the text
 * object's provider. onTap reloads the current id and binds whatever adapter the tap listener
 * supplies.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;

import java.util.List;

final class TextProviderSettings$4 extends SingleChoiceControlNew
{
    final TextProviderSettings settings;
    
    TextProviderSettings$4(final TextProviderSettings settings, final String title, final EditorActivity activity, final int value, final List list) {
        super(title, activity, value, list);
        this.settings = settings;
    }
    
    @Override
    public final void onUpdate(final Object o) {
        final Integer n = (Integer)o;
        // Only the provider's id changes; the text string is left as it is.
        this.settings.properties.getTextProvider().setId(n);
    }
    
    @Override
    public final void onTap() {
        this.setCurrentValue(settings.properties.getTextProvider().getId());
        this.setAdapter(settings.tapListener.getAdapter());
    }
}
