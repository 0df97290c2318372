/*
 * Builds the week bar as WeekBarItem does, then lays it out vertically with no horizontal spacing,
 * a vertical spacing of a fifth of the size, and a fixed position.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties;

public class WeekBarVerticalItem extends WeekBarItem {
    public WeekBarVerticalItem(String title, int iconId) {
        super(title, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject uccwObject = super.buildObject(uccwSkin);
        WeekBarProperties properties = (WeekBarProperties) uccwObject.properties;

        float spacingPercentage = 0.2f;
        // The product is truncated to int, so size 20 gives 4 and size 12 gives 2.
        properties.setVerticalSpacing((int) (properties.getSize() * spacingPercentage));

        properties.setHorizontalSpacing(0);
        Position position = properties.getPosition();
        // Replaces the parent's placement, so with size 20 the bar sits at x 100, y 30.
        position.setY(properties.getSize() + 10);
        position.setX(100);

        return uccwObject;
    }
}
