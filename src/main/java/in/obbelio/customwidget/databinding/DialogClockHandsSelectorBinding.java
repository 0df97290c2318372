package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_clock_hands_selector.xml}.
 */
public final class DialogClockHandsSelectorBinding implements ViewBinding {
}
