/*
 * Binds bar properties and their draw behaviour to the owning skin through the UccwObject
 * constructor. The correction hook reads the skin's last saved SD card root address, and resource
 * path handling is inherited from the base class.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.BarDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.BarProperties;

public class BarObject extends UccwObject<BarProperties, BarDrawBehaviour> {

    public BarObject(UccwSkin uccwSkin, BarProperties properties, BarDrawBehaviour drawBehaviour) {
        super(uccwSkin, properties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {
        String skinSdcardRootAddress = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
    }
}
