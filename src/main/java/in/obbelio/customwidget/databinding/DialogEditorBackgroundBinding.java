package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_editor_background.xml}.
 */
public final class DialogEditorBackgroundBinding implements ViewBinding {
}
