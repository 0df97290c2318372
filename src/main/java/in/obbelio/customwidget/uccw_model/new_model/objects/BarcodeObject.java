/*
 * Binds barcode properties and their draw behaviour to a skin by passing all three to the
 * UccwObject constructor.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.BarcodeDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.properties.BarcodeProperties;

public class BarcodeObject extends UccwObject<BarcodeProperties, BarcodeDrawBehaviour> {

    public BarcodeObject(UccwSkin uccwSkin, BarcodeProperties properties, BarcodeDrawBehaviour behaviour) {
        super(uccwSkin, properties, behaviour);
    }

    @Override
    public void updatePathsToLocalSkin() {
        // Reads the root address from the skin's metadata, so a non-null skin is needed; no
        // property changes.
        String localSkinBasePath = this.skin.metaData.getLastSavedSDcardRootAddress();
    }
}
