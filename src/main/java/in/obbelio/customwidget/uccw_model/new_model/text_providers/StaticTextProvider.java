/*
 * Returns the text given at construction, unchanged, on every getText call, without using the
 * context.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

public class StaticTextProvider extends BaseTextProvider {

    public String text;

    public StaticTextProvider(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public String getText() {

        return text;
    }

}
