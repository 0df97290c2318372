package in.obbelio.customwidget.uccw.new_model.objects.shapes;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.shapes.PolygonDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.properties.shapes.PolygonProperties;

/**
 * An Object which contains all properties needed to draw an Polygon
 * <p>
 * Contains reference to {@link PolygonProperties}
 * </p>
 */
public class PolygonObject extends UccwObject<PolygonProperties, PolygonDrawBehaviour> {

    /**
     * Constructor injection
     */
    public PolygonObject(UccwSkin uccwSkin, PolygonProperties objectProperties,
                         PolygonDrawBehaviour drawBehaviour) {
        // The skin, properties and draw behaviour are passed to UccwObject unchanged.
        super(uccwSkin, objectProperties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {
        // This override changes no polygon property. The looked-up root is not applied to
        // anything.
        getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
    }
}
