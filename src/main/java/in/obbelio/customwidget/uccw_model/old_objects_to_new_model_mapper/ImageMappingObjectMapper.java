/*
 * Declares a mapper class that adds nothing to UccwObjectMapper.
 */
package in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper;

public class ImageMappingObjectMapper extends UccwObjectMapper {

}
