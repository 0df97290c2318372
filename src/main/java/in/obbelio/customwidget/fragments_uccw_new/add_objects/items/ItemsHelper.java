/*
 * Static sizing helpers that work out object dimensions from the skin canvas.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;

public class ItemsHelper {
    public static int getWidthFraction(UccwSkin uccwSkin, int fraction) {
        // Multiplying by 1f forces a float division before truncation, so a width of 400 with a
        // fraction of 3 gives 133.
        return (int) ((1f * uccwSkin.canvas.getWidth()) / fraction);
    }

    public static int getSmallerSide(UccwSkin uccwSkin) {
        // When the sides are equal, the height is returned, which has the same value as the width.
        return uccwSkin.canvas.getWidth() < uccwSkin.canvas.getHeight()
                ?
                uccwSkin.canvas.getWidth()
                :
                uccwSkin.canvas.getHeight();
    }
}
