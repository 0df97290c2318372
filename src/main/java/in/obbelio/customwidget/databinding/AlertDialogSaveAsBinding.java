package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code alert_dialog_save_as.xml}.
 */
public final class AlertDialogSaveAsBinding implements ViewBinding {
}
