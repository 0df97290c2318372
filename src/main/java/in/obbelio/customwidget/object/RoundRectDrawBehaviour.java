/*
 * Draws a rounded rectangle with the shape's paint over the rectangle from the shape's position
 * across its bounding width and height. The single RX value is used as both the horizontal and
 * vertical corner radius.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;
import android.graphics.RectF;

public class RoundRectDrawBehaviour implements ShapeDrawBehaviour{

	@Override
	public void draw(ShapeObject shapeObject, Canvas canvas) {
		canvas.drawRoundRect(
				new RectF(
						shapeObject.getPosition().x,
						shapeObject.getPosition().y,
						shapeObject.getPosition().x+shapeObject.getBoundingWidth(),
						shapeObject.getPosition().y+shapeObject.getBoundingHeight()), shapeObject.getRoundRectRX(),shapeObject.getRoundRectRX(),  shapeObject.getPaint());
	}
}
