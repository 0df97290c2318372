package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_new_skin_template.xml}.
 */
public final class ActivityNewSkinTemplateBinding implements ViewBinding {
}
