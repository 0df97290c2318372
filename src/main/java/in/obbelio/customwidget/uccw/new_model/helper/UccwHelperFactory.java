/*
 * Static helper that builds a Position from x and y using its no-argument constructor and its
 * setters.
 */
package in.obbelio.customwidget.uccw.new_model.helper;

import android.support.annotation.NonNull;

public class UccwHelperFactory {
    @NonNull
    public static Position position(int x, int y) {
        Position position = new Position();
        position.setX(x);
        position.setY(y);
        return position;
    }
}
