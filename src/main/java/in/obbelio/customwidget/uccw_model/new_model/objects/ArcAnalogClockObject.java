/*
 * Binds arc analog clock properties and their draw behaviour to a skin by passing all three to the
 * UccwObject constructor.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.ArcAnalogClockDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.properties.ArcAnalogClockProperties;

public class ArcAnalogClockObject extends UccwObject<ArcAnalogClockProperties, ArcAnalogClockDrawBehaviour> {

    public ArcAnalogClockObject(UccwSkin uccwSkin, ArcAnalogClockProperties properties, ArcAnalogClockDrawBehaviour arcAnalogClockDrawBehaviour) {
        super(uccwSkin, properties, arcAnalogClockDrawBehaviour);
    }

    @Override
    public void updatePathsToLocalSkin() {
        // Needs a non-null skin with metadata, since the root address is read from it; no property
        // is rewritten here.
        String localSkinBasePath = this.skin.metaData.getLastSavedSDcardRootAddress();
    }
}
