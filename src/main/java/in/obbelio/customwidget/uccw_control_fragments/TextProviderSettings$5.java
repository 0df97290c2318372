/*
 * Free-text row that edits the text object's text string directly. onTap reloads the stored text
 * and binds the adapter from the tap listener.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.TextControl;

final class TextProviderSettings$5 extends TextControl
{
    final TextProviderSettings settings;
    
    TextProviderSettings$5(final TextProviderSettings settings, final String title, final EditorActivity activity, final String text) {
        super(title, activity, text);
        this.settings = settings;
    }
    
    @Override
    public final void onUpdate(final Object o) {
        final String text = (String)o;
        this.settings.properties.setText(text);
    }
    
    @Override
    public final void onTap() {
        this.setCurrentValue(this.settings.properties.getText());
        this.setAdapter(this.settings.tapListener.getAdapter());
    }
}
