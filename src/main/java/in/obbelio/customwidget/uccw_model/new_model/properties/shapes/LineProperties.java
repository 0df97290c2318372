/*
 * Describes a line shape by length and thickness, which default to 500 and 1, on top of the shape
 * colour and shadow. Its setPositionAlignment override repeats the base class's bounds arithmetic
 * and passes the nine-way gravity to alignPosition.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties.shapes;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LineProperties extends BaseShapeProperties {

    private int mLength = 500;
    private int mThickness = 1;

    @JsonProperty("length")
    public int getLength() {
        return mLength;
    }

    @JsonProperty("thickness")
    public int getThickness() {
        return mThickness;
    }

    @JsonProperty("length")
    public void setLength(int length) {
        mLength = length;
    }

    @JsonProperty("thickness")
    public void setThickness(int thickness) {
        mThickness = thickness;
    }

    /**
     * Example: a frame 300 high with bounds top 4 and height 2 gives centeredTop 150 - 1 - 4 = 145
     * and bottomTop 300 - 2 - 4 = 294.
     */
    @Override
    public void setPositionAlignment(int gravity, int width, int height) {
        int frameGravity = gravity;

        int currentLeft = -mBounds.left;
        int centeredLeft = width / 2 - mBounds.width() / 2 - mBounds.left;
        int endLeft = width - mBounds.width() - mBounds.left;
        int currentRight = -mBounds.top;
        int centeredTop = height / 2 - mBounds.height() / 2 - mBounds.top;
        int bottomTop = height - mBounds.height() - mBounds.top;

        alignPosition(frameGravity, currentLeft, centeredLeft, endLeft, currentRight, centeredTop, bottomTop);
    }
}
