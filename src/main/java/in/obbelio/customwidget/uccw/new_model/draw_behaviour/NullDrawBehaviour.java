/*
 * Renderer for background objects whose draw does nothing, so these objects add no pixels in
 * either cache pass.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Canvas;

import in.obbelio.customwidget.uccw.new_model.objects.BackgroundObject;

public class NullDrawBehaviour extends DrawBehaviour<BackgroundObject> {

    public NullDrawBehaviour() {
        //do nothing
    }

    @Override
    public void draw(Canvas canvas) {
        //do nothing;
    }
}
