package in.obbelio.customwidget.homescreen_widgets;

import androidx.annotation.NonNull;

/**
 * Plain holder for a scaled size, its offsets and the scale; it computes nothing itself.
 */
public class BoxedDimensions {
    public float mNewWidth;
    public float mNewHeight;
    public int mHeightOffset;
    public int mWidthOffset;
    public float mScale;

    @NonNull
    @Override
    public String toString() {
        return "BoxedDimensions{" +
                "mNewWidth=" + mNewWidth +
                ", mNewHeight=" + mNewHeight +
                ", mWidthOffset=" + mWidthOffset +
                ", mHeightOffset=" + mHeightOffset +
                ", mScale=" + mScale +
                '}';
    }
}
