/*
 * Converts one object from the old widget format into the matching new-model UccwObject for a
 * given skin. getNewModelObject first intercepts hour and minute image formats. It then switches
 * on the old numeric id to pick a UccwObjectFactory method and a mapper class (TextObjectMapper,
 * ShapeMapper, AnalogClockMapper, BatteryMapper, ImageObjectMapper or ImageMappingObjectMapper),
 * which copies the old fields onto the new object. Each branch that produces an object creates it,
 * maps it and returns at once. Only ids not listed in the switch, or id 10 with an unrecognised
 * mode, go on to the hotspot check. The shape-type string constants are shared with ShapeMapper,
 * which tests the _hollow variants to decide hollowness.
 */
package in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper;

import android.support.annotation.Nullable;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.objects.ArcAnalogClockObject;
import in.obbelio.customwidget.uccw.new_model.objects.BarObject;
import in.obbelio.customwidget.uccw.new_model.objects.BarcodeObject;
import in.obbelio.customwidget.uccw.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw.new_model.objects.ImageMappingObject;
import in.obbelio.customwidget.uccw.new_model.objects.ImageObject;
import in.obbelio.customwidget.uccw.new_model.objects.PieObject;
import in.obbelio.customwidget.uccw.new_model.objects.SeriesClock;
import in.obbelio.customwidget.uccw.new_model.objects.StandardAnalogClockObject;
import in.obbelio.customwidget.uccw.new_model.objects.TextObject;
import in.obbelio.customwidget.uccw.new_model.objects.TextObjectMultiline;
import in.obbelio.customwidget.uccw.new_model.objects.TextObjectSeries;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw.new_model.objects.WeatherImageObject;
import in.obbelio.customwidget.uccw.new_model.objects.WeekBarObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.LineObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.OvalObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.PolygonObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.RoundRectObject;
import in.obbelio.customwidget.uccw.new_model.objects.shapes.TriangleObject;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;
import in.obbelio.customwidget.util.MyStringUtils;

public class OldWidgetInfoToNewModelMapper {

    /**
     * Values compared against oldWidgetObject.shapeType. Each solid/hollow pair maps to the same
     * new shape class, and the hollow variants are read again in ShapeMapper to set the hollow
     * flag.
     */
    public static final String LINE = "Line";
    public static final String ROUND_RECT = "Rectangle";
    public static final String ROUND_RECT_HOLLOW = "Rectangle_hollow";
    public static final String OVAL = "Oval";
    public static final String OVAL_HOLLOW = "Oval_hollow";
    public static final String TRIANGLE = "Triangle";
    public static final String TRIANGLE_HOLLOW = "Triangle_hollow";
    public static final String POLYGON = "Polygon";
    public static final String POLYGON_HOLLOW = "Polygon_hollow";

