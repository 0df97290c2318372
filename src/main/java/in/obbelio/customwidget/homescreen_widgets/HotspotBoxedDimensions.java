package in.obbelio.customwidget.homescreen_widgets;

import androidx.annotation.NonNull;

/**
 * Plain holder for a hotspot's recalculated position and size; it computes nothing itself.
 */
public class HotspotBoxedDimensions {

    public int mNewX;
    public int mNewY;
    public int mNewHeight;
    public int mNewWidth;

    @NonNull
    @Override
    public String toString() {
        return "HotspotBoxedDimensions{" +
                "mNewX=" + mNewX +
                ", mNewY=" + mNewY +
                ", mNewWidth=" + mNewWidth +
                ", mNewHeight=" + mNewHeight +
                '}';
    }
}
