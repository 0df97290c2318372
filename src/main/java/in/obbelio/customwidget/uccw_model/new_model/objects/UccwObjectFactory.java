/*
 * Builds the skin's drawable objects, each made by passing a UccwSkin, a properties object and a
 * matching draw behaviour to the object's constructor. createObjectFromProperties picks the
 * builder from the runtime class of existing properties, while createObject picks it from an
 * ObjectType constant and passes null properties so the builder makes defaults. Each builder that
 * receives null properties creates a fresh instance and, when it can reach the skin's context,
 * gives it a localized default name from string resources. Input that no branch recognises ends as
 * a NullObject with no skin and a NullDrawBehaviour.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.ArcAnalogClockDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.BackgroundDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.BarDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.BarcodeDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.HotspotDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.ImageDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.ImageMappingDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.NullDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.PieDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.SeriesClockDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.StandardAnalogClockDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.TextObjectDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.TextObjectMultilineDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.TextObjectSeriesDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.WeatherImageDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.WeekBarDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes.LineDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes.OvalDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes.PolygonDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes.RoundRectDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes.TriangleDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.objects.shapes.LineObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.shapes.OvalObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.shapes.PolygonObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.shapes.RoundRectObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.shapes.TriangleObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.ArcAnalogClockProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.BarProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.BarcodeProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.NullObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.PieProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.StandardAnalogClockProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectMultilineProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.LineProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.RoundRectProperties;
import in.obbelio.customwidget.util.MyStringUtils;

/**
 * Holds no fields; all work is done by static methods, and each builder returns a newly
 * constructed object per call.
 */
public class UccwObjectFactory {


    /**
     * Dispatches on the runtime class of objectProperties and hands that same properties instance
     * to the matching builder, so nothing is copied at this level and later changes to the
     * instance reach the built object's properties reference.
     */
    @Nullable
    public static UccwObject createObjectFromProperties(@NonNull UccwSkin uccwSkin,
                                                        UccwObjectProperties objectProperties) {
        // The first instanceof test that matches wins, so when one properties class extends
        // another the subclass has to be tested first; for example, if TextObjectSeriesProperties
        // extends TextObjectProperties, moving the TextObjectProperties branch above it would
        // build a plain TextObject. A null objectProperties fails every instanceof test and falls
        // through to createNullObject.
        if (objectProperties instanceof BackgroundProperties) {
            return createBackgroundObject(uccwSkin, (BackgroundProperties) objectProperties);
        } else if (objectProperties instanceof WeekBarProperties) {
            return createWeekBarObject(uccwSkin, (WeekBarProperties) objectProperties);
        } else if (objectProperties instanceof TextObjectMultilineProperties) {
            return createTextObjectMultiline(uccwSkin, (TextObjectMultilineProperties) objectProperties);
        } else if (objectProperties instanceof SeriesClockProperties) {
            return createSeriesClock(uccwSkin, (SeriesClockProperties) objectProperties);
        }  else if (objectProperties instanceof TextObjectSeriesProperties) {
            return createTextObjectSeries(uccwSkin, (TextObjectSeriesProperties) objectProperties);
        }  else if (objectProperties instanceof TextObjectProperties) {
            return createTextObject(uccwSkin, (TextObjectProperties) objectProperties);
        }  else if (objectProperties instanceof LineProperties) {
            return createLineObject(uccwSkin, (LineProperties) objectProperties);
        } else if (objectProperties instanceof RoundRectProperties) {
            return createRoundRectObject(uccwSkin, (RoundRectProperties) objectProperties);
        } else if (objectProperties instanceof GenericShapeProperties &&
                ((GenericShapeProperties) objectProperties).getType() == GenericShapeProperties.OVAL) {
            // GenericShapeProperties reaches a builder only when its type is OVAL or TRIANGLE; any
            // other type value skips both branches and carries on down the chain, ending in
            // createNullObject unless a later instanceof test matches.
            return createOvalObject(uccwSkin, (GenericShapeProperties) objectProperties);
        } else if (objectProperties instanceof GenericShapeProperties &&
                ((GenericShapeProperties) objectProperties).getType() == GenericShapeProperties.TRIANGLE) {
            return createTriangleObject(uccwSkin, (GenericShapeProperties) objectProperties);
        } else if (objectProperties instanceof PolygonProperties) {
            return createPolygonObject(uccwSkin, (PolygonProperties) objectProperties);
        } else if (objectProperties instanceof ImageDigitsProperties) {
            return createImageMappingObject(uccwSkin, (ImageDigitsProperties) objectProperties);
        } else if (objectProperties instanceof WeatherImageProperties) {
            // The 0 passed as imageCode has no effect here: the builder reads imageCode only when
            // it must create properties, and this branch always supplies non-null ones, so
            // weatherDay and name come from the loaded properties.
            return createWeatherImageObject(uccwSkin, (WeatherImageProperties) objectProperties, 0);
        }  else if (objectProperties instanceof ImageProperties) {
            // Tested after WeatherImageProperties so that, should that class extend
            // ImageProperties, weather icons keep their own object class and draw behaviour.
            return createImageObject(uccwSkin, (ImageProperties) objectProperties);
        } else if (objectProperties instanceof BarProperties) {
            return createBarObject(uccwSkin, (BarProperties) objectProperties);
        } else if (objectProperties instanceof BarcodeProperties) {
            return createBarcodeObject(uccwSkin, (BarcodeProperties) objectProperties);
        } else if (objectProperties instanceof PieProperties) {
            return createPieObject(uccwSkin, (PieProperties) objectProperties);
        }else if (objectProperties instanceof StandardAnalogClockProperties) {
            return createStandardAnalogClockObject(uccwSkin, (StandardAnalogClockProperties) objectProperties);
        } else if (objectProperties instanceof ArcAnalogClockProperties) {
            return createArcAnalogClockObject(uccwSkin, (ArcAnalogClockProperties) objectProperties);
        }else if (objectProperties instanceof HotspotProperties) {
            return createHotspotObject(uccwSkin, (HotspotProperties) objectProperties);
        }
        // Reached for null properties and for any properties class that none of the branches above
        // names.
        return createNullObject();
    }

