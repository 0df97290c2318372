/*
 * Builds the drawable objects of a UccwSkin. Each object pairs a properties instance with a new
 * draw behaviour, and the properties are either created with defaults or passed in already loaded.
 * showUccwObjectSelector lists the kinds of object a user can create in a dialog. It maps the
 * tapped ObjectType to one of the static get methods, always with null properties, and hands the
 * result to an ObjectReceiver. getUccwObject and getUccwObjectType instead test the runtime class
 * of a properties instance, in the same order, to rebuild the matching object or to name its kind.
 * The factory keeps no state of its own, and default names come from string resources only when a
 * skin is given.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.ArcAnalogClockDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.BackgroundDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.BarDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.BarcodeDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.HotspotDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.ImageDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.ImageMappingDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.NullDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.PieDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.SeriesClockDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.StandardAnalogClockDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectMultilineDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectSeriesDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeatherImageDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeekBarDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes.LineDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes.OvalDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes.PolygonDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes.RoundRectDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes.TriangleDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.LineObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.OvalObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.PolygonObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.RoundRectObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.TriangleObject;
import in.obbelio.customwidget.uccw.new_model.properties.ArcAnalogClockProperties;
import in.obbelio.customwidget.uccw.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw.new_model.properties.BarProperties;
import in.obbelio.customwidget.uccw.new_model.properties.BarcodeProperties;
import in.obbelio.customwidget.uccw.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.uccw.new_model.properties.ImageMappingProperties;
import in.obbelio.customwidget.uccw.new_model.properties.ImageProperties;
import in.obbelio.customwidget.uccw.new_model.properties.NullObjectProperties;
import in.obbelio.customwidget.uccw.new_model.properties.PieProperties;
import in.obbelio.customwidget.uccw.new_model.properties.SeriesClockProperties;
import in.obbelio.customwidget.uccw.new_model.properties.StandardAnalogClockProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectMultilineProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw.new_model.properties.UccwObjectProperties;
import in.obbelio.customwidget.uccw.new_model.properties.WeatherImageProperties;
import in.obbelio.customwidget.uccw.new_model.properties.WeekBarProperties;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.GenericShapeProperties;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.LineProperties;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.PolygonProperties;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.RoundRectProperties;
import in.obbelio.customwidget.util.MyStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Helper class to get different {@link UccwObject}s,
 * with default draw behaviour and default {@link UccwObjectProperties}</p>
 */
public class UccwObjectFactory {
    /**
     * Kinds of object the selector dialog offers; the click listener in showUccwObjectSelector
     * switches on these values to pick a factory method. COMPOUND_OBJECT and NONE have no case in
     * that switch, so a row carrying either one yields the null object.
     */
    public enum ObjectType {
        TEXT_OBJECT,
        TEXT_OBJECT_SERIES,
        TEXT_OBJECT_MULTILINE,
        SHAPE_ROUND_RECT,
        SHAPE_OVAL,
        SHAPE_TRIANGLE,
        SHAPE_LINE,
        SHAPE_POLYGON,
        ARC_ANALOG, STANDARD_ANALOG,
        /**
         * The three BATTERY_ values appear under the graphic heading as barcode, bar and pie, and
         * they build BarcodeObject, BarObject and PieObject respectively.
         */
        BATTERY_BARCODE,
        BATTERY_BAR,
        BATTERY_CIRCLE,
        SERIES_CLOCK, WEEK_BAR,
        IMAGE,
        /**
         * The current-condition value and the five forecast values each map to a distinct numeric
         * code passed to getWeatherImageObject, which turns that code into a weatherDay from -1 to
         * 4.
         */
        WEATHER_IMAGE_ICON_CURRENT_CONDITION,
        WEATHER_IMAGE_ICON_FORECAST_0_CONDITION,
        WEATHER_IMAGE_ICON_FORECAST_1_CONDITION,
        WEATHER_IMAGE_ICON_FORECAST_2_CONDITION,
        WEATHER_IMAGE_ICON_FORECAST_3_CONDITION,
        WEATHER_IMAGE_ICON_FORECAST_4_CONDITION,
        COMPOUND_OBJECT,
        IMAGE_MAP, NONE}

    /**
     * Callback that receives the object built when the user taps a row in the selector dialog. It
     * is invoked after the dialog has been dismissed, and its argument is never null because every
     * branch of the switch returns a newly constructed object.
     */
    public interface ObjectReceiver {
        void receive(UccwObject uccwObject);
    }

    /**
     * Shows a single-choice dialog of the object kinds a user can create, grouped under headings
     * and divided by separators. On a tap it builds a default object of the chosen kind for
     * uccwSkin and passes it to objectReceiver. This method only hands the object over; whatever
     * is done with it afterwards is up to the receiver.
     */
    public static void showUccwObjectSelector(@NonNull final Context context,
                                              @NonNull final UccwSkin uccwSkin,
                                              @NonNull final ObjectReceiver
                                                      objectReceiver) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // The order of this list is the order of rows in the dialog, and the clicked position
        // arrives in onClick as which. Headings and separators occupy positions too, so inserting
        // an entry shifts every row after it.
        List<UccwObjectSelectorItem> uccwObjectSelectorItems = new ArrayList<>();

