/*
 * Binds barcode properties and their draw behaviour to the owning skin through the UccwObject
 * constructor. Its correction hook reads the skin's last saved SD card root address, and the
 * resource path methods come from the base class.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.BarcodeDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.BarcodeProperties;

public class BarcodeObject extends UccwObject<BarcodeProperties, BarcodeDrawBehaviour>{


    public BarcodeObject(UccwSkin uccwSkin, BarcodeProperties properties, BarcodeDrawBehaviour drawBehaviour) {
        super(uccwSkin, properties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {
        String skinSdcardRootAddress = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
    }
}
