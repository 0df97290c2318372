/*
 * Shows a value as text in a barcode font, in three segments that start where the one before
 * ended. First come multiples of UNIT below the value in the base style, then the value itself in
 * the progress colour, then multiples above it up to the maximum. The canvas is turned about (x +
 * width/2, y) and moved to the position, so text is drawn from the origin on a baseline at y 0. A
 * negative alpha repeats all three segments, first with CLEAR and then normally.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.objects.BarcodeObject;
import in.obbelio.customwidget.uccw.new_model.properties.BarcodeProperties;
import in.obbelio.customwidget.uccw.new_model.properties.ProgressPropertiesHelper;
import in.obbelio.customwidget.uccw.new_model.value_providers.ValueProvider;
import in.obbelio.customwidget.uccw.new_model.value_providers.ValueProviderFactory;
import in.obbelio.customwidget.util.MyPaintUtils;

public class BarcodeDrawBehaviour extends DrawBehaviour<BarcodeObject> {

    /**
     * Ticks are multiples of this step.
     */
    public static final int UNIT = 10;
    private ValueProvider valueProvider;

    @Override
    public void draw(@NonNull Canvas canvas) {
        BarcodeObject barcodeObject = getUccwObject();
        BarcodeProperties p = barcodeObject.getProperties();

        if (p.getAlpha() == 0) return;

        final TextPaint paint = barcodeObject.getUccwSkin().resetPaint(p.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null);
        valueProvider = ValueProviderFactory.get(
                barcodeObject.getUccwSkin().getContext(), p.getValueProvider());
        int value = valueProvider.value();
        canvas.save();
        canvas.rotate(p.getAngle(), p.getPosition().getX() + p.getWidth() / 2, p.getPosition().getY());
        canvas.translate(p.getPosition().getX(), p.getPosition().getY());
        MyPaintUtils.setShadowToPaint(paint, p.getShadow(), p.getAlpha());
        // The typeface is loaded from assets on every draw.
        paint.setTypeface(Typeface.createFromAsset(getUccwObject().getUccwSkin().getContext().getAssets(), "fonts/barcode.ttf"));
        int afterBaseTicks = drawTicksBefore(canvas, value, p, paint);
        int afterProgressValue = drawProgressValue(canvas, value, afterBaseTicks, p, paint);
        drawTicksAfter(canvas, value, afterProgressValue, p, paint);
        if (p.getAlpha() < 0) {
            paint.setAlpha(-p.getAlpha());
            paint.setXfermode(null);
            afterBaseTicks = drawTicksBefore(canvas, value, p, paint);
            afterProgressValue = drawProgressValue(canvas, value, afterBaseTicks, p, paint);
            drawTicksAfter(canvas, value, afterProgressValue, p, paint);
        }
        canvas.restore();
    }

    private int drawTicksBefore(@NonNull Canvas canvas, int value, @NonNull BarcodeProperties p, @NonNull TextPaint paint){
        StringBuffer noOfTicks = new StringBuffer();
        // For a non-negative value, value / UNIT is already floored by integer division; with min
        // 0 and value 47, i runs 0 to 3, giving "0102030".
        for (int i = valueProvider.min() / UNIT; i < (int) Math.floor(value / UNIT); i++) {
            noOfTicks.append(i * UNIT);
        }
        String toShow = noOfTicks.toString();
        // Memory usage is recorded as the character count of the tick string.
        getUccwObject().setMemoryUsage(toShow.length());
        applyBaseTextStyle(p, paint);
        canvas.drawText(toShow, 0, 0, paint);
        // The returned width is the x where the value text starts.
        return MyPaintUtils.getStringWidthOnCanvas(toShow, paint);
    }

    private static void applyBaseTextStyle(@NonNull BarcodeProperties p, @NonNull TextPaint paint){
        paint.setColor(p.getColor());
        paint.setAlpha(Math.abs(p.getAlpha()));
        paint.setTextSize(p.getBarcodeBaseTextSize());
    }

    private static int drawProgressValue(@NonNull Canvas canvas, int value, int startX, @NonNull BarcodeProperties p, @NonNull TextPaint paint){
        paint.setColor(ProgressPropertiesHelper.getProgressColor(p, value));
        paint.setAlpha(Math.abs(p.getAlpha()));
        paint.setTextSize(p.getBarcodeProgressTextSize());
        String toShow = String.valueOf(value);
        canvas.drawText(toShow, startX, 0, paint);
        // Returns the x where the value text ends, where the remaining ticks begin.
        return MyPaintUtils.getStringWidthOnCanvas(toShow, paint) + startX;
    }

    private void drawTicksAfter(@NonNull Canvas canvas, int value, int afterProgressVal, @NonNull BarcodeProperties p, @NonNull TextPaint paint){
        applyBaseTextStyle(p, paint);
        StringBuffer leftTicks = new StringBuffer();
        // With max 100 and value 47, ticks run from 5 to 10, giving "5060708090100".
        int lastTick = valueProvider.max() / UNIT;
        // Skips the loop when the value is already in the last unit, leaving an empty string to
        // draw.
        if ((int) Math.floor(value / UNIT) + 1 <= lastTick) {
            for (int i = (int) Math.floor(value / UNIT) + 1; i <= lastTick; i++) {
                leftTicks.append(i * UNIT);
            }
        }
        canvas.drawText(leftTicks.toString(), afterProgressVal, 0, paint);
    }
}
