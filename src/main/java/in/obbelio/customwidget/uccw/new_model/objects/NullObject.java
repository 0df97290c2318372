/*
 * Ties null-object properties and their draw behaviour to the owning skin through the UccwObject
 * constructor. Its correction hook is empty, so the properties stay as loaded.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.NullDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.NullObjectProperties;

public class NullObject extends UccwObject<NullObjectProperties, NullDrawBehaviour> {


    public NullObject(UccwSkin uccwSkin, NullObjectProperties properties, NullDrawBehaviour drawBehaviour) {
        super(uccwSkin, properties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {

    }
}
