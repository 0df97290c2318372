/*
 * Renders a progress value as one line of text in a barcode font. The line has step labels below
 * the progress, then the progress number in a level-dependent colour and size, then step labels
 * above it up to the maximum. Each segment starts where the previous one's measured width ends.
 * After translating to the position, all text sits on baseline 0. draw stores the ValueProvider in
 * a field the helper methods read, so they need a prior draw call. Negative alpha draws the whole
 * line twice, first in CLEAR mode and then normally.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.BarcodeObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.BarcodeProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.ProgressPropertiesHelper;
import in.obbelio.customwidget.uccw_model.new_model.value_providers.ValueProvider;
import in.obbelio.customwidget.uccw_model.new_model.value_providers.ValueProviderFactory;
import in.obbelio.customwidget.util.MyPaintUtils;

import java.util.Objects;

public class BarcodeDrawBehaviour extends DrawBehaviour<BarcodeObject> {

    /**
     * Set by each draw call and read by drawBarcodeText through buildLabelsBefore.
     */
    public ValueProvider valueProvider;

    /**
     * Concatenates step multiples below the step that holds progress, starting at the multiple
     * at getMinimum. For example, minimum 0, step 10 and progress 35 give "01020". Labels from 1
     * to 9 get a leading space. A step of 0 throws ArithmeticException.
     */
    public static String buildLabelsBefore(int progress, ValueProvider valueProvider) {
        StringBuffer sb = new StringBuffer();
        // The operands are ints, so the division truncates before Math.floor sees the result.
        int iMin = (int) Math.floor(progress / valueProvider.getStep());
        int min = valueProvider.getMinimum() / valueProvider.getStep();
        for (int i = min; i < iMin; i++) {
            int label = i * valueProvider.getStep();
            if (label > 0 && label < 10) sb.append(" ");
            sb.append(label);
        }
        return sb.toString();
    }

    /**
     * Concatenates step multiples from the one after progress's step up to the maximum, then
     * appends the maximum if no multiple equalled it. With step 10, progress 35 and maximum 95,
     * the loop gives "405060708090" and "95" is added. Maximum 100 ends on "100" and adds nothing.
     * Progress 100 with maximum 100 fails the first check and returns an empty string. Labels
     * below 10 get a leading space, and a step of 0 throws ArithmeticException.
     */
    public static String buildLabelsAfter(int progress, ValueProvider valueProvider){
        StringBuffer sb = new StringBuffer();
        int iMin = (int) Math.floor(progress/valueProvider.getStep());
        int min = valueProvider.getMaximum()/valueProvider.getStep();

        boolean appendValueLabel = true;
        int i = iMin + 1;
        if (i <= min) {
            while (valueProvider.getStep() * i <= valueProvider.getMaximum()) {
                int label = valueProvider.getStep() * i;
                if (label < 10) sb.append(" ");
                sb.append(label);
                i++;
                if (label == valueProvider.getMaximum())
                    appendValueLabel = false;
            }
            if (appendValueLabel) sb.append(valueProvider.getMaximum());
        }
        return sb.toString();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        BarcodeProperties properties = drawObject.properties;
        if (properties.getAlpha() == 0) {
            return;
        }

        UccwSkin uccwSkin = drawObject.skin;
        TextPaint textPaint = uccwSkin.textPaint;

        PorterDuff.Mode mode = properties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null;
        MyPaintUtils.resetPaint(textPaint, mode);

        valueProvider = ValueProviderFactory.create(drawObject.skin.context, properties.getValueProvider());

        int progress = valueProvider.value();

        canvas.save();

        // The pivot is the horizontal centre of the width, on the position's y. The translation
        // then makes all x values relative to the position.
        canvas.rotate(properties.getAngle(), properties.getPosition().getX() + properties.getWidth() / 2,
                properties.getPosition().getY());
        canvas.translate(properties.getPosition().getX(), properties.getPosition().getY());

        MyPaintUtils.applyShadow(textPaint, properties.getShadow(), properties.getAlpha());
        // The typeface is created from the asset font on every draw call.
        textPaint.setTypeface(Typeface.createFromAsset(drawObject.skin.context.getAssets(), "fonts/barcode.ttf"));

        // x is the width of the lower labels and width is the end of the progress number, so the
        // upper labels follow the number directly.
        int x = drawBarcodeText(canvas, progress, properties, textPaint);
        int width = drawValueText(canvas, progress, x, properties, textPaint);

        // Restores the base colour and size that drawValueText replaced.
        applyBaseTextStyle(properties, textPaint);
        String labels = buildLabelsAfter(progress, valueProvider);
        canvas.drawText(labels, width, 0, textPaint);

        if (properties.getAlpha() < 0) {
            textPaint.setAlpha(-properties.getAlpha());
            textPaint.setXfermode(null);
            x = drawBarcodeText(canvas, progress, properties, textPaint);
            width = drawValueText(canvas, progress, x, properties, textPaint);

            applyBaseTextStyle(properties, textPaint);
            String labels2 = buildLabelsAfter(progress, valueProvider);
            canvas.drawText(labels2, width, 0, textPaint);
        }
        canvas.restore();
    }

    /**
     * Draws the progress at x in the level colour and progress text size, and returns x plus its
     * measured width. For example, x 40 and a 25-pixel "35" give 65.
     */
    public final int drawValueText(@NonNull Canvas canvas,
                                   int progress,
                                   int x,
                                   @NonNull BarcodeProperties properties,
                                   @NonNull TextPaint textPaint) {
        textPaint.setColor(ProgressPropertiesHelper.getColorForLevel(properties, progress));
        textPaint.setAlpha(Math.abs(properties.getAlpha()));
        textPaint.setTextSize(properties.getBarcodeProgressTextSize());

        String progressString = "" + progress;
        canvas.drawText(progressString, x, 0, textPaint);

        // The width is measured at the progress size set just above, matching what was drawn.
        int width = MyPaintUtils.getTextWidth(progressString, textPaint);
        x += width;
        return x;
    }

    /**
     * Draws the lower labels at the origin in the base style and returns their width, measured at
     * that same base size.
     */
    public final int drawBarcodeText(@NonNull Canvas canvas,
                                     int progress,
                                     @NonNull BarcodeProperties properties,
                                     @NonNull TextPaint textPaint) {
        String text = buildLabelsBefore(progress, valueProvider);
        Objects.requireNonNull(text);
        Objects.requireNonNull(drawObject);

        applyBaseTextStyle(properties, textPaint);
        canvas.drawText(text, 0, 0, textPaint);

        return MyPaintUtils.getTextWidth(text, textPaint);
    }

    public final void applyBaseTextStyle(@NonNull BarcodeProperties properties,
                                         @NonNull TextPaint textPaint) {
        textPaint.setColor(properties.getColor());
        textPaint.setAlpha(Math.abs(properties.getAlpha()));
        textPaint.setTextSize(properties.getBarcodeBaseTextSize());
    }
}
