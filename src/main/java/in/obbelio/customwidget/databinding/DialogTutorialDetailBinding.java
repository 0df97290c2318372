package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no view fields; nothing is bound through this type.
 */
public final class DialogTutorialDetailBinding implements ViewBinding {
}
