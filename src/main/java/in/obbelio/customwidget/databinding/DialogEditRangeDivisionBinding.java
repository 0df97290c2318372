package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_edit_range_division.xml}.
 */
public final class DialogEditRangeDivisionBinding implements ViewBinding {
}
