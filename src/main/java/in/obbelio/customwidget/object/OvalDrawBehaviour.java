/*
 * Draws an oval with the shape's paint. The oval fills the rectangle that starts at the shape's
 * position and spans its bounding width and height.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;
import android.graphics.RectF;

public class OvalDrawBehaviour implements ShapeDrawBehaviour{

	@Override
	public void draw(ShapeObject shapeObject, Canvas canvas) {
		canvas.drawOval(
				new RectF(
						shapeObject.getPosition().x,
						shapeObject.getPosition().y,
						shapeObject.getPosition().x+shapeObject.getBoundingWidth(),
						shapeObject.getPosition().y+shapeObject.getBoundingHeight()), shapeObject.getPaint());
	}
}
