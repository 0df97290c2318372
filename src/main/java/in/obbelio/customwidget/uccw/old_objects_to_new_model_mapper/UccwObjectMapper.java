/*
 * Copies the shared properties of an old widget object onto the property set of a new model
 * object. These are a name looked up by old id, the id itself, drawing order, converted position,
 * angle and alpha. The new object must already belong to a skin, because the skin's Context is
 * needed for the name lookup.
 */
package in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper;

import android.content.Context;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.properties.UccwObjectProperties;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;

public class UccwObjectMapper {

    public void map(@NonNull UccwObject newModelObject, @NonNull OldWidgetObject oldWidgetObject) {

        UccwObjectProperties objectProperties = newModelObject.getProperties();

        Context context = newModelObject.getUccwSkin().getContext();

        objectProperties.setName(
                OldToNewModelMapper.getName(context, oldWidgetObject.id));
        objectProperties.setId(oldWidgetObject.id);
        objectProperties.setDrawingOrder(oldWidgetObject.drawingOrder);

        objectProperties.setPosition(
                OldToNewModelMapper.getNewPosition(oldWidgetObject.position));

        objectProperties.setAngle(oldWidgetObject.angle);
        objectProperties.setAlpha(oldWidgetObject.alpha);

        // This runs after the plain alpha copy, so a special effect of 1 replaces the copied alpha
        // with -1; moving it earlier would let the copy overwrite the -1.
        if (oldWidgetObject.specialEffect == 1) {
            objectProperties.setAlpha(-1);
        }

    }
}
