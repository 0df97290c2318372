/*
 * Holds a horizontal and a vertical spacing as plain mutable ints, both zero until set, with no
 * range checks.
 */
package in.obbelio.customwidget;

public class Spacing {
    private int horizontalSpacing;
    private int verticalSpacing;

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }
}
