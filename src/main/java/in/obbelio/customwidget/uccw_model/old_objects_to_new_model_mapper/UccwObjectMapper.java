/*
 * Serves as the parent of the battery, clock, shape, text and other mappers, and copies the fields
 * every object shares. mapCommonProperties sets the name, id, drawing order, position, angle and
 * alpha on the new object's properties.
 */
package in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper;

import android.content.Context;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties;
import in.obbelio.customwidget.uccw_model.old_model_related.OldObjectsInfo;
import in.obbelio.customwidget.uccw_model.old_model_related.OldWidgetObject;

public class UccwObjectMapper {

    public void mapCommonProperties(@NonNull UccwObject uccwObject,
                                    @NonNull OldWidgetObject oldWidgetObject) {

        // Values are written straight into the object's existing properties, and the context comes
        // from its skin, so both must already be set when this is called.
        UccwObjectProperties properties = uccwObject.properties;
        Context context = uccwObject.skin.context;

        // The display name is looked up from the old id through OldObjectsInfo, and the raw id is
        // stored as well.
        properties.setName(new OldObjectsInfo(context).
                getOldObjectName(oldWidgetObject.id));

        properties.setId(oldWidgetObject.id);
        properties.setDrawingOrder(oldWidgetObject.drawingOrder);

        // position
        OldWidgetObject.OldPosition oldPosition = oldWidgetObject.position;
        // A new Position is built from the old x and y, so the new model never shares the old
        // position object.
        Position position = new Position();

        position.setX(oldPosition.x);
        position.setY(oldPosition.y);

        properties.setPosition(position);

        properties.setAngle(oldWidgetObject.angle);
        properties.setAlpha(oldWidgetObject.alpha);
        // A specialEffect of 1 overrides the copied alpha with -1, while any other value keeps the
        // old alpha.
        if (oldWidgetObject.specialEffect == 1) {
            properties.setAlpha(-1);
        }
    }

}
