/*
 * Holds a compound object's stored settings: its children's properties under the JSON key
 * "objects_list" and an integer draw mode under "draw_mode".
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class CompoundObjectProperties extends UccwObjectProperties {

    private List<UccwObjectProperties> objectPropertiesList;

    /**
     * Draw mode codes kept as plain ints; the editor offers exactly these two values.
     */
    public interface DrawMode{
        public static final int INDEPENDENT = 0;
        public static final int CASCADE = 1;
    }

    private int drawMode;

    /**
     * A record missing either key keeps these defaults: INDEPENDENT and an empty child list.
     */
    public CompoundObjectProperties() {
        drawMode = DrawMode.INDEPENDENT;
        objectPropertiesList = new ArrayList<UccwObjectProperties>();
    }

    @JsonProperty("objects_list")
    public List<UccwObjectProperties> getObjectPropertiesList() {
        return objectPropertiesList;
    }

    @JsonProperty("objects_list")
    public void setObjectPropertiesList(List<UccwObjectProperties> objectPropertiesList) {
        this.objectPropertiesList = objectPropertiesList;
    }

    @JsonProperty("draw_mode")
    public int getDrawMode() {
        return drawMode;
    }

    @JsonProperty("draw_mode")
    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }
}
