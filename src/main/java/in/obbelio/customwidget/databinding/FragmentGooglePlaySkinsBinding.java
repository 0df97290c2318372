package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

public final class FragmentGooglePlaySkinsBinding implements ViewBinding {
}
