/*
 * Holds the three parts of a skin that are written to and read from JSON: the skin's metadata, the
 * background's properties and the list of every object's properties. Jackson maps them to the keys
 * meta_data, background and objects through the annotated getters and setters. UccwSkin fills one
 * to save or copy a skin and reads one back to rebuild its objects.
 */
package in.obbelio.customwidget.uccw.new_model;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw.new_model.properties.UccwObjectProperties;

import java.util.List;

public class UccwPropertiesCollection implements ProguardObfuscationSafe {
    private UccwSkinMetaData metaData;
    private BackgroundProperties backgroundProperties;
    private List<UccwObjectProperties> objectPropertiesList;

    /**
     * Both the getter and the setter carry the same key, so a saved skin reads back into the same
     * field.
     */
    @JsonProperty
    ("meta_data")
    public UccwSkinMetaData getMetaData() {
        return metaData;
    }

    @JsonProperty
    ("meta_data")
    public void setMetaData(UccwSkinMetaData metaData) {
        this.metaData = metaData;
    }

    @JsonProperty("background")
    public BackgroundProperties getBackgroundProperties() {
        return backgroundProperties;
    }

    @JsonProperty("background")
    public void setBackgroundProperties(BackgroundProperties backgroundProperties) {
        this.backgroundProperties = backgroundProperties;
    }

    @JsonProperty("objects")
    public List<UccwObjectProperties> getObjectPropertiesList() {
        return objectPropertiesList;
    }

    @JsonProperty("objects")
    public void setObjectPropertiesList(List<UccwObjectProperties> objectPropertiesList) {
        this.objectPropertiesList = objectPropertiesList;
    }
}
