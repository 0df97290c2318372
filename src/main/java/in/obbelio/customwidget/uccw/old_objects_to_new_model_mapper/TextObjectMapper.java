/*
 * Copies old text-style fields onto the new text, multiline text, text series, series clock and
 * week bar objects. Each public method starts with the inherited map, directly or through
 * mapTextObject, and then calls applyTextObjectProperties. That method sets size, color, text
 * provider, case, text, prefix, suffix, shadow, font and alignment. Series objects add
 * applySeriesProperties, which copies the secondary style and builds a fresh
 * SeriesEffectProperties keyed on the old id. mapTime, mapDate and mapGmail run the full text
 * mapping first and then overwrite the text with JSON from OldObjectsToJson.
 */
package in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.uccw.new_model.helper.TextCase;
import in.obbelio.customwidget.uccw.new_model.objects.SeriesClock;
import in.obbelio.customwidget.uccw.new_model.objects.TextObject;
import in.obbelio.customwidget.uccw.new_model.objects.TextObjectMultiline;
import in.obbelio.customwidget.uccw.new_model.objects.TextObjectSeries;
import in.obbelio.customwidget.uccw.new_model.objects.WeekBarObject;
import in.obbelio.customwidget.uccw.new_model.properties.SeriesClockProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectMultilineProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw.new_model.properties.WeekBarProperties;
import in.obbelio.customwidget.uccw.new_model.series_effects.SeriesEffectProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;

public class TextObjectMapper extends UccwObjectMapper {

    public void mapTextObjectMultiline(@NonNull TextObjectMultiline multiline,
                                       @NonNull OldWidgetObject oldWidgetObject) {
        super.map(multiline, oldWidgetObject);
        TextObjectMultilineProperties properties = multiline.getProperties();
        applyTextObjectProperties(properties, oldWidgetObject);
        // Multiline objects add a wrap width and a line limit on top of the standard text fields.
        properties.setTextWidth(oldWidgetObject.textWidth);
        properties.setMaxLines(oldWidgetObject.maxLines);
    }

    public void mapSeriesClock(@NonNull SeriesClock seriesClock,
                               @NonNull OldWidgetObject oldWidgetObject) {
        super.map(seriesClock, oldWidgetObject);
        SeriesClockProperties properties = seriesClock.getProperties();
        applySeriesProperties(properties, oldWidgetObject);
        // Runs after applySeriesProperties, whose id-49 branch set both series lengths to 4; the
        // right length is then changed to 7 here, and a third color and an am/pm length of 5 are
        // added.
        properties.setColor3(oldWidgetObject.color3);
        properties.setAmpmLength(5);
        properties.getSeriesEffectProperties().setRightSeriesLength(7);
    }

    public void mapTextObjectSeries(@NonNull TextObjectSeries textObjectSeries,
                                    @NonNull OldWidgetObject oldWidgetObject) {
        super.map(textObjectSeries, oldWidgetObject);
        TextObjectSeriesProperties properties =
                textObjectSeries.getProperties();
        applySeriesProperties(properties, oldWidgetObject);
    }

    public void mapTextObject(@NonNull TextObject textObject,
                              @NonNull OldWidgetObject oldWidgetObject) {
        super.map(textObject, oldWidgetObject);
        TextObjectProperties properties = textObject.getProperties();
        applyTextObjectProperties(properties, oldWidgetObject);
    }

    private static void applySeriesProperties(@NonNull TextObjectSeriesProperties properties,
                                              @NonNull OldWidgetObject oldWidgetObject) {
        applyTextObjectProperties(properties, oldWidgetObject);
        properties.setSecondaryAlpha(oldWidgetObject.alpha2);
        properties.setSecondarySize(oldWidgetObject.size2);
        properties.setSecondaryColor(oldWidgetObject.color2);
        properties.setSecondaryShadow(OldToNewModelMapper.getNewShadow(oldWidgetObject.textShadow2));
        properties.setSecondaryTextCase(OldToNewModelMapper.getNewTextCase(oldWidgetObject.textCase2));
        // The literal ";" in textTypeface2 selects the default font. Any other value, including
        // null, is passed to Font.external.
        if (";".equals(oldWidgetObject.textTypeface2)) {
            properties.setSecondaryFont(Font.defaultFont());
        } else {
            properties.setSecondaryFont(Font.external(oldWidgetObject.textTypeface2));
        }

        // A new SeriesEffectProperties is built on every call and replaces the object's existing
        // one, so ids outside 49 to 56 end up with its default values.
        SeriesEffectProperties seriesEffectProperties = new SeriesEffectProperties();

        switch (oldWidgetObject.id) {
            case 49:
                seriesEffectProperties.setLeftSeriesLength(4);
                seriesEffectProperties.setRightSeriesLength(4);
                seriesEffectProperties.setStyle(getPathDirectionStyle(oldWidgetObject));
                seriesEffectProperties.setRadius(oldWidgetObject.radius);
                // Id 49 uses the fixed series effect 3, while ids 50 to 56 take the effect from
                // the same text-provider id that supplies their text.
                seriesEffectProperties.setSeriesEffect(3);
                break;
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
                seriesEffectProperties.setLeftSeriesLength(4);
                seriesEffectProperties.setRightSeriesLength(4);
                seriesEffectProperties.setStyle(getPathDirectionStyle(oldWidgetObject));
                seriesEffectProperties.setRadius(oldWidgetObject.radius);
                seriesEffectProperties.setSeriesEffect
                        (TextProviderMapper.getTextProviderId(oldWidgetObject));
                break;
        }
        properties.setSeriesEffectProperties(seriesEffectProperties);
    }

