/*
 * Draws a line object as a filled rectangle of its length and thickness, rotated on the canvas
 * about the midpoint of its top edge. It also stores a bounding rectangle for the rotated shape in
 * the properties. draw reads the LineProperties and the skin's shared TextPaint, resets and styles
 * the paint, computes the bounds, then calls drawLine. canvas.save and canvas.restore bracket the
 * rotation so it does not reach later drawing. A negative alpha makes drawLine run twice.
 */
package `in`.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import `in`.obbelio.customwidget.uccw_model.new_model.draw_behaviour.DrawBehaviour
import `in`.obbelio.customwidget.uccw_model.new_model.objects.shapes.LineObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.LineProperties
import `in`.obbelio.customwidget.util.MyPaintUtils

/**
 * Draws line
 */
class LineDrawBehaviour : DrawBehaviour<LineObject>() {

    override fun draw(canvas: Canvas) {

        val properties = drawObject.properties as LineProperties
        val skin = drawObject.skin

        val paint = skin.textPaint
        // With a negative alpha, PorterDuff.Mode.CLEAR is passed to resetPaint, so the first
        // drawLine pass uses the clearing blend mode.
        MyPaintUtils.resetPaint(paint, if(properties.getAlpha() < 0) PorterDuff.Mode.CLEAR else null)

        canvas.save()

        val pos = properties.position
        val angle = properties.angle
        val x = pos.x
        val y = pos.y
        val xCentre = (x + properties.length / 2).toFloat()
        canvas.rotate(angle, xCentre, y.toFloat())

        PaintHelper.applyShapePaint(paint, properties)

        var angleInRadians = Math.toRadians(properties.getAngle().toDouble())
        val halfLength = properties.getLength() / 2

        // The bounds are offsets from the line's own origin, and position is not added. A negative
        // angle is mirrored to positive, and its thickness term moves to the right edge. For
        // length 100, thickness 10 and angle 90: halfLength is 50, sin is 1 and cos is 0, so the
        // else branch gives Rect(40, -50, 50, 50), while -90 gives Rect(50, -50, 60, 50).
        if(angleInRadians < 0) {
            angleInRadians = -angleInRadians

            val sin = Math.sin(angleInRadians)
            val cos = Math.cos(angleInRadians)

            properties.setBounds(Rect(
                (halfLength - (halfLength * cos)).toInt(),
                (0 - halfLength * sin).toInt(),
                (halfLength * cos + halfLength + properties.getThickness() * sin).toInt(),
                (halfLength * sin + properties.getThickness() * cos).toInt()
            ))
        }
        else {
            val sin = Math.sin(angleInRadians)
            val cos = Math.cos(angleInRadians)

            properties.setBounds(Rect(
                (0 - halfLength * cos + halfLength - properties.getThickness() * sin).toInt(),
                (0 - halfLength * sin).toInt(),
                (halfLength * cos + halfLength).toInt(),
                (halfLength * sin + properties.getThickness() * cos).toInt()
            ))
        }

        drawLine(canvas, properties, paint)

        if(properties.getAlpha() < 0) {
            // For the second pass, the alpha's sign is flipped into a usable opacity and the blend
            // mode is removed, so the line is painted normally over the first pass.
            paint.setAlpha(- properties.getAlpha())
            paint.setXfermode(null)
            drawLine(canvas, properties, paint)
        }

        canvas.restore()
    }

    fun drawLine(canvas: Canvas, properties: LineProperties, paint: TextPaint) {

        canvas.drawRect(
            RectF(
                properties.position.x.toFloat(), properties.position.y.toFloat(),
                 (properties.position.x + properties.length).toFloat(),
                 (properties.position.y + properties.thickness).toFloat()
            ),
            paint
        )
    }
}
