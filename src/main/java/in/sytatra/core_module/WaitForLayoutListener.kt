/*
 * Global-layout listener, which Android calls whenever the view tree's layout state or visibility
 * changes.
 */
package `in`.sytatra.core_module

import android.view.ViewTreeObserver

class WaitForLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Always fails.
        throw NullPointerException()
    }
}
