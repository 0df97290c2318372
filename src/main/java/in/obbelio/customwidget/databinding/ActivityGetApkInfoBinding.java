package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_get_apk_info.xml}.
 */
public final class ActivityGetApkInfoBinding implements ViewBinding {
}
