package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code banner_ad_layout.xml}.
 */
public final class BannerAdLayoutBinding implements ViewBinding {
}
