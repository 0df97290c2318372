/*
 * Draws one image picked by text: the image source selects a text provider, and its current text
 * names the image. With an empty path the image comes from the imageFonts assets. Otherwise the
 * file text.png inside the path is loaded when the resource getter reports that it exists, and
 * getBitmapForNumber is asked with path and text when it does not. Every loaded bitmap goes
 * through drawBitmap to ImageDrawHelper.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import in.obbelio.customwidget.image.ImageUtils;
import in.obbelio.customwidget.resource_getter.ResourceGetter;
import in.obbelio.customwidget.uccw.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw.new_model.objects.ImageMappingObject;
import in.obbelio.customwidget.uccw.new_model.properties.ImageMappingProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.util.MyAndroidUtils;

import java.io.File;

public class ImageMappingDrawBehaviour extends DrawBehaviour<ImageMappingObject> {

    /**
     * Overwritten from the skin meta on each draw and passed as the requested bitmap size.
     */
    private int width;
    private int height;

    public ImageMappingDrawBehaviour() {
    }

    @Override
    @SuppressLint("NewApi")
    public void draw(@NonNull Canvas canvas) {
        ImageMappingObject imageObject = getUccwObject();
        ImageMappingProperties properties = imageObject.getProperties();
        // Zero alpha returns before the text provider is queried or any file is looked up.
        if(properties.getAlpha()==0)
            return ;

        UccwSkinMetaData metaData = imageObject.getUccwSkin().getMeta();
        width = metaData.getWidth();
        height = metaData.getHeight();

        Context context = imageObject.getUccwSkin().getContext();
        String imageMappingSource = properties.getImageSource();
        TextProviderInfo textProviderInfo = new TextProviderInfo(imageMappingSource, null);
        String text = TextProviderFactory.getTextProvider(context, textProviderInfo, null).getText();
        // For path skins/digits and text 7, the candidate file is skins/digits/7.png.
        File file = new File(properties.getPath(), text + ".png");
        new StringBuilder("in.obbelio.customwidget.uccw.new_model.draw_behaviour.ImageMappingDrawBehaviour.draw: file: ").append(file);
        if("".equals(properties.getPath())){
            // A NumberFormatException from either number lookup is swallowed, so this object draws
            // nothing for that call.
            try {
                Bitmap bitmap = ImageUtils.numberFromAssets(context, "imageFonts/", text, width, height);
                drawBitmap(canvas, properties, bitmap);
            } catch (NumberFormatException e) {
            }
        } else {

            ResourceGetter resourceGetter = getUccwObject().getUccwSkin().getResourceGetter();
            // Existence is checked on the full file path string, the same string later passed to
            // getBitmap.
            if (!resourceGetter.isResourceExists(file.toString())) {
                try {
                    Bitmap bitmap = resourceGetter.getBitmapForNumber(properties.getPath(), text, width, height);
                    drawBitmap(canvas, properties, bitmap);
                } catch (NumberFormatException e) {
                }
            } else {
                drawBitmap(canvas, properties, resourceGetter.getBitmap(file.toString(), width, height));
            }
        }


    }

    /**
     * Shared last step of every branch: a null bitmap returns before memory usage is touched.
     * Otherwise the byte count is recorded on API 12 and later, and the helper draws the bitmap.
     */
    public void drawBitmap(@NonNull Canvas canvas, @NonNull ImageMappingProperties properties, @Nullable Bitmap bitmap) {
        if(bitmap == null)
            return;

        if(MyAndroidUtils.isAndroidVersionIsAtLeast(12)) {
            getUccwObject().setMemoryUsage(bitmap.getByteCount());
        }
        new ImageDrawHelper(getUccwObject().getUccwSkin()).drawImage(canvas, properties, bitmap);
    }

}
