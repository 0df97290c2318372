package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no views, so callers get no bound fields from it.
 */
public final class DialogPickHotspotBinding implements ViewBinding {
}