        // Each group starts with a heading and ends with a separator, except the last group, the
        // image group, which has no trailing separator.
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.heading(context.getString(R.string.text)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.TEXT_OBJECT,
                context.getString(R.string.text)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.TEXT_OBJECT_SERIES,
                context.getString(R.string.text_series)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.TEXT_OBJECT_MULTILINE,
                context.getString(R.string.text_multiline)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.separator());

        uccwObjectSelectorItems.add(UccwObjectSelectorItem.heading(context.getString(R.string.analog_clock)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.STANDARD_ANALOG,
                context.getString(R.string.analog_clock)));
        // The arc clock label is joined from two string resources, the same way getArcAnalogClock
        // and getUccwObjectType build that name.
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.ARC_ANALOG,
                MyStringUtils.concatenateStrings(context, R.string.arc, R.string.analog_clock)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.separator());

        uccwObjectSelectorItems.add(UccwObjectSelectorItem.heading(context.getString(R.string.shape)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.SHAPE_ROUND_RECT,
                context.getString(R.string.round_rectangle)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.SHAPE_OVAL,
                context.getString(R.string.oval)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.SHAPE_TRIANGLE,
                context.getString(R.string.triangle)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.SHAPE_LINE,
                context.getString(R.string.line)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.SHAPE_POLYGON,
                context.getString(R.string.polygon)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.separator());

        uccwObjectSelectorItems.add(UccwObjectSelectorItem.heading(context.getString(R.string.graphic)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.BATTERY_BARCODE,
                context.getString(R.string.barcode)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.BATTERY_BAR,
                context.getString(R.string.bar)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.BATTERY_CIRCLE,
                context.getString(R.string.pie)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.separator());

        uccwObjectSelectorItems.add(UccwObjectSelectorItem.heading(context.getString(R.string.special)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.SERIES_CLOCK,
                context.getString(R.string.series_clock)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.WEEK_BAR,
                context.getString(R.string.week_bar)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.separator());

        uccwObjectSelectorItems.add(UccwObjectSelectorItem.heading(context.getString(R.string.weather)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(
                ObjectType.WEATHER_IMAGE_ICON_CURRENT_CONDITION, context.getString(R.string.current_weather_condition,
                        R.string.icon)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(
                ObjectType.WEATHER_IMAGE_ICON_FORECAST_0_CONDITION,
                MyStringUtils.concatenateStrings(context, R.string.weather_condition, R.string
                        .icon, R.string.today)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(
                ObjectType.WEATHER_IMAGE_ICON_FORECAST_1_CONDITION,
                MyStringUtils.concatenateStrings(context, R.string.weather_condition, R.string
                        .icon, R.string.tomorrow)));
        // Days after tomorrow are labelled with the day resource plus a literal digit: FORECAST_2
        // shows 3, FORECAST_3 shows 4 and FORECAST_4 shows 5. These labels match the names
        // getWeatherImageObject gives for weatherDay 2, 3 and 4.
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(
                ObjectType.WEATHER_IMAGE_ICON_FORECAST_2_CONDITION,
                MyStringUtils.concatenateStrings(context, R.string.weather_condition, R.string
                        .icon, R.string.day) + "3"));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(
                ObjectType.WEATHER_IMAGE_ICON_FORECAST_3_CONDITION,
                MyStringUtils.concatenateStrings(context, R.string.weather_condition, R.string
                        .icon, R.string.day) + "4"));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(
                ObjectType.WEATHER_IMAGE_ICON_FORECAST_4_CONDITION,
                MyStringUtils.concatenateStrings(context, R.string.weather_condition, R.string
                        .icon, R.string.day) + "5"));

        uccwObjectSelectorItems.add(UccwObjectSelectorItem.separator());

        // Background and hotspot objects have no row here; in this file they can only be produced
        // through their own factory methods or through getUccwObject.
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.heading(context.getString(R.string.image)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.IMAGE,
                context.getString(R.string.image)));
        uccwObjectSelectorItems.add(UccwObjectSelectorItem.text(ObjectType.IMAGE_MAP,
                context.getString(R.string.image_map)));


        // The adapter is final so that the anonymous click listener below can capture it and
        // resolve the tapped position to an item.
        final SelectUccwObjectAdapter adapter = new SelectUccwObjectAdapter(
                context,
                uccwObjectSelectorItems);

        // A checked index of -1 means no row starts selected, so the first tap on any row is
        // treated as the user's choice.
        alertDialogBuilder.setSingleChoiceItems(adapter, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        // The dialog is dismissed before the object is built, so a single tap both
                        // closes the selector and triggers exactly one delivery to the receiver.
                        dialog.dismiss();
                        UccwObjectSelectorItem uccwObjectSelectorItem
                                = adapter.getItem(which);
                        final UccwObject uccwObject;
                        // Every factory call below passes null properties. Each one therefore
                        // creates default properties and, because a skin is supplied, a default
                        // name taken from the skin's context.
                        switch (uccwObjectSelectorItem.getUccwObject()) {
                            case TEXT_OBJECT_SERIES:
                                uccwObject = getTextObjectSeries(uccwSkin, null);
                                break;
                            case TEXT_OBJECT_MULTILINE:
                                uccwObject = getTextObjectMultiline(uccwSkin, null);
                                break;
                            case TEXT_OBJECT:
                                uccwObject = getTextObject(uccwSkin, null);
                                break;
                            case SHAPE_LINE:
                                uccwObject = getLineObject(uccwSkin, null);
                                break;
                            case SHAPE_OVAL:
                                uccwObject = getOvalObject(uccwSkin, null);
                                break;
                            case SHAPE_POLYGON:
                                uccwObject = getPolygonObject(uccwSkin, null);
                                break;
                            case SHAPE_ROUND_RECT:
                                uccwObject = getRoundRectObject(uccwSkin, null);
                                break;
                            case SHAPE_TRIANGLE:
                                uccwObject = getTriangleObject(uccwSkin, null);
                                break;
                            case ARC_ANALOG:
                                uccwObject = getArcAnalogClock(uccwSkin, null);
                                break;
                            case STANDARD_ANALOG:
                                uccwObject = getStandardAnalogClock(uccwSkin, null);
                                break;
                            case BATTERY_BARCODE:
                                uccwObject = getBarcode(uccwSkin, null);
                                break;
                            case BATTERY_BAR:
                                uccwObject = getBar(uccwSkin, null);
                                break;
                            case BATTERY_CIRCLE:
                                uccwObject = getPie(uccwSkin, null);
                                break;
                            case SERIES_CLOCK:
                                uccwObject = getSeriesClock(uccwSkin, null);
                                break;
                            case WEEK_BAR:
                                uccwObject = getWeekBar(uccwSkin, null);
                                break;
                            case IMAGE_MAP:
                                uccwObject = getImageMapObject(uccwSkin, null);
                                break;
                            case IMAGE:
                                uccwObject = getImageObject(uccwSkin, null);
                                break;
                            case WEATHER_IMAGE_ICON_CURRENT_CONDITION:
                                // Weather rows pass a code rather than a day.
                                // getWeatherImageObject maps 18, 23, 28, 33, 38 and 116 to
                                // weatherDay -1, 0, 1, 2, 3 and 4. If a code here changes without
                                // its case there, the new object keeps the default weather day of
                                // WeatherImageProperties and gets no name.
                                uccwObject = getWeatherImageObject(uccwSkin, null, 18);
                                break;
                            case WEATHER_IMAGE_ICON_FORECAST_0_CONDITION:
                                uccwObject = getWeatherImageObject(uccwSkin, null, 23);
                                break;
                            case WEATHER_IMAGE_ICON_FORECAST_1_CONDITION:
                                uccwObject = getWeatherImageObject(uccwSkin, null, 28);
                                break;
                            case WEATHER_IMAGE_ICON_FORECAST_2_CONDITION:
                                uccwObject = getWeatherImageObject(uccwSkin, null, 33);
                                break;
                            case WEATHER_IMAGE_ICON_FORECAST_3_CONDITION:
                                uccwObject = getWeatherImageObject(uccwSkin, null, 38);
                                break;
                            case WEATHER_IMAGE_ICON_FORECAST_4_CONDITION:
                                uccwObject = getWeatherImageObject(uccwSkin, null, 116);
                                break;
                            default:
                                // Reached for values without a case, such as NONE or
                                // COMPOUND_OBJECT. The receiver then gets a null object rather
                                // than nothing.
                                uccwObject = getNullObject();
                        }
                        // The same receiver instance is used for every tap, and it gets whichever
                        // object the switch produced, including the null object.
                        objectReceiver.receive(uccwObject);
                    }
                });

        // show() creates and displays the dialog and returns at once; the chosen object reaches
        // the caller later, through objectReceiver.
        alertDialogBuilder.show();
    }

    /**
     * Rebuilds the object for an existing properties instance by testing its runtime class in a
     * fixed order and calling the matching factory with those properties, so no defaults are
     * created. The first matching test wins: if one properties class extends another, the narrower
     * test must stay above the broader one, or the wrong kind of object is built. A null argument
     * fails every instanceof test and falls through to the null object.
     */
    @Nullable
    public static UccwObject getUccwObject(@NonNull UccwSkin uccwSkin,
                                           UccwObjectProperties uccwObjectProperties) {
        // Inside every branch uccwObjectProperties is non-null, so none of the factories called
        // below fall back to creating default properties or a default name.
        if (uccwObjectProperties instanceof BackgroundProperties) {
            return getBackgroundObject(uccwSkin, (BackgroundProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof WeekBarProperties) {
            return getWeekBar(uccwSkin, (WeekBarProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof TextObjectMultilineProperties) {
            return getTextObjectMultiline(uccwSkin, (TextObjectMultilineProperties)
                    uccwObjectProperties);
        } else if (uccwObjectProperties instanceof SeriesClockProperties) {
            return getSeriesClock(uccwSkin, (SeriesClockProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof TextObjectSeriesProperties) {
            return getTextObjectSeries(uccwSkin, (TextObjectSeriesProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof TextObjectProperties) {
            return getTextObject(uccwSkin, (TextObjectProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof LineProperties) {
            return getLineObject(uccwSkin, (LineProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof RoundRectProperties) {
            return getRoundRectObject(uccwSkin, (RoundRectProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof GenericShapeProperties &&
                ((GenericShapeProperties) uccwObjectProperties).getType() == 0) {
            return getOvalObject(uccwSkin, (GenericShapeProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof GenericShapeProperties &&
                ((GenericShapeProperties) uccwObjectProperties).getType() == 1) {
            return getTriangleObject(uccwSkin, (GenericShapeProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof PolygonProperties) {
            return getPolygonObject(uccwSkin, (PolygonProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof ImageMappingProperties) {
            return getImageMapObject(uccwSkin, (ImageMappingProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof WeatherImageProperties) {
            // The code 0 has no effect here, because getWeatherImageObject reads its weatherDay
            // code only when it has to create properties, and these properties are non-null.
            return getWeatherImageObject(uccwSkin, (WeatherImageProperties) uccwObjectProperties,
                    0);
        } else if (uccwObjectProperties instanceof ImageProperties) {
            return getImageObject(uccwSkin, (ImageProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof BarProperties) {
            return getBar(uccwSkin, (BarProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof BarcodeProperties) {
            return getBarcode(uccwSkin, (BarcodeProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof PieProperties) {
            return getPie(uccwSkin, (PieProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof StandardAnalogClockProperties) {
            return getStandardAnalogClock(uccwSkin, (StandardAnalogClockProperties)
                    uccwObjectProperties);
        } else if (uccwObjectProperties instanceof ArcAnalogClockProperties) {
            return getArcAnalogClock(uccwSkin, (ArcAnalogClockProperties) uccwObjectProperties);
        } else if (uccwObjectProperties instanceof HotspotProperties)
            return getHotspot(uccwSkin, (HotspotProperties) uccwObjectProperties);
        // Reached only when no class test matched, including when uccwObjectProperties is null.
        return getNullObject();
    }

    /**
     * Returns a display label for the kind of object the properties describe. It uses the same
     * class tests in the same order as getUccwObject, so the label agrees with the object that
     * method would build. A new kind has to be added to both chains at the same position.
     */
    public static String getUccwObjectType(@NonNull Context context,
                                           UccwObjectProperties uccwObjectProperties) {
        if (uccwObjectProperties instanceof BackgroundProperties) {
            return context.getString(R.string.background);
        } else if (uccwObjectProperties instanceof WeekBarProperties) {
            return context.getString(R.string.week_bar);
        } else if (uccwObjectProperties instanceof TextObjectMultilineProperties) {
            return context.getString(R.string.text_multiline);
        } else if (uccwObjectProperties instanceof SeriesClockProperties) {
            return context.getString(R.string.series_clock);
        } else if (uccwObjectProperties instanceof TextObjectSeriesProperties) {
            return context.getString(R.string.text_series);
        } else if (uccwObjectProperties instanceof TextObjectProperties) {
            return context.getString(R.string.text);
        } else if (uccwObjectProperties instanceof LineProperties) {
            return context.getString(R.string.line);
        } else if (uccwObjectProperties instanceof RoundRectProperties) {
            // Round rectangle properties are labelled with the plain rectangle string here,
            // whereas getRoundRectObject names a new object with the round_rectangle string.
            return context.getString(R.string.rectangle);
        } else if (uccwObjectProperties instanceof GenericShapeProperties &&
                ((GenericShapeProperties) uccwObjectProperties).getType() == 0) {
            return context.getString(R.string.oval);
        } else if (uccwObjectProperties instanceof GenericShapeProperties &&
                ((GenericShapeProperties) uccwObjectProperties).getType() == 1) {
            return context.getString(R.string.triangle);
        } else if (uccwObjectProperties instanceof PolygonProperties) {
            return context.getString(R.string.polygon);
        } else if (uccwObjectProperties instanceof ImageMappingProperties) {
            return context.getString(R.string.image_map);
        } else if (uccwObjectProperties instanceof WeatherImageProperties) {
            // Weather image properties get a single label whatever their weatherDay, unlike the
            // per-day names that getWeatherImageObject gives to new objects.
            return context.getString(R.string.weather_icon_set);
        } else if (uccwObjectProperties instanceof ImageProperties) {
            return context.getString(R.string.image);
        } else if (uccwObjectProperties instanceof BarProperties) {
            return context.getString(R.string.bar);
        } else if (uccwObjectProperties instanceof BarcodeProperties) {
            return context.getString(R.string.barcode);
        } else if (uccwObjectProperties instanceof PieProperties) {
            return context.getString(R.string.pie);
        } else if (uccwObjectProperties instanceof StandardAnalogClockProperties) {
            return context.getString(R.string.analog_clock);
        } else if (uccwObjectProperties instanceof ArcAnalogClockProperties) {
            return MyStringUtils.concatenateStrings(context, R.string.arc, R.string.analog_clock);
        } else if (uccwObjectProperties instanceof HotspotProperties)
            return context.getString(R.string.hotspot);
        // An empty string, not null, is returned when the properties are null or of a class that
        // none of the tests recognise.
        return "";
    }

    /**
     * Builds a placeholder object with no skin, fresh NullObjectProperties and a
     * NullDrawBehaviour. It is the fallback in both the selector switch and getUccwObject, and
     * each call returns a new instance.
     */
    @Nullable
    public static UccwObject getNullObject() {
        NullObjectProperties uccwObjectProperties = new NullObjectProperties();

        return new NullObject(null, uccwObjectProperties,
                new NullDrawBehaviour());
    }

    /**
     * Wraps the skin background, following the pattern every factory below repeats. When
     * properties is null, defaults are created and named from the skin's context if a skin is
     * given. Otherwise the given properties reference is passed to the constructor as is. A new
     * draw behaviour is made on every call.
     */
    @NonNull
    public static BackgroundObject getBackgroundObject(@Nullable UccwSkin uccwSkin,
                                                       @Nullable BackgroundProperties
                                                               backgroundProperties) {
        if (backgroundProperties == null) {
            backgroundProperties = new BackgroundProperties();
            // Without a skin there is no context to read string resources from, so the default
            // properties keep whatever name BackgroundProperties starts with.
            if (uccwSkin != null)
                backgroundProperties.setName(uccwSkin.getContext().getString(R.string.background));
        }
        return new BackgroundObject(uccwSkin, backgroundProperties, new
                BackgroundDrawBehaviour());
    }

    /**
     * Builds a single-line text object. uccwSkin must be non-null whenever properties is null,
     * because its context supplies the default static text before the name is set.
     */
    @NonNull
    public static TextObject getTextObject(@NonNull UccwSkin uccwSkin,
                                           @Nullable TextObjectProperties properties) {
        TextObjectProperties textObjectProperties = properties;
        if (properties == null) {
            textObjectProperties = new TextObjectProperties();
            // A new text object starts with the static_text resource as its content and the text
            // resource as its name.
            textObjectProperties.setText(uccwSkin.getContext().getString(R.string.static_text));
            if (uccwSkin != null)
                textObjectProperties.setName(uccwSkin.getContext().getString(R.string.text));
        }
        // When properties are passed in, the skin is only forwarded to the constructor and no
        // defaults are applied.
        return new TextObject(uccwSkin, textObjectProperties,
                new TextObjectDrawBehaviour());
    }

    /**
     * Builds a text series object with the same default content as getTextObject but named with
     * the text_series resource. The same precondition applies: uccwSkin must be non-null when
     * properties is null, since its context supplies the default text. getExtraObject builds on
     * this method.
     */
    @NonNull
    public static TextObjectSeries getTextObjectSeries(@NonNull UccwSkin uccwSkin,
                                                       @Nullable
                                                       TextObjectSeriesProperties properties) {
        TextObjectSeriesProperties textObjectSeriesProperties = properties;
        if (properties == null) {
            textObjectSeriesProperties = new TextObjectSeriesProperties();
            textObjectSeriesProperties.setText(uccwSkin.getContext().getString(R.string.static_text));
            if (uccwSkin != null)
                textObjectSeriesProperties.setName(uccwSkin.getContext().getString(R.string
                        .text_series));
        }
        return new TextObjectSeries(uccwSkin, textObjectSeriesProperties,
                new TextObjectSeriesDrawBehaviour());
    }

    /**
     * Builds a multiline text object. Like the other two text factories, it needs a non-null
     * uccwSkin when properties is null, because the default static text is read from the skin's
     * context.
     */
    @NonNull
    public static TextObjectMultiline getTextObjectMultiline(@NonNull UccwSkin uccwSkin,
                                                             @Nullable
                                                             TextObjectMultilineProperties
                                                                     properties) {
        TextObjectMultilineProperties textObjectMultilineProperties = properties;
        if (properties == null) {
            textObjectMultilineProperties =
                    new TextObjectMultilineProperties();
            textObjectMultilineProperties.setText(uccwSkin.getContext().getString(R.string.static_text));
            if (uccwSkin != null)
                textObjectMultilineProperties.setName(uccwSkin.getContext().getString(R.string
                        .text_multiline));
        }
        return new TextObjectMultiline(uccwSkin, textObjectMultilineProperties,
                new TextObjectMultilineDrawBehaviour());
    }

    /**
     * Builds a week bar. Default properties are created only when none are given, and they are
     * named week_bar when a skin is available.
     */
    @NonNull
    public static WeekBarObject getWeekBar(@Nullable UccwSkin uccwSkin, @Nullable WeekBarProperties
            properties) {
        WeekBarProperties weekBarProperties = properties;
        if (weekBarProperties == null) {
            weekBarProperties = new WeekBarProperties();
            if (uccwSkin != null)
                weekBarProperties.setName(uccwSkin.getContext().getString(R.string.week_bar));
        }
        return new WeekBarObject(uccwSkin, weekBarProperties, new WeekBarDrawBehaviour());
    }

    /**
     * Builds a line shape around LineProperties, creating defaults named line when none are given.
     */
    @NonNull
    public static LineObject getLineObject(@Nullable UccwSkin uccwSkin, @Nullable LineProperties
            properties) {
        LineProperties lineProperties = properties;
        if (lineProperties == null) {
            lineProperties = new LineProperties();
            if (uccwSkin != null)
                lineProperties.setName(uccwSkin.getContext().getString(R.string.line));
        }
        return new LineObject(uccwSkin, lineProperties, new LineDrawBehaviour());
    }

    /**
     * Builds a rounded rectangle. Its default name uses round_rectangle, while getUccwObjectType
     * labels the same kind with rectangle.
     */
    @NonNull
    public static RoundRectObject getRoundRectObject(@Nullable UccwSkin uccwSkin, @Nullable
            RoundRectProperties properties) {
        RoundRectProperties roundRectProperties = properties;
        if (roundRectProperties == null) {
            roundRectProperties = new RoundRectProperties();
            if (uccwSkin != null)
                roundRectProperties.setName(uccwSkin.getContext()
                        .getString(R.string.round_rectangle));
        }
        return new RoundRectObject(uccwSkin, roundRectProperties, new RoundRectDrawBehaviour());
    }

    /**
     * Builds an oval around GenericShapeProperties, either new ones or those passed in.
     */
    @NonNull
    public static OvalObject getOvalObject(@Nullable UccwSkin uccwSkin,
                                           @Nullable GenericShapeProperties properties) {
        GenericShapeProperties ovalProperties = properties;
        if (ovalProperties == null) {
            ovalProperties = new GenericShapeProperties();
            if (uccwSkin != null)
                ovalProperties.setName(uccwSkin.getContext().getString(R.string.oval));
        }
        // The type is forced to 0 even on properties passed in, overwriting their previous value.
        // This keeps the result matching the oval branch of getUccwObject and getUccwObjectType,
        // so passing triangle properties here turns them into oval properties.
        ovalProperties.setType(0);
        return new OvalObject(uccwSkin, ovalProperties,
                new OvalDrawBehaviour());
    }

    /**
     * Builds a triangle around GenericShapeProperties, either new ones or those passed in.
     */
    @NonNull
    public static TriangleObject getTriangleObject(@Nullable UccwSkin uccwSkin,
                                                   @Nullable GenericShapeProperties properties) {
        GenericShapeProperties genericShapeProperties = properties;
        if (genericShapeProperties == null) {
            genericShapeProperties = new GenericShapeProperties();
            if (uccwSkin != null)
                genericShapeProperties.setName(uccwSkin.getContext().getString(R.string.triangle));
        }
        // The type is forced to 1 on every call. For example, properties that had type 0 now
        // select the triangle branch when they are later passed to getUccwObject.
        genericShapeProperties.setType(1);
        return new TriangleObject(uccwSkin, genericShapeProperties,
                new TriangleDrawBehaviour());
    }

    /**
     * Builds a polygon shape around PolygonProperties, creating defaults named polygon when none
     * are given.
     */
    @NonNull
    public static PolygonObject getPolygonObject(@Nullable UccwSkin uccwSkin, @Nullable
            PolygonProperties properties) {
        PolygonProperties polygonProperties = properties;
        if (polygonProperties == null) {
            polygonProperties = new PolygonProperties();
            if (uccwSkin != null)
                polygonProperties.setName(uccwSkin.getContext().getString(R.string.polygon));
        }
        return new PolygonObject(uccwSkin, polygonProperties, new PolygonDrawBehaviour());
    }

    /**
     * Builds a plain image object, creating default ImageProperties named image when none are
     * given.
     */
    @NonNull
    public static ImageObject getImageObject(@Nullable UccwSkin uccwSkin,
                                             @Nullable ImageProperties properties) {
        ImageProperties imageProperties = properties;
        if (imageProperties == null) {
            imageProperties = new ImageProperties();
            if (uccwSkin != null)
                imageProperties.setName(uccwSkin.getContext().getString(R.string.image));
        }

        return new ImageObject(uccwSkin, imageProperties, new ImageDrawBehaviour());
    }

    /**
     * Builds an image map object around ImageMappingProperties. The selector creates it through
     * the IMAGE_MAP row.
     */
    @NonNull
    public static ImageMappingObject getImageMapObject(@Nullable UccwSkin uccwSkin,
                                                       @Nullable ImageMappingProperties
                                                               properties) {
        ImageMappingProperties imageMappingProperties = properties;
        if (imageMappingProperties == null) {
            imageMappingProperties = new ImageMappingProperties();
            if (uccwSkin != null)
                imageMappingProperties.setName(uccwSkin.getContext().getString(R.string.image_map));
        }

        return new ImageMappingObject(uccwSkin, imageMappingProperties,
                new ImageMappingDrawBehaviour());
    }

    /**
     * Builds a weather icon object. weatherDay is a code that is used only when properties is
     * null, where it selects both the stored weather day and the default name. When properties are
     * given, the code is ignored and the properties are used as they are.
     */
    @NonNull
    public static WeatherImageObject getWeatherImageObject(@Nullable UccwSkin uccwSkin,
                                                           @Nullable WeatherImageProperties
                                                                   properties,
                                                           int weatherDay) {
        WeatherImageProperties weatherImageProperties = properties;
        if (weatherImageProperties == null) {
            weatherImageProperties = new WeatherImageProperties();
            // A code outside these six cases leaves the new properties with their default weather
            // day and no name. As an example, code 33 stores weatherDay 2 and, when a skin is
            // given, a name made of weather_condition, icon and day followed by "3".
            switch (weatherDay) {
                case 18:
                    // -1 is stored for the current-condition code, which sets it apart from the
                    // forecast days 0 to 4 assigned in the cases below.
                    weatherImageProperties.setWeatherDay(-1);
                    if (uccwSkin != null)
                        weatherImageProperties.setName(
                                MyStringUtils.concatenateStrings(uccwSkin.getContext(),
                                        R.string.current_weather_condition, R.string.icon));
                    break;
                case 23:
                    // Forecast days count from 0, so weatherDay 0 is today and its name ends with
                    // the today resource.
                    weatherImageProperties.setWeatherDay(0);
                    if (uccwSkin != null)
                        weatherImageProperties.setName(
                                MyStringUtils.concatenateStrings(uccwSkin.getContext(),
                                        R.string.weather_condition, R.string.icon, R.string.today));
                    break;
                case 28:
                    // weatherDay 1 is named with the tomorrow resource, matching the FORECAST_1
                    // row of the selector.
                    weatherImageProperties.setWeatherDay(1);
                    if (uccwSkin != null)
                        weatherImageProperties.setName(
                                MyStringUtils.concatenateStrings(uccwSkin.getContext(),
                                        R.string.weather_condition, R.string.icon,
                                        R.string.tomorrow));
                    break;
                case 33:
                    // From weatherDay 2 on, the suffix is the day number plus one, so 2 is named
                    // day 3, matching the selector label.
                    weatherImageProperties.setWeatherDay(2);
                    if (uccwSkin != null)
                        weatherImageProperties.setName(
                                MyStringUtils.concatenateStrings(uccwSkin.getContext(),
                                        R.string.weather_condition, R.string.icon,
                                        R.string.day) + "3");
                    break;
                case 38:
                    weatherImageProperties.setWeatherDay(3);
                    if (uccwSkin != null)
                        weatherImageProperties.setName(
                                MyStringUtils.concatenateStrings(uccwSkin.getContext(),
                                        R.string.weather_condition, R.string.icon,
                                        R.string.day) + "4");
                    break;
                // Code 116 maps to weatherDay 4 and a name ending in "5", which mirrors the
                // FORECAST_4 row of the selector.
                case 116:
                    weatherImageProperties.setWeatherDay(4);
                    if (uccwSkin != null)
                        weatherImageProperties.setName(
                                MyStringUtils.concatenateStrings(uccwSkin.getContext(),
                                        R.string.weather_condition, R.string.icon,
                                        R.string.day) + "5");
                    break;
            }
        }

        return new WeatherImageObject(uccwSkin, weatherImageProperties,
                new WeatherImageDrawBehaviour());
    }

    /**
     * Builds a bar object, offered in the selector as BATTERY_BAR, with defaults named bar when no
     * properties are given.
     */
    @NonNull
    public static BarObject getBar(@Nullable UccwSkin uccwSkin, @Nullable BarProperties properties) {
        BarProperties barProperties = properties;
        if (barProperties == null) {
            barProperties = new BarProperties();
            if (uccwSkin != null)
                barProperties.setName(uccwSkin.getContext().getString(R.string.bar));
        }

        return new BarObject(uccwSkin, barProperties,
                new BarDrawBehaviour());

    }

    /**
     * Builds a barcode object, offered in the selector as BATTERY_BARCODE, with defaults named
     * barcode when no properties are given.
     */
    @NonNull
    public static BarcodeObject getBarcode(@Nullable UccwSkin uccwSkin, @Nullable
            BarcodeProperties properties) {
        BarcodeProperties barcodeProperties = properties;
        if (barcodeProperties == null) {
            barcodeProperties = new BarcodeProperties();
            if (uccwSkin != null)
                barcodeProperties.setName(uccwSkin.getContext().getString(R.string.barcode));
        }

        return new BarcodeObject(uccwSkin, barcodeProperties,
                new BarcodeDrawBehaviour());

    }

    /**
     * Builds a pie object, offered in the selector as BATTERY_CIRCLE, with defaults named pie when
     * no properties are given.
     */
    @NonNull
    public static PieObject getPie(@Nullable UccwSkin uccwSkin, @Nullable PieProperties properties) {
        PieProperties pieProperties = properties;
        if (pieProperties == null) {
            pieProperties = new PieProperties();
            if (uccwSkin != null)
                pieProperties.setName(uccwSkin.getContext().getString(R.string.pie));
        }

        return new PieObject(uccwSkin, pieProperties,
                new PieDrawBehaviour());

    }

    /**
     * Builds a standard analog clock, naming default properties with the analog_clock resource
     * when a skin is available.
     */
    @NonNull
    public static StandardAnalogClockObject getStandardAnalogClock(@Nullable UccwSkin uccwSkin,
                                                                   @Nullable
                                                                   StandardAnalogClockProperties
                                                                           properties) {
        StandardAnalogClockProperties standardAnalogProperties = properties;
        if (standardAnalogProperties == null) {
            standardAnalogProperties = new StandardAnalogClockProperties();
            if (uccwSkin != null)
                standardAnalogProperties.setName(uccwSkin.getContext().getString(R.string.analog_clock));
        }

        return new StandardAnalogClockObject(uccwSkin, standardAnalogProperties,
                new StandardAnalogClockDrawBehaviour());
    }

    /**
     * Builds an arc analog clock. Its default name joins the arc and analog_clock resources, the
     * same way the selector row and getUccwObjectType build it.
     */
    @NonNull
    public static ArcAnalogClockObject getArcAnalogClock(@Nullable UccwSkin uccwSkin,
                                                         @Nullable ArcAnalogClockProperties
                                                                 properties) {
        ArcAnalogClockProperties arcAnalogProperties = properties;
        if (arcAnalogProperties == null) {
            arcAnalogProperties = new ArcAnalogClockProperties();
            if (uccwSkin != null)
                arcAnalogProperties.setName(MyStringUtils.concatenateStrings(uccwSkin.getContext(),
                        R.string.arc, R.string.analog_clock));
        }

        return new ArcAnalogClockObject(uccwSkin, arcAnalogProperties,
                new ArcAnalogClockDrawBehaviour());
    }

    /**
     * Builds a series clock around SeriesClockProperties, creating defaults named series_clock
     * when none are given.
     */
    @NonNull
    public static SeriesClock getSeriesClock(@Nullable UccwSkin uccwSkin,
                                             @Nullable SeriesClockProperties properties) {
        SeriesClockProperties seriesClockProperties = properties;
        if (seriesClockProperties == null) {
            seriesClockProperties = new SeriesClockProperties();
            if (uccwSkin != null)
                seriesClockProperties.setName(uccwSkin.getContext().getString(R.string
                        .series_clock));
        }

        return new SeriesClock(uccwSkin, seriesClockProperties,
                new SeriesClockDrawBehaviour());
    }


    /**
     * Builds a hotspot object. In this file it is reachable only through getUccwObject, because
     * the selector offers no hotspot row.
     */
    @NonNull
    public static Hotspot getHotspot(@Nullable UccwSkin uccwSkin,
                                     @Nullable HotspotProperties properties) {
        HotspotProperties hotspotProperties = properties;
        if (hotspotProperties == null) {
            hotspotProperties = new HotspotProperties();
            if (uccwSkin != null)
                hotspotProperties.setName(uccwSkin.getContext().getString(R.string.hotspot));
        }

        return new Hotspot(uccwSkin, hotspotProperties, new HotspotDrawBehaviour());
    }

    /**
     * Builds a text series object from getTextObjectSeries defaults and then overwrites its name,
     * text and alpha. uccwSkin must be non-null, since its context is read for both the default
     * text and the extra name.
     */
    @NonNull
    public static UccwObject getExtraObject(@NonNull UccwSkin uccwSkin) {

        TextObjectSeries colorThemesUiObject = getTextObjectSeries(uccwSkin, null);
        // The name is replaced after creation, so the text_series default name from
        // getTextObjectSeries does not survive.
        colorThemesUiObject.getProperties().setName(
                uccwSkin.getContext().getString(R.string.extra));
        // Clearing the text replaces the static_text content that getTextObjectSeries placed in
        // the default properties.
        colorThemesUiObject.getProperties().setText("");
        // An alpha of 0 overrides whatever alpha the default TextObjectSeriesProperties carried;
        // the draw behaviour decides how that value is rendered.
        colorThemesUiObject.getProperties().setAlpha(0);
        // The object goes back typed as UccwObject, and no skin or receiver is told about it here.
        return colorThemesUiObject;
    }
}