    /**
     * Maps pathDirection 0 to style 1 and 1 to style 2; any other value, for example 5, gives 0.
     */
    private static int getPathDirectionStyle(@NonNull OldWidgetObject oldWidgetObject) {
        int style = 0;
        switch (oldWidgetObject.pathDirection) {
            case 0:
                style = 1;
                break;
            case 1:
                style = 2;
                break;
        }
        return style;
    }

    private static void applyTextObjectProperties(@NonNull TextObjectProperties properties,
                                                  @NonNull OldWidgetObject oldWidgetObject) {
        properties.setSize(oldWidgetObject.size);
        properties.setColor(oldWidgetObject.color);
        // The provider id is derived from the whole old object and paired with the old custom text
        // file path.
        properties.setTextProvider(new TextProviderInfo(TextProviderMapper
                .getTextProviderId(oldWidgetObject),
                oldWidgetObject.customTextFilePath));
        properties.setTextCase(OldToNewModelMapper.getNewTextCase(oldWidgetObject.textCase));

        // The text source depends on the id: the listed ids copy oldWidgetObject.text, id 73 uses
        // the separator, and every other id uses the format string.
        switch (oldWidgetObject.id) {
            case 6:
            case 8:
            case 9:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
                properties.setText(oldWidgetObject.text);
                break;
            case 73:
                properties.setText(oldWidgetObject.separator);
                break;
            default:
                String text = oldWidgetObject.formatImplementation.format;
                if (text != null) {
                    properties.setText(text);
                    // These three format codes force uppercase, overriding the case set above. For
                    // example, format %TA is uppercased whatever textCase held.
                    if (text.equals("%TB") || text.equals("%Tb") || text.equals("%TA")) {
                        properties.setTextCase(TextCase.uppercase());
                    }
                } else {
                    // A null format gives empty text.
                    properties.setText("");
                }
        }
        properties.setPrefix(oldWidgetObject.prefix);
        properties.setSuffix(oldWidgetObject.suffix);
        properties.setShadow(OldToNewModelMapper.getNewShadow(oldWidgetObject.textShadow));
        // The same ";" rule as for the secondary font.
        if (";".equals(oldWidgetObject.textTypeface)) {
            properties.setFont(Font.defaultFont());
        } else {
            properties.setFont(Font.external(oldWidgetObject.textTypeface));
        }
        properties.setTextAlignment(OldToNewModelMapper.getNewTextAlignment(oldWidgetObject.align));
    }

    public void mapTime(@NonNull TextObject textObject, @NonNull OldWidgetObject oldWidgetObject) {
        mapTextObject(textObject, oldWidgetObject);
        // Must follow mapTextObject, because that call sets the text by the id rules and this line
        // replaces it with the time JSON.
        textObject.getProperties().setText(OldObjectsToJson.getTimeJson(oldWidgetObject));
    }

    public void mapDate(@NonNull TextObject textObject, @NonNull OldWidgetObject oldWidgetObject) {
        mapTextObject(textObject, oldWidgetObject);
        textObject.getProperties().setText(OldObjectsToJson.getDateJson(oldWidgetObject));
    }

    public void mapGmail(@NonNull TextObject textObject, @NonNull OldWidgetObject oldWidgetObject) {
        mapTextObject(textObject, oldWidgetObject);
        textObject.getProperties().setText(OldObjectsToJson.getGmailJson(oldWidgetObject));
    }

    public void mapWeekBar(@NonNull WeekBarObject weekBarObject,
                           @NonNull OldWidgetObject oldWidgetObject) {
        super.map(weekBarObject, oldWidgetObject);
        WeekBarProperties properties = weekBarObject.getProperties();
        applyTextObjectProperties(properties, oldWidgetObject);
        // For id 13 the default branch has already set the text from this same format string; here
        // it is also stored as the week bar's own format, along with the two spacings.
        properties.setFormat(oldWidgetObject.formatImplementation.format);
        properties.setHorizontalSpacing(oldWidgetObject.horizontalSpacing);
        properties.setVerticalSpacing(oldWidgetObject.verticalSpacing);
    }
}
