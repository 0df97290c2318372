package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code activity_store.xml}.
 */
public final class ActivityStoreBinding implements ViewBinding {
}
