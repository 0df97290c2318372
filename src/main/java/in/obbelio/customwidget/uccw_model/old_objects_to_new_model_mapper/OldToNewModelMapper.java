/*
 * Holds a static helper that converts an old object shadow into the new Shadow model; the battery,
 * shape and text mappers all call it.
 */
package in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.helper.Shadow;
import in.obbelio.customwidget.uccw_model.old_model_related.OldWidgetObject;

public class OldToNewModelMapper {

    @NonNull
    public static Shadow toShadow(@NonNull OldWidgetObject.ObjectShadow oldObjectShadow) {
        // A new Shadow is built on each call, so every caller receives its own instance.
        Shadow shadow = new Shadow();
        shadow.setDx(oldObjectShadow.dx);
        shadow.setDy(oldObjectShadow.dy);
        shadow.setRadius(oldObjectShadow.radius);
        shadow.setColor(oldObjectShadow.color);
        return shadow;
    }
}
