/*
 * Draws an image picked by the current text of a text provider: the text names the image, and the
 * bitmap goes to ImageDrawHelper. An empty path loads "imageFonts/<text>" from the app's own
 * resources. Otherwise "<path>/<text>.png" is used if the resource getter reports that the file
 * exists, and getFontBitmap(path, text, width, height) is used if it does not. A
 * NumberFormatException on the resource or font route skips the draw.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.image.ImageProvider;
import in.obbelio.customwidget.resource_getter.ResourceGetter;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw_model.new_model.objects.ImageMappingObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.util.MyAndroidUtils;

import java.io.File;
import java.util.Objects;

/**
 * Draws {@link ImageMappingObject}
 */

public class ImageMappingDrawBehaviour extends DrawBehaviour<ImageMappingObject> {

    /**
     * Overwritten on every draw from the skin metadata and passed as the size arguments to the
     * resource getter.
     */
    public int width;
    public int height;

    @SuppressLint("NewApi")
    @Override
    public void draw(@NonNull Canvas canvas) {
        ImageDigitsProperties properties = drawObject.properties;

        // Zero alpha skips all loading; negative alphas are passed on and handled by
        // ImageDrawHelper.
        if (properties.getAlpha() == 0) {
            return;
        }
        UccwSkinMetaData metaData = drawObject.skin.metaData;
        width = metaData.getWidth();
        height = metaData.getHeight();

        Context context = drawObject.skin.context;

        int imageSource = properties.getImageSource();

        //load from file or res depending upon the path
        TextProviderInfo textProviderInfo = new TextProviderInfo(imageSource, null);
        // The provider is built from the imageSource id, and its text becomes the file stem, e.g.
        // text "7" looks for "7.png" under the path.
        String variable = TextProviderFactory.createTextProvider(context, textProviderInfo, null).getText();
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.ImageMappingDrawBehaviour.draw: variable: " + variable);
        File file = new File(properties.getPath(), variable + ".png");
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.ImageMappingDrawBehaviour.draw: file: " + file);

        // The empty-path check comes after the File is built, so for that case the file is only
        // logged.
        if ("".equals(properties.getPath())) {
            //load from res
            try {
                ImageProvider imageProvider = new ImageProvider(context);
                Bitmap bitmap = imageProvider.getBitmap(
                        ImageProvider.buildNumberUri(context.getPackageName(), "imageFonts/", variable));
                drawDigitBitmap(canvas, properties, bitmap);

            } catch (NumberFormatException ignored) {
            }
            return;
        }

        ResourceGetter resourceGetter = drawObject.skin.resourceGetter;

        // A missing PNG falls back to a bitmap that the resource getter builds from the path and
        // the text.
        if (!resourceGetter.fileExists(file.toString())) {
            //load from fonts
            try {
                drawDigitBitmap(canvas, properties, resourceGetter.getFontBitmap(properties.getPath(),
                        variable, width, height));
            } catch (NumberFormatException e) {
                return;
            }
        }
        else {
            drawDigitBitmap(canvas, properties, resourceGetter.getBitmap(file.toString(), width, height));
        }

    }

    /**
     * A null bitmap draws nothing.
     */
    public void drawDigitBitmap(@NonNull Canvas canvas,
                                @NonNull ImageDigitsProperties properties,
                                @Nullable Bitmap bitmap) {

        if (bitmap == null) {
            return;
        }

        if (MyAndroidUtils.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB_MR1)) {
            bitmap.getByteCount();
            Objects.requireNonNull(drawObject);
        }

        // A new helper is made per call, sharing the skin's textPaint with the other behaviours.
        new ImageDrawHelper(drawObject.skin).drawImage(canvas, properties, bitmap);

    }
}
