package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields; nothing can be reached through this binding.
 */
public final class DialogPieStylesBinding implements ViewBinding {
}
