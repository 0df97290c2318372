/*
 * Gives BackgroundObject a draw step that leaves the canvas unchanged, so such objects draw
 * nothing themselves.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.graphics.Canvas;

import in.obbelio.customwidget.uccw_model.new_model.objects.BackgroundObject;

/**
 * Draws nothing
 * Useful for {@link in.obbelio.customwidget.uccw_model.new_model.objects.BackgroundObject}
 */

public class NullDrawBehaviour extends DrawBehaviour<BackgroundObject> {

    @Override
    public void draw(Canvas canvas) {

    }
}
