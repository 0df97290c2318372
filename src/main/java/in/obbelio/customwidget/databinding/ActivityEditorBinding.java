package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_editor.xml}.
 */
public final class ActivityEditorBinding implements ViewBinding {
}
