package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_input.xml}.
 */
public final class DialogInputBinding implements ViewBinding {
}
