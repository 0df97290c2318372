/*
 * Maps an old image-mapping object to the new model: the inherited map copies the shared fields,
 * then the old source folder becomes the path and the scale is copied.
 */
package in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.objects.ImageMappingObject;
import in.obbelio.customwidget.uccw.new_model.properties.ImageMappingProperties;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;

public class ImageMappingObjectMapper extends UccwObjectMapper {
    public void map(@NonNull ImageMappingObject imageMappingObject, @NonNull OldWidgetObject oldImageObject) {
        super.map(imageMappingObject, oldImageObject);

        ImageMappingProperties properties = imageMappingObject.getProperties();

        properties.setPath(oldImageObject.imageSourceFolderPath);

        properties.setScale(oldImageObject.scale);
    }

}
