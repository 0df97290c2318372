package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_export_text_map_file.xml}.
 */
public final class DialogExportTextMapFileBinding implements ViewBinding {
}
