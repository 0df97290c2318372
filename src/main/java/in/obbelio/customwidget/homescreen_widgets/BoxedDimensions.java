/*
 * Holds a box as a float width, height and scale plus int top and left offsets; toString prints
 * them with left before top.
 */
package in.obbelio.customwidget.homescreen_widgets;

import androidx.annotation.NonNull;

public class BoxedDimensions {
    public float width;
    public float height;
    public int top;
    public int left;
    public float scale;

    @NonNull
    @Override
    public String toString() {
        return "BoxedDimensions{" +
                "width=" + width +
                ", height=" + height +
                ", left=" + left +
                ", top=" + top +
                ", scale=" + scale +
                '}';
    }
}
