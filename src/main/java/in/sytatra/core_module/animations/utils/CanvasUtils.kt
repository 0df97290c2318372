/*
 * Runs a drawing callback with the canvas scaled uniformly about its origin, restoring the
 * previous canvas state afterwards.
 */
package `in`.sytatra.core_module.animations.utils

import android.graphics.Canvas

object CanvasUtils {

    fun withScale(
        canvas: Canvas,
        scale: Float,
        function: () -> Unit
    ) {

        canvas.save()
        canvas.scale(scale, scale)
        function()
        canvas.restore()
    }
}
