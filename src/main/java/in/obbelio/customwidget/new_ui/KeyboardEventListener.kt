package `in`.obbelio.customwidget.new_ui

import android.support.v4.media.session.MediaSessionCompat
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

        // Starts from the state at construction, the same state init reports, so the first layout
        // pass does not report it again.
        var wasKeyboardOpen = MediaSessionCompat.C0(activity)

        override fun onGlobalLayout() {
            val keyboardState = MediaSessionCompat.C0(activity)

            // Layout passes happen often, so the callback fires only when the state flips.
            if(keyboardState == wasKeyboardOpen)
                return

            when {
                keyboardState -> callback(true)
                !keyboardState -> callback(false)
            }
            wasKeyboardOpen = keyboardState
        }

    }

    /**
     * Reports the current state once right away, before any layout change happens.
     */
    init {
        val keyboardState = MediaSessionCompat.C0(activity)
        when {
            keyboardState -> callback(true)
            !keyboardState -> callback(false)
        }
        activity.lifecycle.addObserver(this)
        MediaSessionCompat.o0(activity)
                .viewTreeObserver
                .addOnGlobalLayoutListener(listener)
    }

    /**
     * Removes the same listener object that init added; a new instance would not match and would
     * stay attached.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @CallSuper
    fun onLifecyclePause() {
        MediaSessionCompat.o0(activity)
                .viewTreeObserver
                .removeOnGlobalLayoutListener(listener)
    }

}
