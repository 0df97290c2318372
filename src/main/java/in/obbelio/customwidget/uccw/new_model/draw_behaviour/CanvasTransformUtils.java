/*
 * Moves the canvas origin to the position and then rotates about that new origin, so later drawing
 * at (0, 0) lands at the position and turns around it.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.helper.Position;

public class CanvasTransformUtils {

    public static void transform(@NonNull Canvas canvas, @NonNull Position position, float angle){
        canvas.translate(position.getX(), position.getY());
        canvas.rotate(angle);
    }
}
