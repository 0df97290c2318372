/*
 * Translates an old analog clock's step-mode and hour-mode strings into the integer codes that
 * AnalogClockProperties stores, falling back to code 0 for any unrecognised or null value.
 */
package in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.properties.AnalogClockProperties;
import in.obbelio.customwidget.uccw_model.old_model_related.OldWidgetObject;

public class AnalogClockMapper extends UccwObjectMapper {

    /**
     * Each string is compared by calling equals on the literal, so a null mode field reaches the
     * else branch instead of throwing.
     */
    public final void mapStepAndHourModes(@NonNull AnalogClockProperties properties,
                                          @NonNull OldWidgetObject oldWidgetObject) {


        String stepMode = oldWidgetObject.step_mode;

        // 0 = one minute steps, 1 = five minute steps
        if ("1_min-step".equals(stepMode)) {
            properties.setStepMode(0);
        } else if ("5_min_step".equals(stepMode)) {
            properties.setStepMode(1);
        } else {
            // Any other step mode, including null, falls back to one-minute steps.
            properties.setStepMode(0);
        }

        String hourMode = oldWidgetObject.hour_mode;

        // 0 = 12 hour dial, 1 = 24 hour dial
        if ("12_hour_analog".equals(hourMode)) {
            properties.setHourMode(0);
        } else if ("24_hour_analog".equals(hourMode)) {
            properties.setHourMode(1);
        } else {
            // Unknown or null hour modes default to the 12 hour dial.
            properties.setHourMode(0);
        }
    }
}
