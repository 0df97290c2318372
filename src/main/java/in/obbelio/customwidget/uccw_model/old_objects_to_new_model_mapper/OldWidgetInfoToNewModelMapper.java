/*
 * Declares a class with no fields or methods.
 */
package in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper;

public class OldWidgetInfoToNewModelMapper {

}
