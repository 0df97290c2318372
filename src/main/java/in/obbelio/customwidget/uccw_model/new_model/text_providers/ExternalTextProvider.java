package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

/**
 * Text that an outside source wrote into the object; it is shown as it stands.
 */
public class ExternalTextProvider extends BaseTextProvider {

    public String text;

    public ExternalTextProvider(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
