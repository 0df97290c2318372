package in.obbelio.customwidget.uccw.new_model.objects.shapes;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes.TriangleDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.GenericShapeProperties;

/**
 * An Object which contains all properties needed to draw an TriangleObject
 * <p>
 * Contains reference to {@link GenericShapeProperties}
 * </p>
 */
public class TriangleObject extends UccwObject<GenericShapeProperties, TriangleDrawBehaviour> {

  /**
   * Constructor injection
   */
  public TriangleObject(UccwSkin uccwSkin, GenericShapeProperties objectProperties,
                        TriangleDrawBehaviour drawBehaviour) {
    // The skin, properties and draw behaviour are passed to UccwObject unchanged.
    super(uccwSkin, objectProperties, drawBehaviour);
  }

  @Override
  public void makeCorrectionsInProperties() {
    // This override changes no triangle property. The looked-up root is not applied to anything.
    getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
  }
}
