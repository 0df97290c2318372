package in.obbelio.customwidget.uccw.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model to store Properties/configuration of an Image
 * <p/>
 * Is actually a container class for the configuration which can be chosen while creating a new
 * image. Holds value of the configuration, and can convert it into json and vice-versa.
 */

public class ImageProperties extends UccwObjectProperties {

    /**
     * The path stays null unless it is set or a subclass assigns it. The scale defaults to 1.0.
     */
    private String path;

    private float scale;

    {
        scale = 1.0f;
    }

    @JsonProperty("path")
    public String getPath() {
        return path;
    }

    @JsonProperty("path")
    public void setPath(String path) {
        this.path = path;
    }

    @JsonProperty("scale")
    public float getScale() {
        return scale;
    }

    @JsonProperty("scale")
    public void setScale(float scale) {
        this.scale = scale;
    }
}
