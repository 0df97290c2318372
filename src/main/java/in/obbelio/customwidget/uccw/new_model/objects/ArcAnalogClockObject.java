/*
 * Binds arc analog clock properties and their draw behaviour to the owning skin through the
 * UccwObject constructor. Its correction hook reads the skin's last saved SD card root address.
 * The resource path methods are inherited from the base class.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.ArcAnalogClockDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.ArcAnalogClockProperties;

public class ArcAnalogClockObject extends UccwObject<ArcAnalogClockProperties, ArcAnalogClockDrawBehaviour>{


    public ArcAnalogClockObject(UccwSkin uccwSkin, ArcAnalogClockProperties properties, ArcAnalogClockDrawBehaviour drawBehaviour) {
        super(uccwSkin, properties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {
        String skinSdcardRootAddress = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
    }
}
