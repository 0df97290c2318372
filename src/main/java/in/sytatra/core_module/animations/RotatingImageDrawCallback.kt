/*
 * Draws the bitmap onto the given canvas when invoked; RotatingImageDrawAction calls it with the
 * canvas already rotated.
 */
package `in`.sytatra.core_module.animations

import android.graphics.Bitmap
import android.graphics.Canvas

internal class RotatingImageDrawCallback(
    private val canvas: Canvas,
    private val bitmap: Bitmap,
    private val animation: RotatingImageAnimation
) : () -> Unit {

    override fun invoke() {

        canvas.drawBitmap(
            bitmap, null, null)
    }
}
