/*
 * Base for skin elements: each holds its skin, a typed properties object and a draw behaviour, and
 * the constructor links that behaviour back to this object. Elements sort by drawing order. Path
 * hooks for rebasing, relocating and listing files default to doing nothing, while resolving paths
 * for local skins must be supplied by every subclass.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.DrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties;

import java.util.ArrayList;
import java.util.List;

public abstract class UccwObject <P extends UccwObjectProperties, D extends DrawBehaviour> implements Comparable{
    public UccwSkin skin;
    public P properties;
    public D drawBehaviour;

    /**
     * drawBehaviour must be non-null; it is linked back only after all three fields are set.
     */
    public UccwObject(UccwSkin skin, P properties, D drawBehaviour) {
        this.skin = skin;
        this.properties = properties;
        this.drawBehaviour = drawBehaviour;
        drawBehaviour.drawObject = this;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        UccwObject<?, ?> that = (UccwObject<?, ?>) o;
        return this.properties.getDrawingOrder() - that.properties.getDrawingOrder();
    }

    public void applyBasePath(final String basePath) {}
    public void relocatePaths(final String path) {}

    public List<String> getFilePaths() {
        return new ArrayList<>(0);
    }

    /**
     * Applies only to text properties whose provider id is 51, blanking the stored text; any other
     * element is left unchanged.
     */
    public void clearPlaceholderText() {
        if(properties instanceof TextObjectProperties &&
                ((TextObjectProperties) properties).getTextProviderInfo().getId()
                == 51) {
            ((TextObjectProperties) properties).setText("");
        }
    }

    /**
     * Default for elements without a text provider; TextObject overrides it to compare against its
     * own provider id.
     */
    public boolean isTextProviderId(int id) {
        return false;
    }

    public abstract void updatePathsToLocalSkin();


}
