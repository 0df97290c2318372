/*
 * Draws wrapped text. A StaticLayout is built at the configured width and rendered at full opacity
 * into an offscreen ARGB bitmap. The top rows, up to the line limit, are then copied onto the
 * transformed canvas with the paint's own alpha. A negative alpha first erases the destination
 * with DST_OUT and then draws the bitmap again normally at the absolute alpha.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.objects.TextObjectMultiline;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectMultilineProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectPropertiesHelper;

public class TextObjectMultilineDrawBehaviour extends DrawBehaviour<TextObjectMultiline> {


    @Override
    public void draw(@NonNull Canvas canvas) {

        TextObjectMultiline textObject = getUccwObject();

        String text = TextObjectPropertiesHelper
                .getText(textObject.getUccwSkin().getContext(),
                        getUccwObject().getProperties(),
                        getUccwObject().getUccwSkin().getResourceGetter());

        if (text == null) return;

        TextObjectMultilineProperties properties = getUccwObject().getProperties();
        int textWidth = properties.getTextWidth();
        int maxLines = properties.getMaxLines();

        getUccwObject().setMemoryUsage(text.length());

        // The paint is reset without a transfer mode; the cut-out mode is applied later, when the
        // bitmap is drawn.
        TextPaint textPaint = updatePaint();

        Layout.Alignment alignment;
        // Maps the stored alignment code: 0 is normal, 1 is centre, 2 is opposite, and any other
        // value falls back to normal.
        switch (((TextObjectProperties) getUccwObject().getProperties()).getTextAlignment().getAlign()) {
            case 0:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 1:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 2:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        // Line spacing multiplier 1 and extra 0 keep the font's natural line height, and
        // includePad true adds the font padding at the top and bottom.
        StaticLayout staticLayout = new StaticLayout(text, textPaint,
                textWidth, alignment, 1, 0, true);


        int width = textWidth;
        // The bitmap height is taken from the layout as the bottom of the last kept line, so it
        // covers the full line height of every line that is drawn.
        int height = staticLayout.getLineTop(Math.min(maxLines, staticLayout.getLineCount()));


        new StringBuilder("in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectMultilineDrawBehaviour.draw: width: ")
                .append(width).append(" height:").append(height);


        // Bitmap.createBitmap rejects a zero or negative size, so empty cases get a small
        // placeholder, e.g. maxLines 0 gives height 0, which becomes 30.
        if (width <= 0) width = 10;
        if (height <= 0) height = 30;

        Bitmap transparentBitmap = Bitmap
                .createBitmap(width, height, Bitmap.Config.ARGB_8888);


        // The layout is rendered at full opacity so that the alpha is applied only once, when the
        // bitmap is composited. The original alpha is restored right after for that step.
        int paintAlpha = textPaint.getAlpha();
        textPaint.setAlpha(255);
        staticLayout.draw(new Canvas(transparentBitmap));
        textPaint.setAlpha(paintAlpha);


        canvas.save();

        TextObjectPropertiesHelper.transformCanvas(canvas,
                getUccwObject().getProperties());

        if (transparentBitmap != null) {

            // Clamps the line limit so that getLineTop gets a valid index. getLineTop(lineCount)
            // is the bottom of the last line.
            if (maxLines > staticLayout.getLineCount()){
                maxLines = staticLayout.getLineCount();
            }

            int actualWidth = transparentBitmap.getWidth();
            // The copied height comes from the layout, not the bitmap. When the placeholder height
            // of 30 was used because no lines are kept, this is 0 and nothing is drawn.
            int actualHeight = staticLayout.getLineTop(maxLines);


            // Source and destination rectangles are equal, so rows are copied 1:1 to the
            // transformed origin and any rows past the line limit are cut off.
            Rect rect = new Rect(0, 0, actualWidth, actualHeight);

            // DST_OUT clears the destination wherever the rendered text is opaque.
            if (properties.getAlpha() < 0){
                textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            }

            canvas.drawBitmap(transparentBitmap, rect, rect, textPaint);

            if (properties.getAlpha() < 0){
                // Second pass at the absolute alpha with normal blending, drawn over the area just
                // cleared.
                textPaint.setAlpha(-properties.getAlpha());
                textPaint.setXfermode(null);
                canvas.drawBitmap(transparentBitmap, rect, rect, textPaint);
            }
        }

        canvas.restore();


    }

    /**
     * Resets and configures the skin paint and returns it for the layout. Alignment is forced to
     * LEFT because the StaticLayout positions each line itself from its Alignment.
     */
    public TextPaint updatePaint(){

        TextObjectProperties properties = getUccwObject().getProperties();

        TextPaint paint = getUccwObject().getUccwSkin().resetPaint(
                null
        );

        TextObjectPropertiesHelper.updatePaint(
                getUccwObject().getUccwSkin().getResourceGetter(),
                paint,
                properties
        );

        paint.setTextAlign(Paint.Align.LEFT);

        return paint;
    }






}
