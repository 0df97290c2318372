/*
 * Animator listener that, when an animation ends, first applies the stored visibility to view and
 * only then runs callback. The callback therefore already sees the final visibility. The other
 * three callbacks do nothing.
 */
package `in`.sytatra.core_module.animations

import android.animation.Animator
import android.view.View

class AnimationsAnimateScaleAndBack31OnAnimationEnd1 : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator?) {
        view.visibility = visibility
        callback()

    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

    /**
     * view and callback must be assigned before the animation ends, or reading them throws
     * UninitializedPropertyAccessException. visibility defaults to VISIBLE.
     */
    lateinit var view: View
    var visibility: Int = View.VISIBLE
    lateinit var callback: () -> Unit

}
