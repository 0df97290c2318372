/*
 * Skin object for a line shape: it ties a LineProperties instance to a LineDrawBehaviour under the
 * UccwObject base, and the constructor passes the owning skin, the properties and the behaviour to
 * that base unchanged.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects.shapes;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes.LineDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.LineProperties;

public class LineObject extends UccwObject<LineProperties, LineDrawBehaviour> {

    public LineObject(UccwSkin skin, LineProperties properties, LineDrawBehaviour drawBehaviour) {
        super(skin, properties, drawBehaviour);
    }

    @Override
    public void updatePathsToLocalSkin() {
        skin.metaData.getLastSavedSDcardRootAddress();
    }
}
