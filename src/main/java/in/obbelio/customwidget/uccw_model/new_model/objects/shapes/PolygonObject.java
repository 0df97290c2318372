/*
 * Skin object for a polygon that pairs PolygonProperties with a PolygonDrawBehaviour. The
 * constructor forwards the owning skin, the properties and the behaviour unchanged to the
 * UccwObject base, which keeps them.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects.shapes;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes.PolygonDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties;

public class PolygonObject extends UccwObject<PolygonProperties, PolygonDrawBehaviour> {
    public PolygonObject(UccwSkin skin, PolygonProperties properties, PolygonDrawBehaviour drawBehaviour) {
        super(skin, properties, drawBehaviour);
    }

    @Override
    public void updatePathsToLocalSkin() {
        skin.metaData.getLastSavedSDcardRootAddress();
    }
}
