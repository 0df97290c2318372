package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code background_fragment.xml}.
 */
public final class BackgroundFragmentBinding implements ViewBinding {
}
