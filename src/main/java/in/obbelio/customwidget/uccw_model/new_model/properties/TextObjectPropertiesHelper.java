/*
 * Turns text object settings into rendering state by building the displayed string and setting up
 * the canvas and paints for drawing. Text comes from a provider made by TextProviderFactory and
 * passes through one or two custom text mapping lookups. Its case is then applied and the prefix
 * and suffix are added. The other methods copy size, color, alpha, alignment, typeface and shadow
 * onto a TextPaint, and move the canvas to the object's position and angle.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.resource_getter.LocalSkinResourceGetter;
import in.obbelio.customwidget.resource_getter.ResourceGetter;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.helper.TextAlignment;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextMappingFileProvider;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.util.MyPaintUtils;

public class TextObjectPropertiesHelper {
    @NonNull
    public static Paint.Align toPaintAlign(@NonNull TextAlignment textAlignment) {
        // 0 = left, 1 = center, 2 = right
        switch (textAlignment.getAlign()) {
            case 1:
                return Paint.Align.CENTER;
            case 0:
                return Paint.Align.LEFT;
            case 2:
                return Paint.Align.RIGHT;
        }
        // Reached for any align value other than 0, 1 or 2.
        return Paint.Align.LEFT;
    }

    public static String buildDisplayText(Context context,
                                   @NonNull TextObjectProperties textObjectProperties,
                                   ResourceGetter resourceGetter, boolean isLockedSkin) {
        TextProviderInfo textProviderInfo = textObjectProperties.getTextProviderInfo();
        // The provider gets both the provider info and the literal text, and its output is what
        // the mapping steps below rewrite.
        String text = TextProviderFactory.createTextProvider(context, textProviderInfo, textObjectProperties.getText()).getText();
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.properties.TextObjectPropertiesHelper.getText: " + text);

        text = new TextMappingFileProvider(context, textProviderInfo.getCustomTextFile(), resourceGetter).lookupText(text);
        // For locked skins the already mapped text goes through a second lookup. That lookup uses
        // the locked skin mapping file, read through a LocalSkinResourceGetter instead of the
        // passed getter.
        if (isLockedSkin) {
            resourceGetter = new LocalSkinResourceGetter(context);
            text = new TextMappingFileProvider(context, textProviderInfo.getLockedSkinCustomTextFile(), resourceGetter).lookupText(text);
        }
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.properties.TextObjectPropertiesHelper.getText after mapping: " + text);

        StringBuilder stringBuilder = new StringBuilder();
        if (textObjectProperties.getPrefix() != null) {
            stringBuilder.append(textObjectProperties.getPrefix());
        }

        // Only the provider text gets the case change: prefix "[", mapped text "x" and suffix "]"
        // give "[" + applyCase("x") + "]".
        stringBuilder.append(textObjectProperties.getTextCase().applyCase(text));

        if (textObjectProperties.getSuffix() != null) {
            stringBuilder.append(textObjectProperties.getSuffix());
        }
        return stringBuilder.toString();
    }

    public static void applyPositionToCanvas(Canvas canvas, @NonNull TextObjectProperties textObjectProperties) {
        Position position = textObjectProperties.getPosition();
        float angle = textObjectProperties.getAngle();
        // Translating before rotating makes the rotation pivot on the object's position; in the
        // other order the offset itself would be rotated around the canvas origin.
        canvas.translate(position.getX(), position.getY());
        canvas.rotate(angle);
    }

    public static void applyTextProperties(@NonNull ResourceGetter resourceGetter, @NonNull TextPaint textPaint, @NonNull TextObjectProperties textObjectProperties) {
        textPaint.setTextSize(textObjectProperties.getSize());
        textPaint.setColor(textObjectProperties.getColor());
        // setColor also sets the paint's alpha from the color, so setAlpha must come after it for
        // the object's alpha to take effect.
        textPaint.setAlpha(textObjectProperties.getAlpha());
        textPaint.setTextAlign(toPaintAlign(textObjectProperties.getTextAlignment()));
        textPaint.setTypeface(resourceGetter.getTypeface(textObjectProperties.getFont()));
        MyPaintUtils.applyShadow(textPaint, textObjectProperties.getShadow(), textObjectProperties.getAlpha());
    }
    public static void applySecondaryTextProperties(@NonNull ResourceGetter resourceGetter, @NonNull TextPaint secondaryPaint, @NonNull TextObjectSeriesProperties textObjectSeriesProperties) {
        secondaryPaint.setTextSize(textObjectSeriesProperties.getSecondarySize());
        secondaryPaint.setColor(textObjectSeriesProperties.getSecondaryColor());
        // A negative secondary alpha switches the paint to CLEAR mode, so drawing with it erases
        // the pixels under the secondary text instead of painting color.
        if (textObjectSeriesProperties.getSecondaryAlpha() < 0) {
            secondaryPaint.setXfermode(
                    new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            secondaryPaint.setAlpha(textObjectSeriesProperties.getSecondaryAlpha());
        }

        // The secondary paint reuses the primary text alignment; there is no secondary alignment
        // setting.
        secondaryPaint.setTextAlign(toPaintAlign(textObjectSeriesProperties.getTextAlignment()));
        secondaryPaint.setTypeface(resourceGetter.getTypeface(textObjectSeriesProperties.getSecondaryFont()));
        MyPaintUtils.applyShadow(secondaryPaint, textObjectSeriesProperties.getSecondaryShadow(), textObjectSeriesProperties.getSecondaryAlpha());
    }
}
