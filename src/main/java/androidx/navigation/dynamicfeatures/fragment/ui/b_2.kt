/*
 * Forces the given Lazy and returns the ViewModelStore of its value, which must be a
 * ViewModelStoreOwner or the cast throws ClassCastException.
 */
package androidx.navigation.dynamicfeatures.fragment.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object b_2 {
    @JvmStatic
    fun a(viewModelStoreOwner: Lazy<*>, message: String): ViewModelStore {
        val viewModelStore = (viewModelStoreOwner.value as ViewModelStoreOwner).viewModelStore
        return viewModelStore
    }
}