    /**
     * Kinds of object that createObject can build from scratch; BATTERY_CIRCLE is built as a
     * PieObject, the six WEATHER_IMAGE constants differ only in the code passed to
     * createWeatherImageObject, and COMPOUND_OBJECT has no case in createObject, so it yields a
     * NullObject.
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
        ARC_ANALOG,
        STANDARD_ANALOG,
        BATTERY_BARCODE,
        BATTERY_BAR,
        BATTERY_CIRCLE,
        SERIES_CLOCK,
        WEEK_BAR,
        IMAGE,
        WEATHER_IMAGE_ICON_CURRENT_CONDITION,
        WEATHER_IMAGE_ICON_FORECAST_0_CONDITION,
        WEATHER_IMAGE_ICON_FORECAST_1_CONDITION,
        WEATHER_IMAGE_ICON_FORECAST_2_CONDITION,
        WEATHER_IMAGE_ICON_FORECAST_3_CONDITION,
        WEATHER_IMAGE_ICON_FORECAST_4_CONDITION,
        COMPOUND_OBJECT,
        IMAGE_MAP,
        NONE
    }

    /**
     * Builds a fresh object of the given kind with default properties by passing null to each
     * builder; the three text builders read uccwSkin.context without a null check, so the skin
     * must carry a usable context for those kinds.
     */
    @Nullable
    public static UccwObject createObject(@NonNull UccwSkin uccwSkin,
                                          @NonNull UccwObjectFactory.ObjectType type) {
        switch (type) {
            case NONE:return createNullObject();
            case TEXT_OBJECT: return UccwObjectFactory.createTextObject(uccwSkin, null);
            case TEXT_OBJECT_SERIES: return UccwObjectFactory.createTextObjectSeries(uccwSkin, null);
            case TEXT_OBJECT_MULTILINE: return UccwObjectFactory.createTextObjectMultiline(uccwSkin, null);
            case SHAPE_ROUND_RECT: return UccwObjectFactory.createRoundRectObject(uccwSkin, null);
            case SHAPE_OVAL: return UccwObjectFactory.createOvalObject(uccwSkin, null);
            case SHAPE_TRIANGLE: return UccwObjectFactory.createTriangleObject(uccwSkin, null);
            case SHAPE_LINE: return UccwObjectFactory.createLineObject(uccwSkin, null);
            case SHAPE_POLYGON: return UccwObjectFactory.createPolygonObject(uccwSkin, null);
            case  ARC_ANALOG: return UccwObjectFactory.createArcAnalogClockObject(uccwSkin, null);
            case  STANDARD_ANALOG: return UccwObjectFactory.createStandardAnalogClockObject(uccwSkin, null);
            case BATTERY_BARCODE: return UccwObjectFactory.createBarcodeObject(uccwSkin, null);
            case BATTERY_BAR: return UccwObjectFactory.createBarObject(uccwSkin, null);
            case BATTERY_CIRCLE: return UccwObjectFactory.createPieObject(uccwSkin, null);
            case SERIES_CLOCK: return UccwObjectFactory.createSeriesClock(uccwSkin, null);
            case WEEK_BAR:return UccwObjectFactory.createWeekBarObject(uccwSkin, null);
            case IMAGE: return UccwObjectFactory.createImageObject(uccwSkin, null);
            // Each weather constant maps to a code that the builder's switch expects, giving
            // weatherDay -1 for CURRENT and 0 to 4 for FORECAST_0 to FORECAST_4; a code changed
            // here without the matching case there would leave the day and name unset.
            case WEATHER_IMAGE_ICON_CURRENT_CONDITION:
                return UccwObjectFactory.createWeatherImageObject(uccwSkin, null, 18);
            case WEATHER_IMAGE_ICON_FORECAST_0_CONDITION:
                return UccwObjectFactory.createWeatherImageObject(uccwSkin, null, 23);
            case WEATHER_IMAGE_ICON_FORECAST_1_CONDITION:
                return UccwObjectFactory.createWeatherImageObject(uccwSkin, null, 28);
            case WEATHER_IMAGE_ICON_FORECAST_2_CONDITION:
                return UccwObjectFactory.createWeatherImageObject(uccwSkin, null, 33);
            case WEATHER_IMAGE_ICON_FORECAST_3_CONDITION:
                return UccwObjectFactory.createWeatherImageObject(uccwSkin, null, 38);
            case WEATHER_IMAGE_ICON_FORECAST_4_CONDITION:
                return UccwObjectFactory.createWeatherImageObject(uccwSkin, null, 116);
            case IMAGE_MAP: return UccwObjectFactory.createImageMappingObject(uccwSkin, null);
            // Covers COMPOUND_OBJECT and any constant without its own case.
            default: return createNullObject();
        }
    }

