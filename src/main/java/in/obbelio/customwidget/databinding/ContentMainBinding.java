package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code content_main.xml}.
 */
public final class ContentMainBinding implements ViewBinding {
}
