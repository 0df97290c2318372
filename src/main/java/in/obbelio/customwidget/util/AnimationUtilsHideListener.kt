/*
 * Animator listener whose end callback does nothing, so a finished animation triggers no action.
 */
package `in`.obbelio.customwidget.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationUtilsHideListener : AnimatorListenerAdapter() {
   override fun onAnimationEnd(animator: Animator?) {
   }
}
