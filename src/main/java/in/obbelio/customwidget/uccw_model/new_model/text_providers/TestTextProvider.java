/*
 * Text provider that always returns a fixed error message, whatever the context or state.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

import androidx.annotation.NonNull;

public class TestTextProvider extends BaseTextProvider
{
    public TestTextProvider(Context context)
    {
        super(context);
    }

    @NonNull
    @Override
    public String getText() {

        return "Error: Testing text provider";
    }
}
