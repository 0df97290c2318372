package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_uzip_opener.xml}.
 */
public final class ActivityUzipOpenerBinding implements ViewBinding {
}
