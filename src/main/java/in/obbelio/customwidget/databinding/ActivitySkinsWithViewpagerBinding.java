package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_skins_with_viewpager.xml}.
 */
public final class ActivitySkinsWithViewpagerBinding implements ViewBinding {
}
