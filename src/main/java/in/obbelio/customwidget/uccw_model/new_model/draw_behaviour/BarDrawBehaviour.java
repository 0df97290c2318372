/*
 * Draws a horizontal progress bar. A rounded base rectangle holds a rounded fill, centred
 * vertically, whose width is the provider's value as a fraction of its maximum. draw builds a
 * ValueProvider from the properties and stores it in the field that drawProgress reads. It then
 * rotates the canvas about the bar's centre and paints the base, then the progress. For negative
 * alpha each layer is drawn twice: first in CLEAR mode to erase, then normally at the positive
 * alpha.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.BarObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.BarProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.ProgressPropertiesHelper;
import in.obbelio.customwidget.uccw_model.new_model.value_providers.ValueProvider;
import in.obbelio.customwidget.uccw_model.new_model.value_providers.ValueProviderFactory;
import in.obbelio.customwidget.util.MyPaintUtils;

public class BarDrawBehaviour extends DrawBehaviour<BarObject> {
    /**
     * Replaced on every draw call. drawProgress divides by its maximum, so draw must run before
     * drawProgress is used.
     */
    public ValueProvider valueProvider;

    @Override
    public void draw(@NonNull Canvas canvas) {
        BarProperties properties = drawObject.properties;
        if (properties.getAlpha() == 0) {
            return;
        }

        UccwSkin uccwSkin = drawObject.skin;
        TextPaint textPaint = uccwSkin.textPaint;

        PorterDuff.Mode mode = properties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null;
        MyPaintUtils.resetPaint(textPaint, mode);

        valueProvider = ValueProviderFactory.create(drawObject.skin.context, properties.getValueProvider());
        int value = valueProvider.value();

        canvas.save();

        // The pivot is the bar's centre, so the angle turns the bar in place.
        canvas.rotate(properties.getAngle(), properties.getPosition().getX() + properties.getWidth() / 2,
                properties.getPosition().getY() + properties.getHeight() / 2);

        textPaint.setColor(properties.getBaseColor());
        textPaint.setAlpha(properties.getAlpha());

        // The shadow is set once and applies to every pass below.
        MyPaintUtils.applyShadow(textPaint, properties.getShadow(), properties.getAlpha());
        drawBase(canvas, properties, textPaint);
        if (properties.getAlpha() < 0) {
            textPaint.setAlpha(-properties.getAlpha());
            textPaint.setXfermode(null);
            drawBase(canvas, properties, textPaint);
        }


        // The second base pass cleared the xfermode, so CLEAR has to be set again for the progress
        // layer.
        PorterDuffXfermode xfermode = properties.getAlpha() < 0 ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null;
        textPaint.setXfermode(xfermode);
        // The fill colour depends on the level the current value falls into.
        textPaint.setColor(ProgressPropertiesHelper.getColorForLevel(properties, value));
        textPaint.setAlpha(properties.getAlpha());

        drawProgress(canvas, properties, textPaint, value);
        if (properties.getAlpha() < 0) {
            textPaint.setAlpha(-properties.getAlpha());
            textPaint.setXfermode(null);
            drawProgress(canvas, properties, textPaint, value);
        }

        canvas.restore();
    }

    public final void drawBase(@NonNull Canvas canvas,
                               @NonNull BarProperties properties,
                               @NonNull TextPaint textPaint) {
        float rectLeft = properties.getPosition().getX();
        float rectTop = properties.getPosition().getY();
        float rectRight = properties.getPosition().getX() + properties.getWidth();
        float rectBottom = properties.getPosition().getY() + properties.getHeight();

        RectF rect = new RectF(rectLeft, rectTop, rectRight, rectBottom);


        canvas.drawRoundRect(rect, properties.getBaseRoundness(), properties.getBaseRoundness(), textPaint);
    }

    public final void drawProgress(@NonNull Canvas canvas,
                                   @NonNull BarProperties properties,
                                   @NonNull TextPaint textPaint,
                                   int value) {
        // Centres the fill vertically: height 20 and bar height 8 give offset 6.
        int offset = (properties.getHeight() - properties.getProgressBarHeight()) / 2;
        // Multiplying before dividing keeps integer precision: width 200, value 37 and maximum 100
        // give 74. A maximum of 0 throws ArithmeticException, and values above the maximum extend
        // past the base.
        int progressWidth = properties.getWidth() * value /
                valueProvider.getMaximum();
        RectF rect = new RectF(properties.getPosition().getX(),
                properties.getPosition().getY() + offset,
                properties.getPosition().getX() + progressWidth,
                properties.getPosition().getY() + offset +
                        properties.getProgressBarHeight());
        canvas.drawRoundRect(rect, properties.getProgressBarRoundness(), properties.getProgressBarRoundness(), textPaint);
    }
}
