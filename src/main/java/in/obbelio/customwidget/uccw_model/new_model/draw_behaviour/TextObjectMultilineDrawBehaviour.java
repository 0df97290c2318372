/*
 * Renders a multiline text object. It wraps the display text in a StaticLayout at the configured
 * width, draws that layout into an offscreen bitmap, and copies only the first maxLines lines of
 * the bitmap onto the canvas at the object's position. The skin's shared text paint is reset and
 * styled from the text properties. It is used both to lay out the text and to copy the bitmap.
 * After drawing, the code rotates the shown rectangle by the object's angle and stores its
 * axis-aligned box as the object's bounds. A negative alpha draws the bitmap twice, first erasing
 * with DST_OUT and then painting at the positive alpha.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.TextObjectMultiline;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectMultilineProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectPropertiesHelper;
import in.obbelio.customwidget.util.MyPaintUtils;

import kotlin.collections.CollectionsKt;

public class TextObjectMultilineDrawBehaviour extends DrawBehaviour<TextObjectMultiline> {

    @Override
    public void draw(@NonNull Canvas canvas) {

        final UccwSkin skin = drawObject.skin;

        String text = TextObjectPropertiesHelper.buildDisplayText(skin.context, (TextObjectProperties) drawObject.properties,
                skin.resourceGetter, skin.isApkBased);
        // When no display text can be built, nothing is drawn and the bounds are not updated.
        if (text == null) {
            return;
        }

        TextObjectMultilineProperties properties = drawObject.properties;

        final int textWidth = properties.getTextWidth();
        int maxLines = properties.getMaxLines();

        TextObjectProperties textObjectProperties = (TextObjectProperties) drawObject.properties;
        final TextPaint textPaint = drawObject.skin.textPaint;
        // Resets the shared skin paint, so nothing an earlier object set on it carries over, before
        // the text properties are applied.
        MyPaintUtils.resetPaint(textPaint, null);
        TextObjectPropertiesHelper
                .applyTextProperties(drawObject.skin.resourceGetter, textPaint, textObjectProperties);

        // Layout positions each line itself from the alignment chosen below, so the paint stays
        // left-aligned.
        textPaint.setTextAlign(Paint.Align.LEFT);

        // 1: center, 2: opposite, anything else: normal
        int align = textObjectProperties.getTextAlignment().getAlign();
        Layout.Alignment alignment;
        if (align == 1) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (align == 2) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        // The line spacing multiplier is 1 with no extra spacing, and font padding is included,
        // which is why getLineTop values include that padding.
        StaticLayout textLayout = new StaticLayout(text, textPaint, textWidth,
                alignment, 1f, 0f, true);

        int maxLinesMax = properties.getMaxLines();
        // The bitmap height is the layout height of the first maxLines lines, padding included.
        // A non-positive width or height falls back to 10 or 30, because a bitmap cannot be
        // created with a zero or negative size.
        int textHeight = textLayout.getLineTop(Math.min(maxLinesMax, textLayout.getLineCount()));
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectMultilineDrawBehaviour.draw: width: " + textWidth + " height:" + textHeight);
        final Bitmap bitmap = Bitmap.createBitmap(textWidth <= 0 ? 10 : textWidth,
                textHeight <= 0 ? 30 : textHeight, Bitmap.Config.ARGB_8888);
        // The text is rendered into the bitmap at full opacity, and the paint's alpha is then
        // restored. This way the object's alpha is applied once, when the bitmap is copied to the
        // canvas, rather than twice.
        int paintAlpha = textPaint.getAlpha();
        textPaint.setAlpha(255);
        textLayout.draw(new Canvas(bitmap));
        textPaint.setAlpha(paintAlpha);

        canvas.save();
        // The position is applied only to the target canvas, after offscreen rendering, and is
        // undone by the restore at the end.
        TextObjectPropertiesHelper
                .applyPositionToCanvas(canvas, (TextObjectProperties) drawObject.properties);

        if (bitmap != null) {
            // The line count is clamped to what the layout produced. getLineTop(n) is the bottom
            // of line n-1, so the rect covers exactly the first shownLines lines. With 5 lines and
            // maxLines 3, its height is the top of line 3.
            int shownLines = maxLines > textLayout.getLineCount() ? textLayout.getLineCount() : maxLines;
            // Because the same rect serves as source and destination, the copy is unscaled and
            // simply crops off any lines beyond the limit.
            Rect rect = new Rect(0, 0, bitmap.getWidth()
                    , textLayout.getLineTop(shownLines)
            );
            // With a negative alpha, this first copy erases the canvas under the text instead of
            // painting it.
            if (properties.getAlpha() < 0) {
                textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            }
            canvas.drawBitmap(bitmap, rect, rect, textPaint);

            int tW = rect.width();
            int tH = rect.height();

            // The bounds are the axis-aligned box of the shown rectangle rotated about its
            // top-left corner by the object's angle in degrees.
            double ang = properties.getAngle();
            double rad = Math.toRadians(ang);
            double sn = Math.sin(rad);
            double cs = Math.cos(rad);

            // corners of the text rectangle rotated by the angle
            double x0 = 0.0;
            double y0 = 0.0;
            // Each corner (x, y) becomes (cos·x − sin·y, sin·x + cos·y).
            double v1x = cs * x0 - sn * y0;
            double v1y = sn * x0 + cs * y0;
            double v2x = cs * tW - sn * y0;
            double v2y = sn * tW + cs * y0;
            double v3x = cs * tW - sn * tH;
            double v3y = sn * tW + cs * tH;
            double v4x = cs * x0 - sn * tH;
            double v4y = sn * x0 + cs * tH;

            // The minimum and maximum of the rotated corners give the box. For tW 100, tH 40 and
            // angle 90, the corners map to (0,0), (0,100), (-40,100) and (-40,0), so the box is
            // (-40,0)-(0,100).
            Number x1 = CollectionsKt.minOrNull(CollectionsKt.listOf(v1x, v2x, v3x, v4x));
            if (x1 == null) {
                x1 = 0;
            }
            Number x2 = CollectionsKt.maxOrNull(CollectionsKt.listOf(v1x, v2x, v3x, v4x));
            if (x2 == null) {
                x2 = 0;
            }
            Number y1 = CollectionsKt.minOrNull(CollectionsKt.listOf(v1y, v2y, v3y, v4y));
            if (y1 == null) {
                y1 = 0;
            }
            Number y2 = CollectionsKt.maxOrNull(CollectionsKt.listOf(v1y, v2y, v3y, v4y));
            if (y2 == null) {
                y2 = 0;
            }

            // The bounds are relative to the object's origin, not to canvas coordinates. intValue
            // truncates each edge toward zero.
            properties.setBounds(new Rect(x1.intValue(), y1.intValue(), x2.intValue(), y2.intValue()));

            // The second pass paints the same cropped bitmap at the positive alpha over the area
            // the first pass erased.
            if (properties.getAlpha() < 0) {
                textPaint.setAlpha(-properties.getAlpha());
                textPaint.setXfermode(null);
                canvas.drawBitmap(bitmap, rect, rect, textPaint);
            }
        }

        canvas.restore();
    }
}
