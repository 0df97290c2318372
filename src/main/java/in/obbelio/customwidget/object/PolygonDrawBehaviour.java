/*
 * Draws a regular polygon with the shape's paint. The vertices lie on a circle around the shape's
 * position, with the bounding width as radius, and a closed path joins them in order.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;
import android.graphics.Path;

public class PolygonDrawBehaviour implements ShapeDrawBehaviour{

	@Override
	public void draw(ShapeObject shapeObject, Canvas canvas) {
		int xPoints[] = new int[shapeObject.getPolygonSides()];
		int yPoints[] = new int[shapeObject.getPolygonSides()];
		for (int side = 0; side < shapeObject.getPolygonSides(); side++) {
			// Vertex k sits at angle 2πk/n and is truncated to int. With 4 sides, width 50 and
			// position (100,100), the points are (150,100), (100,150), (50,100) and (100,50).
			// Vertex 0 is read unconditionally, so at least one side is needed.
			xPoints[side] = (int) (shapeObject.getBoundingWidth() * Math
					.cos(2.0 * Math.PI * side
							/ ((double) shapeObject.getPolygonSides())))
					+ shapeObject.getPositionX();
			yPoints[side] = (int) (shapeObject.getBoundingWidth() * Math
					.sin(2.0 * Math.PI * side
							/ ((double) shapeObject.getPolygonSides())))
					+ shapeObject.getPositionY();
		}

		Path path = new Path();
		path.moveTo(xPoints[0], yPoints[0]);
		for (int side = 1; side < shapeObject.getPolygonSides(); side++) {
			path.lineTo(xPoints[side], yPoints[side]);
		}
		path.close();
		canvas.drawPath(path, shapeObject.getPaint());
	}
}
