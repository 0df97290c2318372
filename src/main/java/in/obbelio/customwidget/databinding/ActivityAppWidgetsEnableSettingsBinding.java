package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_app_widgets_enable_settings.xml}.
 */
public final class ActivityAppWidgetsEnableSettingsBinding implements ViewBinding {
}
