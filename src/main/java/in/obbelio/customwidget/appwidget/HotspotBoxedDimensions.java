package in.obbelio.customwidget.appwidget;

import android.support.annotation.NonNull;

public class HotspotBoxedDimensions {

    private int x, y, width, height;

    /**
     * Maps a hotspot rectangle from original image pixels into the container, using the scale and
     * offsets of the fitted image.
     */
    @NonNull
    public HotspotBoxedDimensions get(int oldX, int oldY, int oldWidth, int oldHeight,
                                                @NonNull BoxedDimensions boxedDimensions){
        //The downscale factor of original image is scale
        float scale = boxedDimensions.getScale();
        width = (int) (scale * oldWidth);
        height = (int) (scale * oldHeight);
        // With scale 2 and widthOffset 100, an old x of 10 becomes 120 and an old width of 50
        // becomes 100.
        x = (int) (scale * oldX) + boxedDimensions.getWidthOffset();
        y = (int) (scale * oldY) + boxedDimensions.getHeightOffset();

        //In case x + width goes past the right edge of the scaled image, correct width
        int extraWidth = (int) (x + width - boxedDimensions.getWidthOffset() - boxedDimensions.getNewWidth());

        // This only shrinks the size and never moves x. With newWidth 200 and offset 100, x 250
        // with width 100 exceeds by 50, so width becomes 50.
        if(extraWidth > 0){
            width -= extraWidth;
        }

        //In case y + height goes past the bottom edge of the scaled image, correct height

        int extraHeight = (int) (y + height - boxedDimensions.getHeightOffset() - boxedDimensions.getNewHeight());

        if(extraHeight > 0){
            height -= extraHeight;
        }

        return this;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    @NonNull
    public String toString() {
        return "HotspotBoxedDimensions{" +
                "mNewX=" + x +
                ", mNewY=" + y +
                ", mNewWidth=" + width +
                ", mNewHeight=" + height +
                '}';
    }
}
