/*
 * Static helpers that turn small parts of an old widget object (position, shadow, text case,
 * alignment) into fresh new-model helper objects by copying their fields one for one. A further
 * helper looks up the display name for an old object type. Other mappers call these, for example
 * BatteryMapper for shadows.
 */
package in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper;

import android.content.Context;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.helper.Position;
import in.obbelio.customwidget.uccw.new_model.helper.Shadow;
import in.obbelio.customwidget.uccw.new_model.helper.TextAlignment;
import in.obbelio.customwidget.uccw.new_model.helper.TextCase;
import in.obbelio.customwidget.uccw.old_model_related.OldObjectsInfo;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;

public class OldToNewModelMapper {

    @NonNull
    public static Position getNewPosition(@NonNull OldWidgetObject.OldPosition oldPosition) {
        Position position = new Position();
        position.setX(oldPosition.x);
        position.setY(oldPosition.y);
        return position;
    }

    @NonNull
    public static Shadow getNewShadow(@NonNull OldWidgetObject.ObjectShadow oldShadow) {
        Shadow shadow = new Shadow();
        shadow.setDx(oldShadow.dx);
        shadow.setDy(oldShadow.dy);
        shadow.setRadius(oldShadow.radius);
        shadow.setColor(oldShadow.color);
        return shadow;
    }

    @NonNull
    public static TextCase getNewTextCase(@NonNull OldWidgetObject.TextObjectCase oldTextCase) {
        TextCase textCase = new TextCase();
        textCase.setTextCase(oldTextCase.mTextCase);
        return textCase;
    }

    @NonNull
    public static TextAlignment getNewTextAlignment(int oldTextAlignment) {
        TextAlignment textAlignment = new TextAlignment();
        textAlignment.setAlign(oldTextAlignment);
        return textAlignment;
    }

    public static String getName(@NonNull Context context, int objectType) {
        // A new OldObjectsInfo is built from the context on every call, and the name comes from
        // its getOldObjectName for the given type.
        return new OldObjectsInfo(context).getOldObjectName(objectType);
    }
}
