package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_internal_log.xml}.
 */
public final class DialogInternalLogBinding implements ViewBinding {
}
