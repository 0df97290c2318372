/*
 * Draws a progress bar: a rounded base rectangle, then a rounded progress rectangle whose width is
 * the value's share of the provider's maximum, centred vertically inside the base. Both parts are
 * rotated by the angle about the bar's centre. A negative alpha draws each part first with CLEAR
 * and then normally at the absolute alpha; alpha 0 draws nothing.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.objects.BarObject;
import in.obbelio.customwidget.uccw.new_model.properties.BarProperties;
import in.obbelio.customwidget.uccw.new_model.properties.ProgressPropertiesHelper;
import in.obbelio.customwidget.uccw.new_model.value_providers.ValueProvider;
import in.obbelio.customwidget.uccw.new_model.value_providers.ValueProviderFactory;
import in.obbelio.customwidget.util.MyPaintUtils;

public class BarDrawBehaviour extends DrawBehaviour<BarObject> {

    /**
     * Assigned at the start of each draw and read by drawProgress, so drawProgress depends on draw
     * having set it first.
     */
    private ValueProvider valueProvider;

    @Override
    public void draw(@NonNull Canvas canvas) {
        BarObject barObject = getUccwObject();
        BarProperties p = barObject.getProperties();

        if (p.getAlpha() == 0) return;

        final TextPaint paint = barObject.getUccwSkin().resetPaint(p.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null);
        valueProvider = ValueProviderFactory.get(
                barObject.getUccwSkin().getContext(), p.getValueProvider());
        int value = valueProvider.value();
        canvas.save();
        // The pivot is the bar's centre, so rotation does not move the bar's middle point.
        canvas.rotate(p.getAngle(), p.getPosition().getX() + p.getWidth() / 2, p.getPosition().getY() + p.getHeight() / 2);

        paint.setColor(p.getBaseColor());
        paint.setAlpha(p.getAlpha());
        // Shadow is set once and stays on the paint for the base and progress passes.
        MyPaintUtils.setShadowToPaint(paint, p.getShadow(), p.getAlpha());
        drawBase(canvas, p, paint);
        if (p.getAlpha() < 0) {
            paint.setAlpha(-p.getAlpha());
            paint.setXfermode(null);
            drawBase(canvas, p, paint);
        }


        // The base's second pass left the xfermode null, so CLEAR must be set again before the
        // progress's first pass.
        paint.setXfermode(p.getAlpha() < 0 ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        // The colour is picked per value, so the bar can change colour as the value changes.
        paint.setColor(ProgressPropertiesHelper.getProgressColor(p, value));
        paint.setAlpha(p.getAlpha());
        drawProgress(canvas, p, paint, value);
        if (p.getAlpha() < 0) {
            paint.setAlpha(-p.getAlpha());
            paint.setXfermode(null);
            drawProgress(canvas, p, paint, value);
        }

        canvas.restore();
    }

    private static void drawBase(@NonNull Canvas canvas, @NonNull BarProperties p, @NonNull TextPaint paint){
        canvas.drawRoundRect(new RectF(p.getPosition().getX(), p.getPosition().getY(),
                        p.getPosition().getX() + p.getWidth(), p.getPosition().getY() + p.getHeight()),
                p.getBaseRoundness(), p.getBaseRoundness(), paint);
    }

    private void drawProgress(@NonNull Canvas canvas, @NonNull BarProperties p, @NonNull TextPaint paint, int value){
        // Centres the progress strip in the base; with height 20 and strip height 10, top is 5.
        final float top = (p.getHeight() - p.getProgressBarHeight()) / 2;
        // Multiplying before dividing keeps integer precision: width 200, value 30, max 100 gives
        // 60.
        int progressWidth = p.getWidth() * value / valueProvider.max();
        canvas.drawRoundRect(new RectF(p.getPosition().getX(), p.getPosition().getY() + top,
                        progressWidth + p.getPosition().getX(), p.getPosition().getY() + top + p.getProgressBarHeight()),
                p.getProgressBarRoundness(), p.getProgressBarRoundness(), paint);
    }
}
