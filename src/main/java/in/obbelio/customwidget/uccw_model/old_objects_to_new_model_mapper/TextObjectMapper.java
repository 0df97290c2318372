/*
 * Converts an old text object into new text properties and, for series objects, adds secondary
 * styling and a series effect. mapTextProperties sets size, colour, provider, case, text, prefix,
 * suffix, shadow, font and alignment. mapTextSeriesProperties calls it first and then adds the
 * second style set. The provider id comes from TextProviderMapper, and the stored text depends on
 * the old object id, with the old format string as the fallback.
 */
package in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.helper.Font;
import in.obbelio.customwidget.uccw_model.new_model.helper.TextAlignment;
import in.obbelio.customwidget.uccw_model.new_model.helper.TextCase;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw_model.new_model.series_effects.SeriesEffectProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_model.old_model_related.OldWidgetObject;

public class TextObjectMapper extends UccwObjectMapper {

    public final void mapTextProperties(@NonNull TextObjectProperties properties,
                                        @NonNull OldWidgetObject oldWidgetObject) {

        properties.setSize(oldWidgetObject.size);
        properties.setColor(oldWidgetObject.color);

        
        // formatString stays null when the old object has no format; the default branch below
        // turns that null into empty text.
        String formatString = null;
        
        if(oldWidgetObject.formatImplementation.format != null){
            formatString = oldWidgetObject.formatImplementation.format;
        }

        // The provider id is derived from the old id and format by
        // TextProviderMapper.getProviderId, and the custom text file path is passed through
        // unchanged.
        properties.setTextProvider(new TextProviderInfo(
                TextProviderMapper.getProviderId(oldWidgetObject),
                oldWidgetObject.customTextFilePath));

        TextCase textCase = new TextCase();
        textCase.setTextCase(oldWidgetObject.textCase.mTextCase);

        properties.setTextCase(textCase);


        // old object ids that carry their own literal text
        switch (oldWidgetObject.id) {
            case 6:
            case 8:
            case 9:
                properties.setText(oldWidgetObject.text);
                break;

            case 73:
                properties.setText(oldWidgetObject.separator);
                break;

            // These ids also keep the old literal text; TextProviderMapper maps 61 to 65 to
            // provider 0 and 92 to 111 to provider 21.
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

            default:
                // Every other id stores the format string itself as its text.
                if (formatString != null) {
                    properties.setText(formatString);
                    // The format codes %TB, %Tb and %TA replace the case set earlier with case
                    // value 2, e.g. format "%TB" gives text "%TB" with case 2 instead of the old
                    // object's own case.
                    if (formatString.equals("%TB") || formatString.equals("%Tb") || formatString.equals("%TA")) {
                        TextCase upperCase = new TextCase();
                        upperCase.setTextCase(2);
                        properties.setTextCase(upperCase);
                    }
                }
                else {
                    // Without a format the text is set to an empty string rather than left unset.
                    properties.setText("");
                }

        }

        properties.setPrefix(oldWidgetObject.prefix);
        properties.setSuffix(oldWidgetObject.suffix);

        properties.setShadow(OldToNewModelMapper.toShadow(oldWidgetObject.textShadow));
        // A typeface of ";" yields Font.empty(), and any other value is handed to
        // Font.fromFilePath as a file path.
        if (";".equals(oldWidgetObject.textTypeface)) {
            properties.setFont(Font.empty());
        } else {
            properties.setFont(Font.fromFilePath(oldWidgetObject.textTypeface));
        }

        TextAlignment textAlignment = new TextAlignment();
        textAlignment.setAlign(oldWidgetObject.align);
        properties.setTextAlignment(textAlignment);


    }

    public final void mapTextSeriesProperties(@NonNull TextObjectSeriesProperties properties,
                                              @NonNull OldWidgetObject oldWidgetObject) {

        // Primary fields are mapped first through mapTextProperties, so the secondary setters
        // below only add to them and nothing earlier is overwritten.
        mapTextProperties(properties, oldWidgetObject);

        properties.setSecondaryAlpha(oldWidgetObject.alpha2);
        properties.setSecondarySize(oldWidgetObject.size2);
        properties.setSecondaryColor(oldWidgetObject.color2);
        // The secondary shadow reads textShadow2, which is separate from the primary textShadow.
        properties.setSecondaryShadow(OldToNewModelMapper.toShadow(oldWidgetObject.textShadow2));

        TextCase textCase = new TextCase();
        textCase.setTextCase(oldWidgetObject.textCase2.mTextCase);
        properties.setSecondaryTextCase(textCase);

        // The same ";" rule as the primary font applies to textTypeface2.
        if (";".equals(oldWidgetObject.textTypeface2)) {
            properties.setSecondaryFont(Font.empty());
        } else {
            properties.setSecondaryFont(Font.fromFilePath(oldWidgetObject.textTypeface2));
        }

        // A SeriesEffectProperties object is always set, even for ids that match neither case
        // below.
        SeriesEffectProperties seriesEffectProperties = new SeriesEffectProperties();

        switch (oldWidgetObject.id) {
            // Id 49 uses four items on each side and a fixed series effect of 3.
            case 49:
                seriesEffectProperties.setLeftSeriesLength(4);
                seriesEffectProperties.setRightSeriesLength(4);

                // pathDirection 0 maps to style 1, 1 maps to style 2, and any other value maps to
                // style 0.
                switch (oldWidgetObject.pathDirection) {
                    case 0:
                        seriesEffectProperties.setStyle(1);
                        break;

                    case 1:
                        seriesEffectProperties.setStyle(2);
                        break;

                    default:
                        seriesEffectProperties.setStyle(0);
                }

                seriesEffectProperties.setRadius(oldWidgetObject.radius);
                seriesEffectProperties.setSeriesEffect(3);
                break;

            // Ids 50 to 56 differ from id 49 only in taking the series effect from the text
            // provider id, e.g. id 52 yields 16, id 51 yields 14 and id 53 goes through
            // getFormatCode.
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
                seriesEffectProperties.setLeftSeriesLength(4);
                seriesEffectProperties.setRightSeriesLength(4);

                switch (oldWidgetObject.pathDirection) {
                    case 0:
                        seriesEffectProperties.setStyle(1);
                        break;

                    case 1:
                        seriesEffectProperties.setStyle(2);
                        break;

                    default:
                        seriesEffectProperties.setStyle(0);
                }

                seriesEffectProperties.setRadius(oldWidgetObject.radius);
                seriesEffectProperties.setSeriesEffect(TextProviderMapper.getProviderId(oldWidgetObject));
                break;

            // Other ids keep the field values of a newly constructed SeriesEffectProperties.
            default:
                break;
        }

        properties.setSeriesEffectProperties(seriesEffectProperties);

    }
}
