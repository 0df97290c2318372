/*
 * Maps an old image object to either a plain image or a weather image in the new model. Both
 * mapImage overloads run the inherited map first and then share mapImageProperties, which copies
 * the old image address as the path and the scale.
 */
package in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.objects.ImageObject;
import in.obbelio.customwidget.uccw.new_model.objects.WeatherImageObject;
import in.obbelio.customwidget.uccw.new_model.properties.ImageProperties;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;

public class ImageObjectMapper extends UccwObjectMapper {
    public void mapImage(@NonNull ImageObject imageObject, @NonNull OldWidgetObject oldImageObject) {
        super.map(imageObject, oldImageObject);

        mapImageProperties(oldImageObject, imageObject.getProperties());
    }

    /**
     * Takes ImageProperties, so it serves the properties of both ImageObject and
     * WeatherImageObject.
     */
    private static void mapImageProperties(@NonNull OldWidgetObject oldImageObject, @NonNull ImageProperties properties) {
        properties.setPath(oldImageObject.imageAddress);

        properties.setScale(oldImageObject.scale);
    }

    public void mapImage(@NonNull WeatherImageObject weatherImageObject, @NonNull OldWidgetObject oldImageObject) {
        super.map(weatherImageObject, oldImageObject);

        mapImageProperties(oldImageObject, weatherImageObject.getProperties());
    }
}
