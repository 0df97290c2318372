/*
 * Turns an old battery indicator into one of three new-model range objects: a bar, a barcode or a
 * pie. Each public method copies the shared fields through the inherited map and then the fields
 * of its own shape. It finally calls mapRangeProperties, which fills the size, the colour
 * divisions and the shadow common to all three. The circle constants hold the old style strings
 * that mapCircle matches against.
 */
package in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.objects.BarObject;
import in.obbelio.customwidget.uccw.new_model.objects.BarcodeObject;
import in.obbelio.customwidget.uccw.new_model.objects.PieObject;
import in.obbelio.customwidget.uccw.new_model.properties.BarProperties;
import in.obbelio.customwidget.uccw.new_model.properties.BarcodeProperties;
import in.obbelio.customwidget.uccw.new_model.properties.Division;
import in.obbelio.customwidget.uccw.new_model.properties.PieProperties;
import in.obbelio.customwidget.uccw.new_model.properties.RangeObjectProperties;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;

import java.util.ArrayList;
import java.util.List;

public class BatteryMapper extends UccwObjectMapper {

    public static final String BATTERY_BARCODE = "BatteryBarMember_barcode";
    public static final String BATTERY_BAR = "BatteryBarMember_solid";

    public static final String BATTERY_CIRCLE_SOLID = "solid";
    public static final String BATTERY_CIRCLE_HOLLOW = "hollow";
    public static final String BATTERY_CIRCLE_SOLID_GRADIENT = "solid_gradient";
    public static final String BATTERY_CIRCLE_HOLLOW_GRADIENT = "hollow_gradient";

    public void mapBar(@NonNull BarObject barObject, @NonNull OldWidgetObject oldBarObject) {
        super.map(barObject, oldBarObject);

        BarProperties properties = barObject.getProperties();

        // The old single color becomes the bar's base colour, and the roundness and height values
        // are copied as they are.
        properties.setBaseColor(oldBarObject.color);
        properties.setBaseRoundness(oldBarObject.baseRoundness);
        properties.setProgressBarRoundness(oldBarObject.progressBarRoundness);
        properties.setProgressBarHeight(oldBarObject.progressBarHeight);

        mapRangeProperties(properties, oldBarObject);
    }

    public void mapBarcode(@NonNull BarcodeObject barcodeObject, @NonNull OldWidgetObject oldBarcodeObject) {
        super.map(barcodeObject, oldBarcodeObject);

        BarcodeProperties properties = barcodeObject.getProperties();

        // The barcode reuses the same old color field for its one colour, along with two separate
        // text sizes.
        properties.setColor(oldBarcodeObject.color);
        properties.setBarcodeBaseTextSize(oldBarcodeObject.barcodeBaseTextSize);
        properties.setBarcodeProgressTextSize(oldBarcodeObject.barcodeProgressTextSize);

        mapRangeProperties(properties, oldBarcodeObject);
    }

    public void mapCircle(@NonNull PieObject pieObject, @NonNull OldWidgetObject oldPieObject) {
        super.map(pieObject, oldPieObject);

        PieProperties properties = pieObject.getProperties();

        // The old circleStrokeWidth becomes the pie's stroke.
        properties.setStroke(oldPieObject.circleStrokeWidth);

        String oldStyle = oldPieObject.style;
        int newStyle;

        // Style strings map to integers: "hollow" gives 0, "solid" 1, "hollow_gradient" 2 and
        // "solid_gradient" 3. A null or any other string falls back to 1, the same as "solid".
        if (BATTERY_CIRCLE_HOLLOW.equals(oldStyle)) {
            newStyle = 0;
        } else if (BATTERY_CIRCLE_SOLID.equals(oldStyle)) {
            newStyle = 1;
        } else if (BATTERY_CIRCLE_HOLLOW_GRADIENT.equals(oldStyle)) {
            newStyle = 2;
        } else if (BATTERY_CIRCLE_SOLID_GRADIENT.equals(oldStyle)) {
            newStyle = 3;
        } else newStyle = 1;

        properties.setStyle(newStyle);

        mapRangeProperties(properties, oldPieObject);

    }

    /**
     * Takes the shared RangeObjectProperties type, so bar, barcode and pie properties all go
     * through this one path.
     */
    private static void mapRangeProperties(@NonNull RangeObjectProperties properties, @NonNull
    OldWidgetObject oldObject) {
        // The old base width and height become the object's width and height.
        properties.setWidth(oldObject.baseWidth);

        properties.setHeight(oldObject.baseHeight);

        // Divisions are added in ascending order of their first value (0, 5, 15, 30). Each one
        // carries one of the old per-level colours.
        List<Division> divisions = new ArrayList<>();
        // Each start value takes its colour from the old field named for the matching level range,
        // and a new list is built on every call.
        divisions.add(new Division(0, oldObject.batteryLevelLessThan5Color));
        divisions.add(new Division(5, oldObject.batteryLevelBetween15And5Color));
        divisions.add(new Division(15, oldObject.batteryLevelBetween30And15Color));
        divisions.add(new Division(30, oldObject.batteryLevelMoreThan30Color));

        properties.setDivisions(divisions);

        // The old textShadow field supplies the shadow for all three shapes, converted into a new
        // Shadow by OldToNewModelMapper.
        properties.setShadow(OldToNewModelMapper.getNewShadow(oldObject.textShadow));
    }
}
