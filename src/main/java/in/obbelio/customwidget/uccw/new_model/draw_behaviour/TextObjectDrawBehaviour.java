/*
 * Draws a single-line text object. It gets the text from the properties helper, transforms the
 * canvas from the properties, resets and configures the skin paint, and draws the text at the
 * transformed origin. When alpha is negative, the first draw uses CLEAR mode to wipe the glyph
 * area, and a second draw paints the text normally at the absolute alpha.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.text.TextPaint;

import in.obbelio.customwidget.uccw.new_model.objects.TextObject;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectPropertiesHelper;

public class TextObjectDrawBehaviour extends DrawBehaviour<TextObject> {

    @Override
    public void draw(@NonNull Canvas canvas) {

        TextObject textObject = getUccwObject();

        TextPaint paint = textObject.getUccwSkin().getPaint();


        String text = TextObjectPropertiesHelper
                .getText(getUccwObject().getUccwSkin().getContext(),
                        getUccwObject().getProperties(),
                        getUccwObject().getUccwSkin().getResourceGetter());

        // Null text draws nothing and leaves the memory usage unchanged.
        if (text == null) return;

        // Memory usage is recorded as the character count of the text, not as bytes.
        getUccwObject().setMemoryUsage(text.length());

        new StringBuilder("uccw.draw_behaviour.TextObjectSeriesDrawBehaviour.draw: ")
                .append(textObject.getProperties().toString());

        canvas.save();

        TextObjectProperties properties = getUccwObject().getProperties();
        // The transform is applied between save and restore, so it affects only this object's
        // drawing.
        TextObjectPropertiesHelper.transformCanvas(canvas, properties);

        updatePaint();

        canvas.drawText(text, 0, 0, paint);


        // Second pass for the cut-out mode, made after the CLEAR draw, so the text lands on the
        // area that was just wiped.
        if (properties.getAlpha() < 0){
            paint.setAlpha(-properties.getAlpha());
            paint.setXfermode(null);
            canvas.drawText(text, 0, 0, paint);
        }

        canvas.restore();

    }

    /**
     * Resets the skin paint, choosing CLEAR mode when alpha is negative, then applies the text
     * properties to it through the helper.
     */
    public void updatePaint(){

        TextObjectProperties properties = getUccwObject().getProperties();

        TextPaint paint = getUccwObject().getUccwSkin().resetPaint(
                properties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null
        );

        TextObjectPropertiesHelper.updatePaint(
                getUccwObject().getUccwSkin().getResourceGetter(),
                paint,
                properties
        );
    }
}
