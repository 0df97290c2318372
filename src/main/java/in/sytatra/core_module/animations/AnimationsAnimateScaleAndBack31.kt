/*
 * Animator listener whose cancel, end and repeat callbacks leave the view and the animation
 * untouched.
 */
package `in`.sytatra.core_module.animations

import android.animation.Animator

class AnimationsAnimateScaleAndBack31 : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        throw NullPointerException()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

}
