/*
 * Tracks whether the soft keyboard is shown over an activity and reports it through callback. The
 * constructor reports the current state once, registers itself as a lifecycle observer and
 * attaches a global layout listener to the content view. Each layout pass measures again and calls
 * back only when the state flips. The layout listener is removed on ON_PAUSE, which ends the
 * reports.
 */
package `in`.obbelio.customwidget.ui_new

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class KeyboardEventListener(
        val activity: AppCompatActivity,
        val callback: (isOpen: Boolean) -> Unit) : LifecycleObserver {

    private val listener = object : ViewTreeObserver.OnGlobalLayoutListener {

        // Starts from the state at construction, the same value init reports, so the first layout
        // pass doesn't report it again.
        var wasKeyboardOpen = isKeyboardOpen(activity)

        override fun onGlobalLayout() {
            val keyboardState = isKeyboardOpen(activity)

            if(keyboardState == wasKeyboardOpen)
                return

            when {
                keyboardState -> callback(true)
                !keyboardState -> callback(false)
            }
            wasKeyboardOpen = keyboardState
        }

    }

    init {
        val keyboardState = isKeyboardOpen(activity)
        when {
            keyboardState -> callback(true)
            !keyboardState -> callback(false)
        }
        activity.lifecycle.addObserver(this)
        getRootView(activity)
                .viewTreeObserver
                .addOnGlobalLayoutListener(listener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @CallSuper
    fun onLifecyclePause() {
        getRootView(activity)
                .viewTreeObserver
                .removeOnGlobalLayoutListener(listener)
    }

}

private fun getRootView(activity: Activity): View = activity.findViewById(android.R.id.content)

/**
 * The keyboard counts as open when the visible part of the window is more than 50dp shorter than
 * the content view.
 */
private fun isKeyboardOpen(activity: Activity): Boolean {
    val visibleBounds = Rect()
    val rootView = getRootView(activity)
    rootView.getWindowVisibleDisplayFrame(visibleBounds)
    val heightDiff = rootView.height - visibleBounds.height()
    // Example: at density 2.0 the threshold is 100 px, so a 600 px gap counts as open and a 60 px
    // gap does not.
    return heightDiff > Math.round(50 * activity.resources.displayMetrics.density)
}
