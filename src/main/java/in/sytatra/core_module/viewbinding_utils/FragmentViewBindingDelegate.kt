/*
 * Provides a fragment property delegate that creates a ViewBinding from the fragment's view on
 * first read and caches it in binding. When the fragment reaches ON_CREATE, the delegate starts
 * watching viewLifecycleOwnerLiveData. Each new view lifecycle then gets a
 * FragmentViewBindingLifecycleObserver that nulls binding on that view's ON_DESTROY.
 */
package `in`.sytatra.core_module.viewbinding_utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (view: View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)

/**
 * Alias with the same behaviour as viewBinding.
 */
fun <T : ViewBinding> Fragment.fragmentViewBinding(viewBindingFactory: (view: View) -> T) =
    viewBinding(viewBindingFactory)

/**
 * Binds the fragment's view on first access and drops the binding when the view is destroyed, so
 * a new view gets a new binding.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    // Cached binding, null until the first read and again after each view is destroyed; the
    // lifecycle observer below writes it.
    var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Subscribing only at ON_CREATE ties the LiveData observation to the fragment's
                // own lifecycle.
                if (event != Lifecycle.Event.ON_CREATE) return
                // Each view lifecycle gets an observer that clears the binding at its end.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(
                        FragmentViewBindingLifecycleObserver(this@FragmentViewBindingDelegate)
                    )
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // requireView throws if this is read before onCreateView returns a view or after the view
        // is gone.
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }
}

class FragmentViewBindingLifecycleObserver(val delegate: FragmentViewBindingDelegate<*>) :
    LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        delegate.binding = null
    }
}
