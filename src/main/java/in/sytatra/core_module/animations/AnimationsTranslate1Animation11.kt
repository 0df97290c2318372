/*
 * Listener for view-system Animations. When the animation repeats, this listener takes no action.
 */
package `in`.sytatra.core_module.animations

import android.view.animation.Animation

class AnimationsTranslate1Animation11 : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        throw NullPointerException()
    }

    override fun onAnimationEnd(animation: Animation?) {
        throw NullPointerException()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

}
