/*
 * Loads the bitmap named by the image's path through the skin's resource getter, requesting the
 * skin's meta width and height. It records the bitmap's byte count as the object's memory usage
 * and passes the bitmap to ImageDrawHelper for placement.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.resource_getter.ResourceGetter;
import in.obbelio.customwidget.uccw.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw.new_model.objects.ImageObject;
import in.obbelio.customwidget.uccw.new_model.properties.ImageProperties;
import in.obbelio.customwidget.util.MyAndroidUtils;

public class ImageDrawBehaviour extends DrawBehaviour<ImageObject> {

    public ImageDrawBehaviour() {
        //do nothing
    }

    @Override
    @SuppressLint("NewApi")
    public void draw(@NonNull Canvas canvas) {
        ImageObject imageObject = getUccwObject();
        ImageProperties properties = imageObject.getProperties();

        // Zero alpha returns before the bitmap is even loaded; negative alpha still goes on to be
        // drawn.
        if(properties.getAlpha()==0)
            return ;

        String imageIdentifier = properties.getPath();
        UccwSkinMetaData metaData = imageObject.getUccwSkin().getMeta();
        int width = metaData.getWidth();
        int height = metaData.getHeight();

        ResourceGetter resourceGetter = getUccwObject().getUccwSkin().getResourceGetter();

        Bitmap bitmap = resourceGetter.getBitmap(imageIdentifier, width, height);
        // Bitmap.getByteCount needs API 12, hence the version check and the NewApi suppression. A
        // null bitmap leaves the previous usage in place, and the helper then draws nothing.
        if(bitmap != null && MyAndroidUtils.isAndroidVersionIsAtLeast(12)){
            getUccwObject().setMemoryUsage(bitmap.getByteCount());
        }
        new ImageDrawHelper(getUccwObject().getUccwSkin()).drawImage(canvas, properties, bitmap);


    }
}
