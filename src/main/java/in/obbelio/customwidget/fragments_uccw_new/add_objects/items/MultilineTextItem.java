/*
 * Builds a multiline text object filled with placeholder Latin text. The text is wrapped to half
 * the canvas width, limited to ten lines, and its size is tied to that width.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectMultilineProperties;

public class MultilineTextItem extends ObjectItem {

    public MultilineTextItem(String text, int iconId) {
        super(text, iconId);
    }

    @Override
    public UccwObject buildObject(UccwSkin uccwSkin) {
        UccwObject object = UccwObjectFactory.createObject(uccwSkin, UccwObjectFactory.ObjectType.TEXT_OBJECT_MULTILINE);
        TextObjectMultilineProperties textProperties = (TextObjectMultilineProperties) object.properties;

        // A 400 px wide canvas gives a text box 200 wide.
        int width = ItemsHelper.getWidthFraction(uccwSkin, 2);
        textProperties.setTextWidth(width);

        textProperties.setText("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.");
        textProperties.setMaxLines(10);
        // The text size is a tenth of the box width, 20 for a 200 px box, so the text grows and
        // shrinks with the canvas.
        textProperties.setSize(width / 10);

        return object;
    }
}
