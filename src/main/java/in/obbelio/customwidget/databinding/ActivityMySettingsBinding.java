package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_my_settings.xml}.
 */
public final class ActivityMySettingsBinding implements ViewBinding {
}
