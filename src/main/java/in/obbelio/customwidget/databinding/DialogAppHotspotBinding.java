package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_app_hotspot.xml}.
 */
public final class DialogAppHotspotBinding implements ViewBinding {
}
