package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

/**
 * The source of a text object's text: each provider builds its text from the context when asked,
 * so the text is current at every render.
 */
public abstract class BaseTextProvider {

    public Context context;

    public BaseTextProvider(Context context) {
        this.context = context;
    }

    public abstract String getText();
}
