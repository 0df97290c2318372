/*
 * Builds a standard analog clock object for the given skin through the object factory, and leaves
 * every property at the value the factory gives it.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.AnalogClockProperties;

public class AnalogClockItem extends ObjectItem {

    public AnalogClockItem(String text, int iconId) {
        super(text, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject object = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.STANDARD_ANALOG);
        // The cast requires the factory to return AnalogClockProperties for STANDARD_ANALOG; any
        // other properties type throws ClassCastException here.
        AnalogClockProperties analogClockProperties =
                (AnalogClockProperties) object.properties;
        int widthAndHeight = ItemsHelper.getSmallerSide(uccwSkin);
        return object;
    }
}
