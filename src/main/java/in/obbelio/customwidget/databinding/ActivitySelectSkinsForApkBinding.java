package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_select_skins_for_apk.xml}.
 */
public final class ActivitySelectSkinsForApkBinding implements ViewBinding {
}
