package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_zip.xml}.
 */
public final class ActivityZipBinding implements ViewBinding {
}
