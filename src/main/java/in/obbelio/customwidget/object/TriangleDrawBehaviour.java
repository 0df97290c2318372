package in.obbelio.customwidget.object;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Path.FillType;

public class TriangleDrawBehaviour implements ShapeDrawBehaviour {

	@Override
	public void draw(ShapeObject shapeObject, Canvas canvas) {

		Path triangle = new Path();
		int x = shapeObject.getPosition().x;
		int y = shapeObject.getPosition().y;
		int boundingWidth =  shapeObject.getBoundingWidth();
		int boundingHeight =  shapeObject.getBoundingHeight();

		triangle.setFillType(FillType.EVEN_ODD);
		
		// The position is the top-left of the bounding box, with the apex at top centre and the
		// base along the bottom edge. For x=10, y=20, width 100 and height 50, the points are
		// (10,70), (60,20) and (110,70). width / 2 is integer division.
		triangle.moveTo(x, y + boundingHeight); /*x pos will be at starting from left from the bounding box, so no need to add boundingWidth*/
		triangle.lineTo(x + (boundingWidth / 2), y); /*x is point in centre*/
		triangle.lineTo(x + boundingWidth, y + boundingHeight);
		triangle.lineTo(x, y + boundingHeight);
		
		triangle.close();

		canvas.drawPath(triangle, shapeObject.getPaint());

}
	

}
