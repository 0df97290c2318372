/*
 * Draws an image object. It skips the object when alpha is 0, loads the bitmap at the object's
 * path through the skin's resourceGetter at the skin's size, and leaves placement to
 * ImageDrawHelper.drawImage.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw_model.new_model.objects.ImageObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties;

public class ImageDrawBehaviour extends DrawBehaviour<ImageObject> {

    @Override
    public void draw(@NonNull Canvas canvas) {
        ImageProperties imageProperties = drawObject.properties;
        if (imageProperties.getAlpha() == 0) {
            return;
        }

        String path = imageProperties.getPath();
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.ImageDrawBehaviour.draw: " + path);

        UccwSkinMetaData metaData = drawObject.skin.metaData;
        // The bitmap is requested at the skin's size rather than the image's own. metaData is
        // dereferenced directly, so it must be set before draw.
        int width = metaData.getWidth();
        int height = metaData.getHeight();

        Bitmap bitmap = drawObject.skin.resourceGetter.getBitmap(path,
                width,
                height);

        ImageDrawHelper imageDrawHelper = new ImageDrawHelper(drawObject.skin);
        // The bitmap goes to drawImage without a null check.
        imageDrawHelper.drawImage(canvas, imageProperties, bitmap);
    }

}
