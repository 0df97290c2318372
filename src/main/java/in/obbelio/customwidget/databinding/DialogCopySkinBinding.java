package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_copy_skin.xml}.
 */
public final class DialogCopySkinBinding implements ViewBinding {
}
