/*
 * Draws one text object: it builds the display text, moves the canvas to the object's position,
 * sets up the skin's shared text paint, measures the text and draws it at the canvas origin. It
 * also replaces properties.bounds with the box the text covers after rotation by properties.angle
 * and shifting for alignment. The canvas is saved before positioning and restored at the end, so
 * the transform stays local to this object. A negative alpha gives a two-pass draw: the first pass
 * clears and the second paints.
 */
package `in`.obbelio.customwidget.uccw_model.new_model.draw_behaviour

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.Log
import `in`.obbelio.customwidget.uccw_model.new_model.objects.TextObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectPropertiesHelper
import `in`.obbelio.customwidget.util.MyPaintUtils
import kotlin.math.cos
import kotlin.math.sin

class TextObjectDrawBehaviour : DrawBehaviour<TextObject>() {
    override fun draw(canvas: Canvas) {
        val paint = drawObject.skin.textPaint
        val context = drawObject.skin.context
        val textToDisplay = TextObjectPropertiesHelper.buildDisplayText(
            context,
            drawObject.properties,
            drawObject.skin.resourceGetter,
            drawObject.skin.isApkBased
        )
        Log.d(
            "uccw3.0",
            "uccw.draw_behaviour.TextObjectSeriesDrawBehaviour.draw: " + drawObject.properties.toString()
        )
        // The save has to come before applyPositionToCanvas, so that the restore at the end undoes
        // whatever that helper changes on the canvas.
        canvas.save()

        val properties: TextObjectProperties = drawObject.properties as TextObjectProperties

        TextObjectPropertiesHelper.applyPositionToCanvas(canvas, properties)

        /*
        A negative alpha first clears the text area; the text is then
        drawn again below with the positive alpha.
         */
        var paintMode: PorterDuff.Mode? = null
        if (properties.alpha < 0) {
            paintMode = PorterDuff.Mode.CLEAR
        }
        // The paint is the skin's shared text paint, so it is reset with the mode on every draw,
        // with null passed when alpha is not negative.
        MyPaintUtils.resetPaint(drawObject.skin.textPaint, paintMode)

        TextObjectPropertiesHelper.applyTextProperties(
            drawObject.skin.resourceGetter,
            drawObject.skin.textPaint,
            properties
        )

        // The measured text box is written into properties.bounds here. It is read only for width
        // and height, then replaced at the end with the rotated box.
        paint.getTextBounds(textToDisplay, 0, textToDisplay.length, properties.bounds)

        val width = properties.bounds.width()
        val height = properties.bounds.height()

        val angle = properties.angle
        val angleRad = Math.toRadians(angle.toDouble())

        val sin = sin(angleRad)
        val cos = cos(angleRad)

        // The next lines give the four corners of a width×height box whose baseline starts at the
        // origin, rotated by angle. For example, at 90° with width 100 and height 20, the corners
        // are (0,0), (20,0), (20,100) and (0,100).
        val x0 = 0.0
        val y0 = 0.0

        val x1 = (height * sin)
        val y1 = -(height * cos)

        val x2 = (width * cos) + (height * sin)
        val y2 = (width * sin) - (height * cos)

        val x3 = (width * cos)
        val y3 = (width * sin)

        val xCoordinates = listOf(x0, x1, x2, x3)
        val yCoordinates = listOf(y0, y1, y2, y3)

        val xShift: Double
        val yShift: Double

        // Adjust for alignment: 1 shifts by half the baseline, 2 by the whole baseline
        val alignment = properties.textAlignment.align
        // The shift runs along the rotated baseline corner (x3, y3). At angle 0 with width 100,
        // alignment 1 shifts by 50, so x runs from -50 to 50. Alignment 2 gives -100 to 0.
        when (alignment) {
            1 -> {
                xShift = (x3 / 2)
                yShift = (y3 / 2)
            }
            2 -> {
                xShift = (x3)
                yShift = (y3)
            }
            else -> {
                xShift = 0.0
                yShift = 0.0
            }
        }

        val xShiftedCoordinates = xCoordinates.map { it - xShift }
        val yShiftedCoordinates = yCoordinates.map { it - yShift }

        val minX = xShiftedCoordinates.minOrNull() ?: 0.0
        val maxX = xShiftedCoordinates.maxOrNull() ?: 0.0

        val minY = yShiftedCoordinates.minOrNull() ?: 0.0
        val maxY = yShiftedCoordinates.maxOrNull() ?: 0.0

        val left = minX
        val right = maxX
        val top = minY
        val bottom = maxY

        // toInt truncates toward zero, so the stored box can be up to one pixel smaller than the
        // exact corners on each side.
        properties.bounds = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

        // The text is drawn at (0,0), so all placement on screen comes from the canvas transform
        // applied above.
        canvas.drawText(textToDisplay, 0f, 0f, paint)

        // Second pass: the CLEAR mode is dropped and alpha is made positive, so -128 becomes 128.
        // The text is then painted over the area the first pass cleared.
        if (properties.alpha < 0) {
            paint.alpha = -properties.alpha
            paint.xfermode = null
            canvas.drawText(textToDisplay, 0f, 0f, paint)
        }

        canvas.restore()
    }
}
