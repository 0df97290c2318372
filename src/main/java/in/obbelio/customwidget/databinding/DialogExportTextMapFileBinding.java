/*
 * Holds the caller-inflated root of dialog_export_text_map_file and returns it from getRoot; it
 * offers no inflate or bind method and validates nothing.
 */
package in.obbelio.customwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_export_text_map_file.xml}.
 */
public final class DialogExportTextMapFileBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public DialogExportTextMapFileBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
