package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

public final class FragmentListOfInstalledSkinsBinding implements ViewBinding {
}
