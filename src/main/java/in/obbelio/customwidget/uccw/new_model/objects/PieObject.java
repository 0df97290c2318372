/*
 * Binds pie properties and their draw behaviour to the owning skin through the UccwObject
 * constructor. The correction hook reads the skin's last saved SD card root address, and the
 * resource path methods are inherited from the base class.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.PieDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.PieProperties;

public class PieObject extends UccwObject<PieProperties, PieDrawBehaviour> {


    public PieObject(UccwSkin uccwSkin, PieProperties properties, PieDrawBehaviour drawBehaviour) {
        super(uccwSkin, properties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {
        String skinSdcardRootAddress = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
    }
}
