/*
 * Ties hotspot properties and their draw behaviour to the owning skin through the UccwObject
 * constructor. Its correction hook is empty, so it leaves the hotspot properties as they are.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.HotspotDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.HotspotProperties;

public class Hotspot extends UccwObject<HotspotProperties, HotspotDrawBehaviour> {

    public Hotspot(UccwSkin uccwSkin, HotspotProperties properties, HotspotDrawBehaviour drawBehaviour) {
        super(uccwSkin, properties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {

    }
}
