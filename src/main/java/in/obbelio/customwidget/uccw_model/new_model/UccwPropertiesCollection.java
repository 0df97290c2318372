/*
 * Acts as the Jackson-mapped root of a saved skin. It groups the background properties, the skin
 * meta-data and the object property list under the JSON keys background, meta_data and objects.
 * Each getter and setter pair carries the same @JsonProperty name, so reading and writing use the
 * same keys. Any key absent from the JSON leaves its field null.
 */
package in.obbelio.customwidget.uccw_model.new_model;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties;

import java.util.List;

public class UccwPropertiesCollection implements ProguardObfuscationSafe {
    private BackgroundProperties mBackgroundProperties;
    private UccwSkinMetaData mMetaData;
    /**
     * List order follows the order of the objects array in the JSON.
     */
    private List<UccwObjectProperties> mObjectPropertiesList;

    @JsonProperty("background")
    public BackgroundProperties getBackgroundProperties() {
        return mBackgroundProperties;
    }

    @JsonProperty("meta_data")
    public UccwSkinMetaData getMetaData() {
        return mMetaData;
    }

    @JsonProperty("objects")
    public List<UccwObjectProperties> getObjectPropertiesList() {
        return mObjectPropertiesList;
    }

    @JsonProperty("background")
    public void setBackgroundProperties(BackgroundProperties backgroundProperties) {
        mBackgroundProperties = backgroundProperties;
    }

    @JsonProperty("meta_data")
    public void setMetaData(UccwSkinMetaData metaData) {
        mMetaData = metaData;
    }

    @JsonProperty("objects")
    public void setObjectPropertiesList(List<UccwObjectProperties> objectPropertiesList) {
        mObjectPropertiesList = objectPropertiesList;
    }
}
