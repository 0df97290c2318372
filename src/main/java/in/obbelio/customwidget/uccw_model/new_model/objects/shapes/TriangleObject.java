/*
 * Skin object for a triangle that pairs GenericShapeProperties, the same type OvalObject uses,
 * with a TriangleDrawBehaviour. The constructor forwards the skin, properties and behaviour
 * unchanged to the UccwObject base.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects.shapes;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes.TriangleDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;

public class TriangleObject extends UccwObject<GenericShapeProperties, TriangleDrawBehaviour> {
    public TriangleObject(UccwSkin skin, GenericShapeProperties properties, TriangleDrawBehaviour drawBehaviour) {
        super(skin, properties, drawBehaviour);
    }

    @Override
    public void updatePathsToLocalSkin() {
        skin.metaData.getLastSavedSDcardRootAddress();
    }
}
