/*
 * Builds an image digits object of factory type IMAGE_MAP for the skin, and keeps every property
 * at the value the factory gives it.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties;

public class ImageDigitsItem extends ObjectItem {

    public ImageDigitsItem(String text, int iconId) {
        super(text, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject object = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.IMAGE_MAP);
        // The cast throws ClassCastException if the factory returns some other properties type for
        // IMAGE_MAP, and no property is changed after it.
        ImageDigitsProperties imageDigitsProperties = (ImageDigitsProperties) object.properties;
        return object;
    }
}
