package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no members, so this binding exposes no views.
 */
public final class DialogTimezoneBinding implements ViewBinding {
}
