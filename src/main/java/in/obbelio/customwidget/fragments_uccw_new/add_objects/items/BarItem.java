/*
 * Builds a battery bar object sized from the canvas width and placed in the middle of the canvas.
 * It is half the canvas wide and a tenth of that tall, and it takes its name from the battery
 * string resource.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import android.content.Context;
import android.graphics.Color;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.BarProperties;

public class BarItem extends ObjectItem {

    /**
     * The context is used only to look up the bar's display name.
     */
    public Context context;

    public BarItem(Context context, String text, int iconId) {
        super(text, iconId);
        this.context = context;
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject object = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.BATTERY_BAR);
        BarProperties barProperties = (BarProperties) object.properties;
        barProperties.setValueProvider(0);
        barProperties.setName(context.getString(R.string.battery));
        // A 400 px wide canvas gives a bar 200 wide and 20 tall.
        int width = (int) (uccwSkin.canvas.getWidth() / 2f);
        barProperties.setWidth(width);
        int barHeight = (int) (width / 10f);
        barProperties.setHeight(barHeight);
        barProperties.setProgressBarHeight(barHeight);
        // The base and progress roundness are both half the bar height, so a 20 px bar gets 10.
        barProperties.setBaseRoundness(barHeight / 2);
        barProperties.setProgressBarRoundness(barHeight / 2);
        Position position = new Position();
        // Taking x as half the bar width (a quarter of the canvas) leaves equal space on both
        // sides: a 400 px canvas leaves 100 to the left and 100 to the right.
        int xPosition = width / 2;
        position.setX(xPosition);
        // Subtracting half the bar height puts the bar's middle on the canvas's vertical middle,
        // so a 300 px tall canvas gives 150 - 10 = 140.
        int yPosition = uccwSkin.canvas.getHeight() / 2 - (barHeight / 2);
        position.setY(yPosition);
        barProperties.setPosition(position);
        barProperties.setBaseColor(Color.parseColor("#dadada"));
        return object;
    }
}
