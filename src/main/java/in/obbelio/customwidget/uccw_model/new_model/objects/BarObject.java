/*
 * Binds bar properties and their draw behaviour to a skin by passing all three to the UccwObject
 * constructor.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.BarDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.properties.BarProperties;

public class BarObject extends UccwObject<BarProperties, BarDrawBehaviour> {

    public BarObject(UccwSkin uccwSkin, BarProperties properties, BarDrawBehaviour barDrawBehaviour) {
        super(uccwSkin, properties, barDrawBehaviour);
    }

    @Override
    public void updatePathsToLocalSkin() {
        // Reads the root address from the skin's metadata, so a non-null skin is needed; no
        // property changes.
        String localSkinBasePath = this.skin.metaData.getLastSavedSDcardRootAddress();
    }
}
