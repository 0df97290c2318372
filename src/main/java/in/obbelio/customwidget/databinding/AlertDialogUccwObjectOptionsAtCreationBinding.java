package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code alert_dialog_uccw_object_options_at_creation.xml}.
 */
public final class AlertDialogUccwObjectOptionsAtCreationBinding implements ViewBinding {
}
