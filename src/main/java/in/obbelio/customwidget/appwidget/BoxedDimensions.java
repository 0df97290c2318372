/*
 * Fits a drawable inside a container while keeping its aspect ratio, and centres it along the axis
 * with spare room. The results are held in fields read through getters; get overwrites them on
 * each call and returns the same object.
 */
package in.obbelio.customwidget.appwidget;

import android.support.annotation.NonNull;

public class BoxedDimensions {

    private float newWidth;

    private float newHeight;

    private int widthOffset;

    private int heightOffset;

    private float scale;

    @NonNull
    public BoxedDimensions get(int containerWidth, int containerHeight, int drawableIntrinsicWidth, int drawableIntrinsicHeight){
        // A drawable that is relatively narrower than the container fills the height: 100x100 in
        // 200x100 gives 100x100 at widthOffset 50. Otherwise it fills the width: 400x100 in
        // 200x100 gives newHeight 50 and heightOffset 25.
        if((drawableIntrinsicWidth * 1.0f / drawableIntrinsicHeight)
                < (containerWidth * 1.0f / containerHeight)){
            newHeight = containerHeight;
            newWidth = (int) (drawableIntrinsicWidth * newHeight * 1.0f / drawableIntrinsicHeight);
            widthOffset = (int) ((containerWidth - newWidth) / 2);
            heightOffset = 0;
        } else {
            newWidth = containerWidth;
            newHeight = (int) (drawableIntrinsicHeight * newWidth * 1.0f / drawableIntrinsicWidth);
            heightOffset = (int) ((containerHeight - newHeight) / 2);
            widthOffset = 0;
        }
        // Scale is taken from the truncated new height, so 400x100 into 200x100 gives 50 / 100 =
        // 0.5 in both directions.
        scale = newHeight * 1.0f / drawableIntrinsicHeight;

        return this;
    }

    public float getNewWidth() {
        return newWidth;
    }

    public float getNewHeight() {
        return newHeight;
    }

    public int getWidthOffset() {
        return widthOffset;
    }

    public int getHeightOffset() {
        return heightOffset;
    }

    public float getScale() {
        return scale;
    }

    @Override
    @NonNull
    public String toString() {
        return "BoxedDimensions{" +
                "mNewWidth=" + newWidth +
                ", mNewHeight=" + newHeight +
                ", mWidthOffset=" + widthOffset +
                ", mHeightOffset=" + heightOffset +
                ", mScale=" + scale +
                '}';
    }
}
