/*
 * Draws a hotspot as a translucent shape filling its position and size, but only when the skin's
 * isSaved flag is true. The object the skin holds as selectedObject gets a different colour
 * resource and alpha from the others. The shared TextPaint is reset first, and the drawing sits
 * inside a save/restore pair.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.util.MyPaintUtils;

public class HotspotDrawBehaviour extends DrawBehaviour<Hotspot> {

    @Override
    public void draw(@NonNull Canvas canvas) {
        UccwSkin uccwSkin = drawObject.skin;
        // Nothing is drawn unless isSaved is true.
        if (!uccwSkin.isSaved) {
            return;
        }
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.HotspotDrawBehaviour.draw");
        HotspotProperties properties = drawObject.properties;

        TextPaint textPaint = drawObject.skin.textPaint;
        MyPaintUtils.resetPaint(textPaint, null);

        canvas.save();
        Context context = drawObject.skin.context;

        // This is an identity comparison: only the very instance held as selectedObject gets the
        // selected colour, at alpha 100 against 170 for the others.
        if (uccwSkin.selectedObject == drawObject) {
            @ColorInt
            int color = context.getResources().getColor(R.color.hotspot_selected_color);
            textPaint.setColor(color);
            // Calling setAlpha after setColor overrides whatever alpha the colour resource
            // carried.
            textPaint.setAlpha(100);
        } else {
            @ColorInt
            int color = context.getResources().getColor(R.color.hotspot_color);
            textPaint.setColor(color);
            textPaint.setAlpha(170);
        }

        // Right and bottom add width and height to the position, so the shape spans exactly the
        // hotspot's box.
        float left = properties.getPosition().getX();
        float top = properties.getPosition().getY();
        float right = properties.getPosition().getX() + properties.getWidth();
        float bottom = properties.getPosition().getY() + properties.getHeight();

        RectF rectF = new RectF(left, top, right, bottom);

        // Shape 1 is an oval, anything else a rectangle
        if (properties.getShape() == 1) {
            canvas.drawOval(rectF, textPaint);
        } else {
            canvas.drawRect(rectF, textPaint);
        }
        canvas.restore();
    }
}
