/*
 * Private function object that, when invoked, passes canvas and ratio to CanvasUtils.withScale
 * together with a block. That block checks animation with Objects.requireNonNull, so a null
 * animation throws there.
 */
package `in`.sytatra.core_module.animations

import android.graphics.Canvas
import `in`.sytatra.core_module.animations.utils.CanvasUtils
import java.util.Objects

private class PendulumAnimationOnDraw1: () -> Unit {
    override fun invoke() {
        CanvasUtils.withScale(canvas,ratio){

            Objects.requireNonNull(animation)
            throw NullPointerException()
        }

    }

    /**
     * canvas must be assigned before invoke, or reading it throws
     * UninitializedPropertyAccessException. ratio defaults to 0f and animation to null.
     */
    lateinit var canvas: Canvas
    var frameTime: Long = 0L
    var ratio: Float = 0f
    var animation: PendulumAnimation? = null

}
