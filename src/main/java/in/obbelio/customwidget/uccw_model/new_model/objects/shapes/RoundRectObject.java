/*
 * Skin object for a rounded rectangle that pairs RoundRectProperties with a
 * RoundRectDrawBehaviour. The constructor forwards the owning skin, the properties and the
 * behaviour unchanged to the UccwObject base, so this class adds no state.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects.shapes;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.shapes.RoundRectDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.shapes.RoundRectProperties;

public class RoundRectObject extends UccwObject<RoundRectProperties, RoundRectDrawBehaviour> {
    public RoundRectObject(UccwSkin skin, RoundRectProperties properties, RoundRectDrawBehaviour drawBehaviour) {
        super(skin, properties, drawBehaviour);
    }

    @Override
    public void updatePathsToLocalSkin() {
        skin.metaData.getLastSavedSDcardRootAddress();
    }
}
