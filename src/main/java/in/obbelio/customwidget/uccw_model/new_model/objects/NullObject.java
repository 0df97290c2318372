/*
 * Builds an object whose superclass gets a null skin whatever uccwSkin is passed, along with the
 * given properties and draw behaviour.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.NullDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.properties.NullObjectProperties;

public class NullObject extends UccwObject<NullObjectProperties, NullDrawBehaviour> {

    public NullObject(UccwSkin uccwSkin, NullObjectProperties properties, NullDrawBehaviour barDrawBehaviour) {
        super(null, properties, barDrawBehaviour);
    }

    /**
     * Empty, so it never reads the skin, which is null here.
     */
    @Override
    public void updatePathsToLocalSkin() {
    }
}
