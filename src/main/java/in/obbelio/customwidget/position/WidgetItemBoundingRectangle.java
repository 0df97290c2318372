/*
 * Holds an axis-aligned rectangle as left, top, width and height. It can be built from four ints
 * or copied from an Android Rect, which stores right and bottom, so width() and height() are taken
 * from it. Right is derived on demand and equality covers all four stored values.
 */
package in.obbelio.customwidget.position;

import android.graphics.Canvas;
import android.graphics.Rect;

public class WidgetItemBoundingRectangle {

    private int left;
    private int top;
    private int width;
    private int height;

    public WidgetItemBoundingRectangle(int left, int top, int width, int height) {
	this.left = left;
	this.top = top;
	this.width = width;
	this.height = height;
    }

    public WidgetItemBoundingRectangle(Rect rect) {
	this.left = rect.left;
	this.top = rect.top;
	this.width = rect.width();
	this.height = rect.height();
    }
    

    public int getX() {
	return left;
    }

    public int getY() {
	return top;
    }

    public int getWidth() {
	return width;
    }

    public int getHeight() {
	return height;
    }

    public int getLeft() {
	return getX();
    }

    public int getRight() {
	// Right is derived rather than stored, for example left 10 and width 40 give 50.
	return getX() + width;
    }

    @Override
    public boolean equals(Object other) {
	WidgetItemBoundingRectangle otherR = (WidgetItemBoundingRectangle) other;
	// Rect.equals compares its four slots, so putting width and height into the right and bottom
	// slots still compares exactly the four stored fields.
	Rect thisRect = new Rect(this.left, this.top, this.width, this.height);
	Rect otherRect = new Rect(otherR.getX(), otherR.getY(), otherR.getWidth(), otherR.getHeight());
	return thisRect.equals(otherRect);
    }
    
    @Override
    public int hashCode() {
    	// Combines the same four fields that equals compares, so equal rectangles hash alike, for
    	// example (1, 2, 3, 4) gives 31 * (31 * 33 + 3) + 4 = 31810.
    	return 31 * (31 * (31 * left + top) + width) + height;
    }

    /**
     * The canvas argument is not read; the result is a copy of bounds.
     */
    public static WidgetItemBoundingRectangle getBoundingRectangle(
	    Canvas canvas, Rect bounds) {

	return new WidgetItemBoundingRectangle(
		bounds);
    }
}
