/*
 * Lazily inflates an activity's view binding from its layoutInflater on first access, and later
 * reads reuse that same instance.
 */
package `in`.sytatra.core_module.viewbinding_utils

import android.app.Activity
import android.view.LayoutInflater
import androidx.annotation.MainThread
import androidx.viewbinding.ViewBinding

@MainThread
inline fun <T : ViewBinding> Activity.viewBinding(
    crossinline bindingInflater: (LayoutInflater) -> T
): Lazy<T> {
    return lazy {
        bindingInflater.invoke(layoutInflater)
    }
}
