package in.obbelio.customwidget.uccw.new_model.objects.shapes;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes.LineDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.LineProperties;

/**
 * An Object which contains all properties needed to draw an LineObject
 * <p>
 * Contains reference to {@link LineProperties}
 * </p>
 */
public class LineObject extends UccwObject<LineProperties, LineDrawBehaviour> {

  /**
   * Constructor injection
   */
  public LineObject(UccwSkin uccwSkin, LineProperties objectProperties,
                    LineDrawBehaviour drawBehaviour) {
    // The skin, properties and draw behaviour are passed to UccwObject unchanged.
    super(uccwSkin, objectProperties, drawBehaviour);
  }

  @Override
  public void makeCorrectionsInProperties() {
    // This override changes no line property. The looked-up root is not applied anywhere.
    getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
  }
}
