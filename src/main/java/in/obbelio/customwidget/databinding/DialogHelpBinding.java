package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_help.xml}.
 */
public final class DialogHelpBinding implements ViewBinding {
}
