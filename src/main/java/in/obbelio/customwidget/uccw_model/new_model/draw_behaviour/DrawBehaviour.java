/*
 * Base for renderers: subclasses read the drawObject field, which must be assigned before draw
 * paints that object onto a canvas.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.graphics.Canvas;

import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;

public abstract class DrawBehaviour<P extends UccwObject> {

    public P drawObject;

    public abstract void draw(Canvas canvas);
}
