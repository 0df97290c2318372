/*
 * Binds pie properties and their draw behaviour to a skin by passing all three to the UccwObject
 * constructor.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.PieDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.properties.PieProperties;

public class PieObject extends UccwObject<PieProperties, PieDrawBehaviour> {

    public PieObject(UccwSkin uccwSkin, PieProperties properties, PieDrawBehaviour pieDrawBehaviour) {
        super(uccwSkin, properties, pieDrawBehaviour);
    }

    @Override
    public void updatePathsToLocalSkin() {
        // Reads the root address from the skin's metadata, so a non-null skin is needed; no
        // property changes.
        String localSkinBasePath = this.skin.metaData.getLastSavedSDcardRootAddress();
    }
}