    /**
     * Returns null when either argument is null, or when no branch and no hotspot produces an
     * object. An unrecognised shape type instead yields the factory's null object. Every factory
     * call here gets the skin and a null second argument.
     */
    @Nullable
    public static UccwObject
    getNewModelObject(@Nullable UccwSkin skin,
                      @Nullable OldWidgetObject oldWidgetObject) {
        UccwObject object = null;
        if (skin != null && oldWidgetObject != null) {
            //hour and minute image formats become image mapping objects
            if (oldWidgetObject.id == 4 || oldWidgetObject.id == 5) {
                if ("hour_image".equals(oldWidgetObject.formatImplementation.format)) {
                    ImageMappingObject mappingObject =
                            UccwObjectFactory.getImageMapObject(skin, null);
                    // The image source is set after map, so the value chosen below is the last one
                    // written.
                    new ImageMappingObjectMapper().
                            map(mappingObject, oldWidgetObject);
                    // The 24-hour flag picks image source 10, otherwise 11; minute images always
                    // use 14.
                    if (oldWidgetObject.is24HourFormatForImage) {
                        mappingObject.getProperties()
                                .setImageSource(10);
                    } else {
                        mappingObject.getProperties()
                                .setImageSource(11);
                    }
                    return mappingObject;
                } else if ("minute_image".equals(oldWidgetObject
                        .formatImplementation.format)) {
                    ImageMappingObject mappingObject =
                            UccwObjectFactory.getImageMapObject(skin, null);
                    new ImageMappingObjectMapper()
                            .map(mappingObject, oldWidgetObject);
                    mappingObject.getProperties().setImageSource(14);
                    return mappingObject;
                }
            }

            //get object based on old id
            switch (oldWidgetObject.id) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                case 12:
                case 14:
                case 15:
                case 16:
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 24:
                case 25:
                case 26:
                case 27:
                case 29:
                case 30:
                case 31:
                case 32:
                case 34:
                case 35:
                case 36:
                case 37:
                case 58:
                case 59:
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                case 66:
                case 72:
                case 76:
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
                case 112:
                case 113:
                case 114:
                case 115:
                    // All these ids become a single-line TextObject. applyTextObjectProperties in
                    // TextObjectMapper then decides per id whether the text comes from the old
                    // text field, the separator or the format string.
                    TextObject textObject = UccwObjectFactory
                            .getTextObject(skin, null);
                    object = textObject;
                    new TextObjectMapper().mapTextObject(textObject, oldWidgetObject);
                    return object;
                case 10:
                    // Id 10 depends on mode: analog_standard and analog_arc give the two clock
                    // classes. Any other mode breaks out of the switch, so the result can still
                    // become a hotspot or stay null.
                    if ("analog_standard".equals(oldWidgetObject.mode)) {
                        StandardAnalogClockObject clockObject =
                                UccwObjectFactory.getStandardAnalogClock(skin, null);
                        object = clockObject;
                        new AnalogClockMapper().mapStandard(clockObject, oldWidgetObject);
                        return object;
                    } else if ("analog_arc".equals(oldWidgetObject.mode)) {
                        ArcAnalogClockObject clockObject =
                                UccwObjectFactory.getArcAnalogClock(skin, null);
                        object = clockObject;
                        new AnalogClockMapper().mapArc(clockObject, oldWidgetObject);
                        return object;
                    }
                    break;
                case 13:
                    WeekBarObject weekBarObject = UccwObjectFactory.getWeekBar(skin, null);
                    object = weekBarObject;
                    new TextObjectMapper().mapWeekBar(weekBarObject, oldWidgetObject);
                    return object;
                case 18:
                case 23:
                case 28:
                case 33:
                case 38:
                case 116:
                    // Unlike the other factory calls, this one also receives the old id.
                    WeatherImageObject weatherImageObject = UccwObjectFactory
                            .getWeatherImageObject(skin, null, oldWidgetObject.id);
                    object = weatherImageObject;
                    new ImageObjectMapper().mapImage(weatherImageObject, oldWidgetObject);
                    return object;
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 77:
                case 78:
                case 79:
                case 80:
                case 81:
                case 82:
                case 83:
                case 84:
                case 85:
                case 86:
                case 87:
                case 88:
                case 89:
                case 90:
                case 91:
                    // All shape ids share one path: the class is chosen by shapeType rather than
                    // by id, and one ShapeMapper serves whichever branch matches.
                    String shapeType = oldWidgetObject.shapeType;
                    ShapeMapper shapeMapper = new ShapeMapper();
                    if (LINE.equals(shapeType)) {
                        LineObject lineObject = UccwObjectFactory.getLineObject(skin, null);
                        object = lineObject;
                        shapeMapper.mapLine(lineObject, oldWidgetObject);
                        return object;
                    } else if (ROUND_RECT.equals(shapeType) || ROUND_RECT_HOLLOW.equals
                            (shapeType)) {
                        RoundRectObject roundRectObject = UccwObjectFactory.getRoundRectObject
                                (skin, null);
                        object = roundRectObject;
                        shapeMapper.mapRoundRect(roundRectObject, oldWidgetObject);
                        return object;
                    } else if (OVAL.equals(shapeType) || OVAL_HOLLOW.equals(shapeType)) {
                        OvalObject ovalObject = UccwObjectFactory.getOvalObject(skin, null);
                        object = ovalObject;
                        shapeMapper.mapOval(ovalObject, oldWidgetObject);
                        return object;
                    } else if (TRIANGLE.equals(shapeType) || TRIANGLE_HOLLOW.equals(shapeType)) {
                        TriangleObject triangleObject = UccwObjectFactory.getTriangleObject
                                (skin, null);
                        object = triangleObject;
                        shapeMapper.mapTriangle(triangleObject, oldWidgetObject);
                        return object;
                    } else if (POLYGON.equals(shapeType) || POLYGON_HOLLOW.equals(shapeType)) {
                        PolygonObject polygonObject = UccwObjectFactory.getPolygonObject(skin,
                                null);
                        object = polygonObject;
                        shapeMapper.mapPolygon(polygonObject, oldWidgetObject);
                        return object;
                    } else {
                        // An unknown shapeType returns the factory's null object instead of
                        // breaking out to the hotspot check.
                        return UccwObjectFactory.getNullObject();
                    }
                case 44:
                    // Id 44 picks its class by style: solid gives a bar and barcode gives a
                    // barcode. Because equals is called on the literal, a null style is handled
                    // and falls through like any other unmatched style.
                    if ("BatteryBarMember_solid".equals(oldWidgetObject.style)) {
                        BarObject barObject = UccwObjectFactory.getBar(skin, null);
                        object = barObject;
                        new BatteryMapper().mapBar(barObject, oldWidgetObject);
                        return object;
                    } else if ("BatteryBarMember_barcode".equals(oldWidgetObject.style)) {
                        BarcodeObject barcodeObject = UccwObjectFactory.getBarcode(skin, null);
                        object = barcodeObject;
                        new BatteryMapper().mapBarcode(barcodeObject, oldWidgetObject);
                        return object;
                    }
                    // other battery styles fall through to the pie mapping
                case 57:
                    PieObject pieObject = UccwObjectFactory.getPie(skin, null);
                    object = pieObject;
                    new BatteryMapper().mapCircle(pieObject, oldWidgetObject);
                    return object;
                case 45:
                case 46:
                case 47:
                case 48:
                    // Ids 45 to 48 all become plain ImageObjects, mapped by the same mapImage call
                    // used for weather images.
                    ImageObject imageObject = UccwObjectFactory.getImageObject(skin, null);
                    object = imageObject;
                    new ImageObjectMapper().mapImage(imageObject, oldWidgetObject);
                    return object;
                case 49:
                    SeriesClock seriesClock = UccwObjectFactory.getSeriesClock(skin, null);
                    object = seriesClock;
                    new TextObjectMapper().mapSeriesClock(seriesClock, oldWidgetObject);
                    return object;
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                    // Ids 50 to 56 become text series; applySeriesProperties in TextObjectMapper
                    // uses this same id range to choose the series effect.
                    TextObjectSeries series = UccwObjectFactory.getTextObjectSeries(skin,
                            null);
                    object = series;
                    new TextObjectMapper().mapTextObjectSeries(series, oldWidgetObject);
                    return object;
                case 67:
                case 68:
                case 69:
                case 70:
                case 71:
                    TextObject textObject1 = UccwObjectFactory
                            .getTextObject(skin, null);
                    object = textObject1;
                    // Ids 67 to 71, 73 and 74 all create a TextObject but call different mapper
                    // methods, each of which replaces the mapped text with JSON built from the old
                    // object.
                    new TextObjectMapper().mapGmail(textObject1, oldWidgetObject);
                    return object;
                case 73:
                    TextObject textObject2 = UccwObjectFactory
                            .getTextObject(skin, null);
                    object = textObject2;
                    new TextObjectMapper().mapTime(textObject2, oldWidgetObject);
                    return object;
                case 74:
                    TextObject textObject3 = UccwObjectFactory
                            .getTextObject(skin, null);
                    object = textObject3;
                    new TextObjectMapper().mapDate(textObject3, oldWidgetObject);
                    return object;
                case 75:
                    TextObjectMultiline multiline = UccwObjectFactory.getTextObjectMultiline
                            (skin, null);
                    object = multiline;
                    new TextObjectMapper().mapTextObjectMultiline(multiline, oldWidgetObject);
                    return object;
            }

            //map hotspot if any
            if (oldWidgetObject.hotspot_id != -999 && oldWidgetObject.type != -1) {
                if (oldWidgetObject.type == 1 || (!MyStringUtils.isEmptyOrContainsOnlySpaces
                        (oldWidgetObject.mIntent))) {
                    Hotspot hotspot = UccwObjectFactory
                            .getHotspot(skin, null);
                    object = hotspot;
                    // Unlike the other mappers, HotspotMapper takes the old object first and also
                    // needs the skin's context.
                    new HotspotMapper().mapHotspot(oldWidgetObject, hotspot, skin.getContext());
                }
            }
        }
        // Here object is either the Hotspot just built or still null.
        return object;
    }
}
