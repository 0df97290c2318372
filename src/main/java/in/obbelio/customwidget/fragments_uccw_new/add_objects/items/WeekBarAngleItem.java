/*
 * Builds a week bar object from the parent week bar item, then adds vertical spacing and moves it
 * near the top-left corner.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties;

public class WeekBarAngleItem extends WeekBarItem{
    public WeekBarAngleItem(String text, int icon) {
        super(text, icon);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject uccwObject = super.buildObject(uccwSkin);
        WeekBarProperties properties = (WeekBarProperties) uccwObject.properties;
        // Spacing is 20% of the size, truncated, and y sits one size plus 10 down: a size of 50
        // gives spacing 10 at position (10, 60).
        properties.setVerticalSpacing((int) (properties.getSize() * 0.2f));
        Position position = properties.getPosition();
        position.setY(properties.getSize() + 10);
        position.setX(10);
        return uccwObject;
    }
}
