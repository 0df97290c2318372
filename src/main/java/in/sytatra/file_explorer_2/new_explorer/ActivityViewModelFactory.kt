/*
 * Returns the host activity's default view model factory; requireActivity throws if the fragment
 * is detached.
 */
package `in`.sytatra.file_explorer_2.new_explorer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun Fragment.activityViewModelFactory(): ViewModelProvider.Factory {
    return requireActivity().defaultViewModelProviderFactory
}
