package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_about.xml}.
 */
public final class DialogAboutBinding implements ViewBinding {
}
