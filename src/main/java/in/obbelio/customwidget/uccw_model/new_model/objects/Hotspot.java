/*
 * Binds hotspot properties and their draw behaviour to a skin through the UccwObject constructor;
 * moving a skin to local storage leaves a hotspot unchanged, as its override does nothing.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.HotspotDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties;

public class Hotspot extends UccwObject<HotspotProperties, HotspotDrawBehaviour> {

    public Hotspot(UccwSkin uccwSkin, HotspotProperties properties, HotspotDrawBehaviour hotspotDrawBehaviour) {
        super(uccwSkin, properties, hotspotDrawBehaviour);
    }

    @Override
    public void updatePathsToLocalSkin() {
        // No file paths to update
    }
}
