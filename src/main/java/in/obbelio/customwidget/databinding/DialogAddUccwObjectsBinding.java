package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file {@code dialog_add_uccw_objects.xml}.
 */
public final class DialogAddUccwObjectsBinding implements ViewBinding {
}
