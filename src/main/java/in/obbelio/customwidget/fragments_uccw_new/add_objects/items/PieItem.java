/*
 * Builds a square battery pie object whose edge is a third of the canvas's smaller side. It is
 * offset from the origin by that same length on both axes and takes its name from the battery
 * string resource.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import android.content.Context;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.PieProperties;

public class PieItem extends ObjectItem {

    /**
     * The context is used only to look up the pie's name string.
     */
    public Context context;

    public PieItem(Context context, String text, int iconId) {
        super(text, iconId);
        this.context = context;
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject object = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.BATTERY_CIRCLE);
        PieProperties pieProperties = (PieProperties) object.properties;
        // Value provider 0 is set together with the battery name, the same pairing BarItem uses.
        pieProperties.setValueProvider(0);
        pieProperties.setName(context.getString(R.string.battery));
        // Integer division means a 400 x 250 canvas gives 250 / 3 = 83 for the width, the height
        // and both position coordinates.
        int bound = ItemsHelper.getSmallerSide(uccwSkin) / 3;
        pieProperties.setWidth(bound);
        pieProperties.setHeight(bound);
        Position position = new Position();
        position.setX(bound);
        position.setY(bound);
        pieProperties.setPosition(position);
        return object;
    }
}
