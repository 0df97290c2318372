/*
 * Static helpers that turn text object properties into drawing state: the displayed string, the
 * canvas transform, and TextPaint settings for the primary and secondary styles. Before drawing,
 * callers resolve the text with getText, move the canvas with transformCanvas, and set up the
 * paint with updatePaint or one of the secondary variants.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.resource_getter.ResourceGetter;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.CanvasTransformUtils;
import in.obbelio.customwidget.uccw.new_model.helper.TextAlignment;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextMappingFileProvider;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.util.MyPaintUtils;

public class TextObjectPropertiesHelper {


    /**
     * Any code other than 0, 1 or 2 falls back to LEFT, so an unknown stored value is drawn
     * left-aligned.
     */
    @NonNull
    public static Paint.Align getPaintAlign(@NonNull TextAlignment alignment){
        // 0 = left, 1 = centre, 2 = right
        switch (alignment.getAlign()){
            case 0:
                return Paint.Align.LEFT;
            case 2:
                return Paint.Align.RIGHT;
            case 1:
                return Paint.Align.CENTER;
            default:
                return Paint.Align.LEFT;
        }
    }

    /**
     * Gets the raw text from the provider the properties choose and runs it through the custom
     * text mapping file. It then applies the text case to the mapped text only and wraps the
     * result in prefix and suffix: prefix "[" and suffix "]" around a cased "5" give "[5]". A null
     * prefix or suffix is skipped rather than appended as "null".
     */
    public static String getText(Context context, @NonNull TextObjectProperties properties, ResourceGetter resourceGetter) {

        final TextProviderInfo textProviderInfo = properties.getTextProviderInfo();

        String rawText = TextProviderFactory.getTextProvider(context, textProviderInfo, properties.getText()).getText();
        String mappedText = new TextMappingFileProvider(context, textProviderInfo.getCustomTextFile(), resourceGetter).get(rawText);



        StringBuilder sb = new StringBuilder();

        if (properties.getPrefix() != null) {
            sb.append(properties.getPrefix());

        }

        sb.append(properties.getTextCase().getText(mappedText));

        if (properties.getSuffix() != null) {
            sb.append(properties.getSuffix());
        }

        return sb.toString();
    }

    public static void transformCanvas(Canvas canvas, @NonNull TextObjectProperties properties) {
        CanvasTransformUtils.transform(canvas, properties.getPosition(), properties.getAngle());
    }

    public static void updatePaint(@NonNull ResourceGetter resourceGetter, @NonNull TextPaint textPaint,
                                   @NonNull TextObjectProperties properties) {
        textPaint.setTextSize(properties.getSize());
        textPaint.setColor(properties.getColor());
        // Alpha must be set after colour, because setColor also replaces the paint's alpha with
        // the colour's own alpha channel; in the other order the object's alpha would be lost.
        textPaint.setAlpha(properties.getAlpha());
        textPaint.setTextAlign(getPaintAlign(properties.getTextAlignment()));
        textPaint.setTypeface(resourceGetter.getFont(properties.getFont()));
        MyPaintUtils.setShadowToPaint(textPaint, properties.getShadow(), properties.getAlpha());
    }
    public static void updateSecondaryPaint(@NonNull ResourceGetter resourceGetter, @NonNull TextPaint textPaint,
                                   @NonNull TextObjectSeriesProperties properties) {
        textPaint.setTextSize(properties.getSecondarySize());
        textPaint.setColor(properties.getSecondaryColor());

        // a negative secondary alpha clears the drawn area instead of painting
        if(properties.getSecondaryAlpha() < 0){
            textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        else{
            textPaint.setAlpha(properties.getSecondaryAlpha());
        }
        // Alignment comes from the shared primary TextAlignment, since series properties have no
        // separate secondary alignment.
        textPaint.setTextAlign(getPaintAlign(properties.getTextAlignment()));
        textPaint.setTypeface(resourceGetter.getFont(properties.getSecondaryFont()));
        MyPaintUtils.setShadowToPaint(textPaint, properties.getSecondaryShadow(), properties.getSecondaryAlpha());
    }

    /**
     * Same as updateSecondaryPaint except that it leaves text alignment unchanged and always calls
     * setAlpha, with no clear mode for a negative alpha.
     */
    public static void updatePaintSecondary(@NonNull ResourceGetter resourceGetter, @NonNull TextPaint textPaint,
                                     @NonNull TextObjectSeriesProperties properties) {
        textPaint.setTextSize(properties.getSecondarySize());
        textPaint.setColor(properties.getSecondaryColor());
        textPaint.setAlpha(properties.getSecondaryAlpha());
        textPaint.setTypeface(resourceGetter.getFont(properties.getSecondaryFont()));
        MyPaintUtils.setShadowToPaint(textPaint, properties.getSecondaryShadow(), properties.getSecondaryAlpha());
    }
}
