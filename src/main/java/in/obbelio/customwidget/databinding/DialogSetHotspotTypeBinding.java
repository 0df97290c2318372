package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no view references; callers cannot reach any view here.
 */
public final class DialogSetHotspotTypeBinding implements ViewBinding {
}
