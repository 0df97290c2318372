/*
 * Copies an old battery object's base size, its four level colours and its shadow into
 * RangeObjectProperties, storing the colours as Division entries keyed by a battery threshold.
 */
package in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.properties.Division;
import in.obbelio.customwidget.uccw_model.new_model.properties.RangeObjectProperties;
import in.obbelio.customwidget.uccw_model.old_model_related.OldWidgetObject;

import java.util.ArrayList;
import java.util.List;

public class BatteryMapper extends UccwObjectMapper {

    public final void mapBatteryProperties(@NonNull RangeObjectProperties properties,
                                           @NonNull OldWidgetObject oldWidgetObject) {

        // Size comes from the old base dimensions, not from the width and height fields that the
        // shape mapper reads.
        properties.setWidth(oldWidgetObject.baseWidth);
        properties.setHeight(oldWidgetObject.baseHeight);

        // Thresholds are added in ascending order 0, 5, 15, 30, and each one keeps a single old
        // colour field.
        List<Division> divisions = new ArrayList<>();

        // Each threshold is the lower bound named by its colour field, e.g. 15 goes with the
        // between-30-and-15 colour and 30 with the more-than-30 colour.
        divisions.add(new Division(0, oldWidgetObject.batteryLevelLessThan5Color));
        divisions.add(new Division(5, oldWidgetObject.batteryLevelBetween15And5Color));
        divisions.add(new Division(15, oldWidgetObject.batteryLevelBetween30And15Color));
        divisions.add(new Division(30,  oldWidgetObject.batteryLevelMoreThan30Color));


        properties.setDivisions(divisions);

        // The shadow is read from the old textShadow field, the same source the shape and text
        // mappers use.
        properties.setShadow(OldToNewModelMapper.toShadow(oldWidgetObject.textShadow));
    }
}
