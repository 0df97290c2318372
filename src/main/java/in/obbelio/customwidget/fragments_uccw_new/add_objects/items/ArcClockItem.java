/*
 * Builds an arc analog clock object whose radii, stroke widths and position all scale from the
 * smaller side of the skin canvas.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.ArcAnalogClockProperties;

public class ArcClockItem extends ObjectItem {

    public ArcClockItem(String text, int iconId) {
        super(text, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject object = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.ARC_ANALOG);
        ArcAnalogClockProperties arcAnalogClockProperties =
                (ArcAnalogClockProperties) object.properties;
        // Holding the side as a float makes the divisions below float divisions before truncation,
        // so a smaller side of 300 gives an hourRadius of 100 and a stroke of 12.
        float width = ItemsHelper.getSmallerSide(uccwSkin);
        int hourRadius = (int) (width / 3);
        int heightStroke = (int) (width / 25);
        arcAnalogClockProperties.setHourWidth(heightStroke);
        arcAnalogClockProperties.setMinuteWidth(heightStroke);
        arcAnalogClockProperties.setHourRadius(hourRadius);
        // The minute arc's radius is the hour radius plus two and a half strokes, so it sits
        // outside the hour arc: 12 * 2.5 + 100 = 130.
        arcAnalogClockProperties.setMinuteRadius((int) (heightStroke * 2.5f + hourRadius));

        // The position follows the hour radius, so a radius of 100 gives (110, 50).
        arcAnalogClockProperties.setPosition(new Position(hourRadius + 10, hourRadius / 2));

        return object;
    }
}
