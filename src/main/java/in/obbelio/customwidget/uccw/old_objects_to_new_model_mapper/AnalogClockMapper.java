/*
 * Converts an old analog clock object into either a standard (hand-image) clock or an arc clock in
 * the new model. Both public entry points first call the inherited map to copy the shared fields,
 * then run mapModes on the target's properties, then copy the fields that belong to their own
 * style. The caller picks the entry point, and the class holds no instance state, so one instance
 * can be reused.
 */
package in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.objects.ArcAnalogClockObject;
import in.obbelio.customwidget.uccw.new_model.objects.StandardAnalogClockObject;
import in.obbelio.customwidget.uccw.new_model.properties.AnalogClockProperties;
import in.obbelio.customwidget.uccw.new_model.properties.ArcAnalogClockProperties;
import in.obbelio.customwidget.uccw.new_model.properties.StandardAnalogClockProperties;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;

public class AnalogClockMapper extends UccwObjectMapper {

    public static final String _24_HOUR_ANALOG_MODE = "24_hour_analog";
    public static final String _12_HOUR_ANALOG_MODE = "12_hour_analog";

    public static final String _1_MIN_STEP_MODE = "1_min-step";
    public static final String _5_MIN_STEP_MODE = "5_min_step";

    public static final String STANDARD_MODE = "analog_standard";
    public static final String ARC_MODE = "analog_arc";

    /**
     * For standard mode
     */
    public void mapStandard(@NonNull StandardAnalogClockObject analogClockObject,
                            @NonNull OldWidgetObject oldAnalogObject) {

        // The inherited mapping runs first, before the clock-specific setters below.
        super.map(analogClockObject, oldAnalogObject);

        StandardAnalogClockProperties properties = analogClockObject.getProperties();

        mapModes(properties, oldAnalogObject);

        properties.setScale(oldAnalogObject.scale);

        // When the old object flags a hand as default, a bundled asset path is written and the old
        // address field is ignored; the minute hand below follows the same rule.
        if (oldAnalogObject.isHourHandImageDefault) {
            properties.setHourHandImageAddress("assets://defaultAnalogClockHands/hour.png");
        } else {
            properties.setHourHandImageAddress(oldAnalogObject.hourhandImageAddress);
        }

        if (oldAnalogObject.isMinuteHandImageDefault) {
            properties.setMinuteHandImageAddress("assets://defaultAnalogClockHands/minute.png");
        } else properties.setMinuteHandImageAddress
                (oldAnalogObject.minuteHandImageAddress);
    }

    /**
     * Typed on AnalogClockProperties so that both the standard and the arc properties can share
     * it.
     */
    private static void mapModes(@NonNull AnalogClockProperties properties,
                                 @NonNull OldWidgetObject oldAnalogObject) {
        String stepMode = oldAnalogObject.step_mode;

        // Only "5_min_step" gives step mode 1; any other value, including null, gives 0, because
        // equals is called on the constant and not on the old field.
        if (_5_MIN_STEP_MODE.equals(stepMode)) {
            properties.setStepMode(1);
        } else {
            properties.setStepMode(0);
        }

        String hourMode = oldAnalogObject.hour_mode;

        // "12_hour_analog" and any unknown or null value both give hour mode 0; only
        // "24_hour_analog" gives 1.
        if (_12_HOUR_ANALOG_MODE.equals(hourMode)) {
            properties.setHourMode(0);
        } else if (_24_HOUR_ANALOG_MODE.equals(hourMode)) {
            properties.setHourMode(1);
        } else {
            properties.setHourMode(0);
        }
    }

    public void mapArc(@NonNull ArcAnalogClockObject arcAnalogClockObject,
                       @NonNull OldWidgetObject oldAnalogObject) {
        super.map(arcAnalogClockObject, oldAnalogObject);

        ArcAnalogClockProperties properties = arcAnalogClockObject.getProperties();

        mapModes(properties, oldAnalogObject);

        // Radii, widths and colours are copied unchanged, separately for the hour arc and the
        // minute arc.
        properties.setHourRadius(oldAnalogObject.hour_radius);

        properties.setMinuteRadius(oldAnalogObject.minute_radius);

        properties.setHourWidth(oldAnalogObject.hour_width);

        properties.setMinuteWidth(oldAnalogObject.minute_width);

        properties.setHourColor(oldAnalogObject.hour_color);

        properties.setMinuteColor(oldAnalogObject.minute_color);
    }
}
