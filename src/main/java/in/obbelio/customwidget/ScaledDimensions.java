/*
 * Scales a bitmap to fit a width by height area with its aspect ratio kept, storing the new size
 * and the offset that centres it.
 */
package in.obbelio.customwidget;

class ScaledDimensions {
    float mNewWidth, mNewHeight;
    int mHeightOffset, mWidthOffset;

    public ScaledDimensions newDimensions(int width, int height, int bitmapWidth, int bitmapHeight){
        double homescreenWtoHRatio = width * 1.0f / height;
        double bitmapWtoHRatio = bitmapWidth * 1.0f / bitmapHeight;

        // Only the padded axis gets an offset; e.g. area 1080x1920 with bitmap 2000x1000 gives
        // width 1080, height 540 and mHeightOffset 690, while mWidthOffset keeps its earlier
        // value.
        if (bitmapWtoHRatio < homescreenWtoHRatio) {
            // relatively taller than homescreen: fit height, center horizontally
            mNewHeight = height;
            mNewWidth = (int) (mNewHeight * bitmapWidth * 1.0f / bitmapHeight);

            mWidthOffset = (int)((width - mNewWidth) / 2f);

        } else {
            // relatively wider than homescreen: fit width, center vertically
            mNewWidth = width;
            mNewHeight = (int) (mNewWidth * bitmapHeight * 1.0f / bitmapWidth);


            mHeightOffset = (int)((height - mNewHeight) / 2f);
        }

        return this;

    }
}
