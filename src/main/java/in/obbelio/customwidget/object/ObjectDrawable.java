/*
 * Declares one method for painting an implementor onto a given canvas.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;

public interface ObjectDrawable {

	void draw(Canvas canvas);	

}