    /**
     * Builds the placeholder used for unrecognised input: it gets no skin, a default
     * NullObjectProperties and a NullDrawBehaviour.
     */
    @Nullable
    public static UccwObject createNullObject() {
        NullObjectProperties objectProperties = new NullObjectProperties();
        return new NullObject(null, objectProperties, new NullDrawBehaviour());
    }

    /**
     * Needs a non-null skin whenever properties are missing, because uccwSkin.context is read
     * without the null check the non-text builders use; supplied properties are used as they are,
     * with no default text or name applied.
     */
    @NonNull
    public static TextObject createTextObject(@NonNull UccwSkin uccwSkin,@Nullable TextObjectProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new TextObjectProperties();
            // Default text and name both come from string resources, so they follow the device
            // locale at creation time.
            objectProperties.setText(uccwSkin.context.getString(R.string.object_text_default_value));
            objectProperties.setName(uccwSkin.context.getString(R.string.text));
        }
        return new TextObject(uccwSkin, objectProperties, new TextObjectDrawBehaviour());

    }

    /**
     * Same defaulting as createTextObject with the text-series name; the default text resource is
     * shared by all three text builders.
     */
    @NonNull
    public static TextObjectSeries createTextObjectSeries(@NonNull UccwSkin uccwSkin,@Nullable TextObjectSeriesProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new TextObjectSeriesProperties();
            objectProperties.setText(uccwSkin.context.getString(R.string.object_text_default_value));
            objectProperties.setName(uccwSkin.context.getString(R.string.text_series));
        }
        return new TextObjectSeries(uccwSkin, objectProperties, new TextObjectSeriesDrawBehaviour());

    }

    /**
     * Same pattern again, differing only in the name resource, the properties class and the
     * multiline draw behaviour.
     */
    @NonNull
    public static TextObjectMultiline createTextObjectMultiline(@NonNull UccwSkin uccwSkin,@Nullable TextObjectMultilineProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new TextObjectMultilineProperties();
            objectProperties.setText(uccwSkin.context.getString(R.string.object_text_default_value));
            objectProperties.setName(uccwSkin.context.getString(R.string.object_text_multiline));
        }
        return new TextObjectMultiline(uccwSkin, objectProperties, new TextObjectMultilineDrawBehaviour());

    }

    /**
     * Accepts a null skin: the default name is then skipped and whatever name
     * GenericShapeProperties starts with is kept.
     */
    @NonNull
    public static TriangleObject createTriangleObject(@Nullable UccwSkin uccwSkin, @Nullable GenericShapeProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new GenericShapeProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context.getString(R.string.object_shape_triangle));
            }
        }
        // The type is forced to TRIANGLE even on properties supplied by the caller, mutating that
        // instance, so a caller passing oval-typed properties gets a triangle and those properties
        // now report TRIANGLE.
        objectProperties.setType(GenericShapeProperties.TRIANGLE);
        return new TriangleObject(uccwSkin, objectProperties, new TriangleDrawBehaviour());
    }

    /**
     * Mirror of createTriangleObject with the oval name resource and OvalDrawBehaviour.
     */
    @NonNull
    public static OvalObject createOvalObject(@Nullable UccwSkin uccwSkin, @Nullable GenericShapeProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new GenericShapeProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context.getString(R.string.object_shape_oval));
            }         }
        // As in the triangle builder, the type is overwritten on caller-supplied properties too.
        objectProperties.setType(GenericShapeProperties.OVAL);
        return new OvalObject(uccwSkin, objectProperties, new OvalDrawBehaviour());
    }

    /**
     * RoundRectProperties is its own class, so no type value is set; as with the other shapes, a
     * null skin just leaves the constructor default name.
     */
    @NonNull
    public static RoundRectObject createRoundRectObject(@Nullable UccwSkin uccwSkin, @Nullable RoundRectProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new RoundRectProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context.getString(R.string.object_shape_round_rect));
            }         }
        return new RoundRectObject(uccwSkin, objectProperties, new RoundRectDrawBehaviour());
    }

    /**
     * Same null-skin handling; when the skin is missing the properties keep their constructor
     * default name.
     */
    @NonNull
    public static StandardAnalogClockObject createStandardAnalogClockObject(@Nullable UccwSkin uccwSkin, @Nullable StandardAnalogClockProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new StandardAnalogClockProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context.getString(R.string.standard_analog_clock_name));
            } }
        return new StandardAnalogClockObject(uccwSkin, objectProperties, new StandardAnalogClockDrawBehaviour());
    }

    /**
     * The default name is built by MyStringUtils.getStringResources from the arc and standard
     * analog clock resource ids rather than from a single getString call.
     */
    @NonNull
    public static ArcAnalogClockObject createArcAnalogClockObject(@Nullable UccwSkin uccwSkin, @Nullable ArcAnalogClockProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new ArcAnalogClockProperties();
            if (uccwSkin != null) {
                objectProperties.setName(MyStringUtils.getStringResources
                        (uccwSkin.context, R.string.arc_analog_clock_name,
                                R.string.standard_analog_clock_name));
            } }
        return new ArcAnalogClockObject(uccwSkin, objectProperties, new ArcAnalogClockDrawBehaviour());
    }

    /**
     * The three battery kinds in ObjectType land here, in createBarObject and in createPieObject;
     * these builders differ only in properties class, name resource and draw behaviour.
     */
    @NonNull
    public static BarcodeObject createBarcodeObject(@Nullable UccwSkin uccwSkin, @Nullable BarcodeProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new BarcodeProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context.getString(R.string.object_battery_barcode));
            } }
        return new BarcodeObject(uccwSkin, objectProperties, new BarcodeDrawBehaviour());
    }

    /**
     * The object_battery_bar name is applied only when properties are missing and a skin is given.
     */
    @NonNull
    public static BarObject createBarObject(@Nullable UccwSkin uccwSkin, @Nullable BarProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new BarProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context.getString(R.string.object_battery_bar));
            } }
        return new BarObject(uccwSkin, objectProperties, new BarDrawBehaviour());
    }

    /**
     * Built for BATTERY_CIRCLE, so the circle kind is drawn by PieDrawBehaviour.
     */
    @NonNull
    public static PieObject createPieObject(@Nullable UccwSkin uccwSkin, @Nullable PieProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new PieProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context.getString(R.string.object_battery_pie));
            } }
        return new PieObject(uccwSkin, objectProperties, new PieDrawBehaviour());
    }
    @NonNull
    public static SeriesClock createSeriesClock(@Nullable UccwSkin uccwSkin, @Nullable SeriesClockProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new SeriesClockProperties();
            // Logs the default text of the freshly made properties before naming them, which shows
            // what SeriesClockProperties starts with; this line never runs when properties are
            // supplied.
            Log.d("uccw3.0", "UccwObjectFactory.getSeriesClock: text: " + objectProperties.getText());
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context.getString(R.string.series_clock_name));
            }
        }
        return new SeriesClock(uccwSkin, objectProperties, new SeriesClockDrawBehaviour());
    }

    /**
     * Reached for WEEK_BAR and for loaded WeekBarProperties, which createObjectFromProperties
     * tests second, right after BackgroundProperties.
     */
    @NonNull
    public static WeekBarObject createWeekBarObject(@Nullable UccwSkin uccwSkin,
                                                    @Nullable WeekBarProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new WeekBarProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context.getString(R.string.week_bar_name));
            }
        }
        return new WeekBarObject(uccwSkin, objectProperties, new WeekBarDrawBehaviour());
    }

    /**
     * Also reached from createObjectFromProperties for ImageProperties that did not match the
     * WeatherImageProperties test before it.
     */
    @NonNull
    public static ImageObject createImageObject(@Nullable UccwSkin uccwSkin,
                                                @Nullable ImageProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new ImageProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context.getString(R.string.object_image));
            } }
        return new ImageObject(uccwSkin, objectProperties, new ImageDrawBehaviour());
    }

    /**
     * imageCode matters only when objectProperties is null; with supplied properties the switch is
     * skipped and weatherDay and name stay as loaded.
     */
    @NonNull
    public static WeatherImageObject createWeatherImageObject(@Nullable UccwSkin uccwSkin,
                                                              @Nullable WeatherImageProperties objectProperties, int imageCode) {
        if (objectProperties == null) {
            objectProperties = new WeatherImageProperties();
            // imageCode picks the day: current condition or one of the forecast days
            switch (imageCode) {
                // Code 18 selects weatherDay -1 and a name built from two resource ids; the
                // forecast cases add a third id for the day.
                case 18:
                    objectProperties.setWeatherDay(-1);
                    if (uccwSkin != null) {
                        objectProperties.setName(MyStringUtils.getStringResources(uccwSkin.context,
                                R.string.current_weather_condition, R.string.icon));
                    }
                    break;
                case 23:
                    objectProperties.setWeatherDay(0);
                    if (uccwSkin != null) {
                        objectProperties.setName(MyStringUtils.getStringResources(uccwSkin.context,
                                R.string.weather_condition, R.string.icon, R.string.today));
                    }
                    break;
                case 28:
                    objectProperties.setWeatherDay(1);
                    if (uccwSkin != null) {
                        objectProperties.setName(MyStringUtils.getStringResources(uccwSkin.context,
                                R.string.weather_condition, R.string.icon, R.string.tomorrow));
                    }
                    break;
                case 33:
                    objectProperties.setWeatherDay(2);
                    if (uccwSkin != null) {
                        // Forecast days past tomorrow share the day resource and append a digit
                        // one higher than weatherDay: code 33 gives weatherDay 2 and a name ending
                        // in "3", 38 gives 3 and "4", 116 gives 4 and "5".
                        objectProperties.setName(MyStringUtils.getStringResources(uccwSkin.context,
                                R.string.weather_condition, R.string.icon, R.string.day) + "3");
                    }
                    break;
                case 38:
                    objectProperties.setWeatherDay(3);
                    if (uccwSkin != null) {
                        objectProperties.setName(MyStringUtils.getStringResources(uccwSkin.context,
                                R.string.weather_condition, R.string.icon, R.string.day) + "4");
                    }
                    break;
                case 116:
                    objectProperties.setWeatherDay(4);
                    if (uccwSkin != null) {
                        objectProperties.setName(MyStringUtils.getStringResources(uccwSkin.context,
                                R.string.weather_condition, R.string.icon, R.string.day) + "5");
                    }
                    break;
                // Any other code leaves fresh properties at their constructor defaults, with no
                // weatherDay or name set here; this happens only when a caller passes null
                // properties together with a code not listed above.
                default:
            }
        }
        // Every path reaches this constructor, so the object is built whether or not the switch
        // recognised the code.
        return new WeatherImageObject(uccwSkin, objectProperties, new WeatherImageDrawBehaviour());
    }

    /**
     * Reached for IMAGE_MAP and for ImageDigitsProperties, pairing them with
     * ImageMappingDrawBehaviour.
     */
    @NonNull
    public static ImageMappingObject createImageMappingObject(@Nullable UccwSkin uccwSkin,
                                                              @Nullable ImageDigitsProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new ImageDigitsProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context
                        .getString(R.string.object_image_map));
            }
        }
        return new ImageMappingObject(uccwSkin, objectProperties, new ImageMappingDrawBehaviour());
    }

    /**
     * PolygonProperties is tested after the generic shape branches, and its dispatch depends on
     * the class alone, not on a type value.
     */
    @NonNull
    public static PolygonObject createPolygonObject(@Nullable UccwSkin uccwSkin,
                                                                      @Nullable PolygonProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new PolygonProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context
                        .getString(R.string.object_shape_polygon));
            }
        }
        return new PolygonObject(uccwSkin, objectProperties, new PolygonDrawBehaviour());
    }

    /**
     * Hotspot has no ObjectType constant, so createObject never builds one; it is made only from
     * loaded HotspotProperties or by calling this builder directly.
     */
    @NonNull
    public static Hotspot createHotspotObject(@Nullable UccwSkin uccwSkin,
                                              @Nullable HotspotProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new HotspotProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context
                        .getString(R.string.object_hotspot));
            }
        }
        return new Hotspot(uccwSkin, objectProperties, new HotspotDrawBehaviour());
    }


    /**
     * Like hotspots, backgrounds have no ObjectType constant; BackgroundProperties is the first
     * class tested in createObjectFromProperties.
     */
    @NonNull
    public static BackgroundObject createBackgroundObject(@Nullable UccwSkin uccwSkin,
                                                          @Nullable BackgroundProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new BackgroundProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context
                        .getString(R.string.object_background));
            }
        }
        return new BackgroundObject(uccwSkin, objectProperties, new BackgroundDrawBehaviour());
    }

    /**
     * Reached for SHAPE_LINE or loaded LineProperties; LineProperties is checked before
     * RoundRectProperties and the generic shapes.
     */
    @NonNull
    public static LineObject createLineObject(@Nullable UccwSkin uccwSkin,
                                              @Nullable LineProperties objectProperties) {
        if (objectProperties == null){
            objectProperties = new LineProperties();
            if (uccwSkin != null) {
                objectProperties.setName(uccwSkin.context
                        .getString(R.string.object_shape_line));
            }
        }
        return new LineObject(uccwSkin, objectProperties, new LineDrawBehaviour());
    }

    /**
     * Declares no members, so implementing it adds no methods to a class.
     */
    public interface ObjectReceiver{

    }
}
