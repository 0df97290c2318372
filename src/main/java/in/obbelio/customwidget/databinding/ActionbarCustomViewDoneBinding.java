package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code actionbar_custom_view_done.xml}.
 */
public final class ActionbarCustomViewDoneBinding implements ViewBinding {
}
