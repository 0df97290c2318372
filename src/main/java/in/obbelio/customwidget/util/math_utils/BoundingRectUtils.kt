/*
 * Computes the axis-aligned bounds of a width by height box rotated about its centre, with
 * coordinates relative to that centre and y growing downward. The top corners are rotated
 * directly, the bottom corners come from offsetting them along the rotated height, and the
 * rectangle spans the extreme x and y values of all four corners.
 */
package `in`.obbelio.customwidget.util.math_utils

import android.graphics.Rect
import kotlin.math.cos
import kotlin.math.sin

object BoundingRectUtils {
    fun getRotatedBoundingRect(
        width: Int,
        height: Int,
        degree: Float
    ): Rect {

        val radian = Math.toRadians(degree.toDouble())

        val sin = sin(radian)
        val cos = cos(radian)

        // Integer halving drops the odd pixel: a width of 101 gives left -50 and right 50.
        val left = (-width / 2).toDouble()
        val right = (width / 2).toDouble()
        val halfHeight = (height / 2).toDouble()
        val fullHeight = height.toDouble()

        // The top corners are rotated about the centre; the bottom ones are offset from them by the rotated height
        val topLeft = left * cos + halfHeight * sin to left * sin - halfHeight * cos
        val topRight = right * cos + halfHeight * sin to right * sin - halfHeight * cos
        // For 100 by 50 at 90 degrees, topLeft is (25, -50) and topRight is (25, 50), so
        // bottomRight is (-25, 50) and bottomLeft is (-25, -50).
        val bottomRight = topRight.first - fullHeight * sin to topRight.second + fullHeight * cos
        val bottomLeft = topLeft.first - fullHeight * sin to topLeft.second + fullHeight * cos

        val points = listOf(bottomLeft, topLeft, topRight, bottomRight)

        val xPoints = points.map { it.first }
        val yPoints = points.map { it.second }

        // toInt truncates toward zero, so fractional extents move inward: the 90 degree example
        // gives Rect(-25, -50, 25, 50), and -25.7 would become -25.
        return Rect(
            xPoints.minOrNull()?.toInt() ?: 0,
            yPoints.minOrNull()?.toInt() ?: 0,
            xPoints.maxOrNull()?.toInt() ?: 0,
            yPoints.maxOrNull()?.toInt() ?: 0
        )
    }
}
