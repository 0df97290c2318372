/*
 * One method that draws a given shape object onto a canvas.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;

public interface ShapeDrawBehaviour {

	public void draw(ShapeObject shapeObject, Canvas canvas1);

}
