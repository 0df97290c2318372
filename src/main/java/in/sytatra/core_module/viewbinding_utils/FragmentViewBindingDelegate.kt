package `in`.sytatra.core_module.viewbinding_utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The factory receives an existing view, so it binds rather than inflates.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (view: View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)
