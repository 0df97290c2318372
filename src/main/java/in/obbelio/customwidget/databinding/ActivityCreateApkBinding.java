package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_create_apk.xml}.
 */
public final class ActivityCreateApkBinding implements ViewBinding {
}
