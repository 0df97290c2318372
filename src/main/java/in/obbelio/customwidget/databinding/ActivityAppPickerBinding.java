package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_app_picker.xml}.
 */
public final class ActivityAppPickerBinding implements ViewBinding {
}
