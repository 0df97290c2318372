package in.obbelio.customwidget.uccw.new_model.objects.shapes;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes.OvalDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.GenericShapeProperties;

/**
 * An Object which contains all properties needed to draw an OvalObject
 * <p>
 * Contains reference to {@link GenericShapeProperties}
 * </p>
 */
public class OvalObject extends UccwObject<GenericShapeProperties, OvalDrawBehaviour> {

  /**
   * Constructor injection
   */
  public OvalObject(UccwSkin uccwSkin, GenericShapeProperties objectProperties,
                    OvalDrawBehaviour drawBehaviour) {
    // The skin, properties and draw behaviour are passed to UccwObject unchanged.
    super(uccwSkin, objectProperties, drawBehaviour);
  }

  @Override
  public void makeCorrectionsInProperties() {
    // This override changes no oval property. The looked-up root is not applied to anything.
    getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
  }
}
