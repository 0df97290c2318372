/*
 * Holds a box as int x and y plus int width and height; toString prints x, y, width and height in
 * that order.
 */
package in.obbelio.customwidget.homescreen_widgets;

import androidx.annotation.NonNull;

public class HotspotBoxedDimensions {

    public int x;
    public int y;
    public int height;
    public int width;

    @NonNull
    @Override
    public String toString() {
        return "HotspotBoxedDimensions{" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
