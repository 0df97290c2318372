/*
 * Skin object for an oval that pairs the shared GenericShapeProperties type with an
 * OvalDrawBehaviour. The constructor forwards the skin, properties and behaviour to UccwObject, so
 * this class holds no oval-specific state.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects.shapes;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes.OvalDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties;

public class OvalObject extends UccwObject<GenericShapeProperties, OvalDrawBehaviour> {
    public OvalObject(UccwSkin skin, GenericShapeProperties properties, OvalDrawBehaviour drawBehaviour) {
        super(skin, properties, drawBehaviour);
    }

    @Override
    public void updatePathsToLocalSkin() {
        skin.metaData.getLastSavedSDcardRootAddress();
    }
}
