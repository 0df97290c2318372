package androidx.navigation.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * Gets the [NavController] associated with this [Fragment]
 *
 * @throws IllegalStateException if the given Fragment is not a [NavHostFragment]
 * nor associated via [Navigation.findNavController]
 */
inline fun Fragment.a(): NavController {
    // Walks up the parent chain; at each level the fragment itself is checked before the one its
    // parent manager exposes as x, and the nearest NavHostFragment wins.
    var findFragment: Fragment? = this
    while (findFragment != null) {
        if (findFragment is NavHostFragment) {
            return findFragment.a as NavController
        }
        findFragment.parentFragmentManager.x?.let { 
            if (it is NavHostFragment) return@a it.a as NavController
        }
        findFragment = findFragment.parentFragment
    }

    // Try looking for one associated with the view instead, if applicable
    val navController = view?.let { Navigation.findNavController(it) } ?: run {
        // look for support DialogFragment's dialog's view
        (this as? DialogFragment)?.dialog?.window?.decorView?.let { 
            // Reached only when no ancestor matched and the fragment has no view.
            Navigation.findNavController(it) 
        } ?: throw IllegalStateException("Fragment $this does not have a NavController set")
    }
    return navController
}
