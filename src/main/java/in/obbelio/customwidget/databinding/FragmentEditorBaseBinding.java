package in.obbelio.customwidget.databinding;

import androidx.viewbinding.ViewBinding;

public final class FragmentEditorBaseBinding implements ViewBinding {
}
