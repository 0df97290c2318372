package in.obbelio.customwidget.uccw.new_model.objects.shapes;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes.RoundRectDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.RoundRectProperties;

/**
 * An Object which contains all properties needed to draw an RoundRectObject
 * <p>
 * Contains reference to {@link RoundRectProperties}
 * </p>
 */
public class RoundRectObject extends UccwObject<RoundRectProperties, RoundRectDrawBehaviour> {

  /**
   * Constructor injection
   */
  public RoundRectObject(UccwSkin uccwSkin, RoundRectProperties objectProperties,
                         RoundRectDrawBehaviour drawBehaviour) {
    // The skin, properties and draw behaviour are passed to UccwObject unchanged.
    super(uccwSkin, objectProperties, drawBehaviour);
  }

  @Override
  public void makeCorrectionsInProperties() {
    // This override changes no round rect property. The looked-up root is not applied to anything.
    getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
  }
}
