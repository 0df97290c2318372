/*
 * Returns the host activity's view model store, so view models kept there are shared with the
 * activity.
 */
package `in`.sytatra.file_explorer_2.new_explorer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

fun Fragment.activityViewModelStore(): ViewModelStore {
    return requireActivity().viewModelStore
}
