package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_text_mapping.xml}.
 */
public final class ActivityTextMappingBinding implements ViewBinding {
}
