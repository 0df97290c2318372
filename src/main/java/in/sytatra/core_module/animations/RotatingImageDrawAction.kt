/*
 * Draws a bitmap rotated about its own centre: the canvas is saved, rotated by rotation degrees,
 * handed to RotatingImageDrawCallback, then restored.
 */
package `in`.sytatra.core_module.animations

import android.graphics.Bitmap
import android.graphics.Canvas

private class RotatingImageDrawAction(
) : () -> Unit {

    /**
     * All three lateinit properties must be assigned before invoke runs.
     */
    lateinit var canvas: Canvas
    var rotation: Float = 0f
    lateinit var bitmap: Bitmap
    lateinit var animation: RotatingImageAnimation

    override fun invoke() {

        val centerX = bitmap.width / 2f
        val centerY = bitmap.height / 2f

        val withRotationDrawCallback = RotatingImageDrawCallback(canvas, bitmap, animation)

        // Draw rotated around the centre of the bitmap
        canvas.save()
        canvas.rotate(rotation, centerX, centerY)
        withRotationDrawCallback()
        canvas.restore()
    }
}
