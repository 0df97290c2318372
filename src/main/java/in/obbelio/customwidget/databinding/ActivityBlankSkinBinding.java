package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_blank_skin.xml}.
 */
public final class ActivityBlankSkinBinding implements ViewBinding {
}
