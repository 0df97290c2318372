/*
 * Shows hotspot areas only while editing. Nothing is drawn unless the skin is in edit mode, the
 * object under edit is itself a hotspot, and hotspot drawing is not switched off. The hotspot
 * being edited is tinted red, and every other hotspot is tinted green and then grayscaled. The
 * shape is an oval or a rectangle over the hotspot's bounds.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.util.MyPaintUtils;

public class HotspotDrawBehaviour extends DrawBehaviour<Hotspot> {

    public HotspotDrawBehaviour() {
        //do nothing
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        UccwSkin uccwSkin = getUccwObject().getUccwSkin();

        if(uccwSkin.isEditMode() && uccwSkin.getUccwObjectForEdit() instanceof Hotspot && !uccwSkin.isDrawWithoutHotspots()) {
            Hotspot hotspot = getUccwObject();
            HotspotProperties properties = hotspot.getProperties();
            TextPaint paint = hotspot.getUccwSkin().resetPaint(null);
            canvas.save();

            // This is an identity comparison, so only the exact object under edit gets the red
            // fill at alpha 100.
            if (uccwSkin.getUccwObjectForEdit() == hotspot) {
                paint.setColor(Color.RED);
                paint.setAlpha(100);
            } else {
                paint.setColor(Color.GREEN);
                paint.setAlpha(170);
                MyPaintUtils.grayScale(paint);
            }

            // Bounds run from the position to position plus size: a hotspot at (10, 20) with width
            // 30 and height 40 covers (10, 20) to (40, 60).
            RectF rectF = new RectF(properties.getPosition().getX(), properties.getPosition().getY(), properties
                    .getPosition().
                            getX() + properties.getWidth(), properties.getPosition().getY() + properties
                    .getHeight());
            // shape 1 is drawn as an oval, anything else as a rectangle
            if(properties.getShape() == 1){
                canvas.drawOval(rectF, paint);
            } else {
                canvas.drawRect(rectF, paint);
            }
            canvas.restore();
        }
    }
}
