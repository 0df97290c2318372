package in.obbelio.customwidget.uccw.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model to store Properties/configuration of an ImageMapping
 * <p/>
 * Is actually a container class for the configuration which can be chosen while creating a new
 * ImageMapping. Holds value of the configuration, and can convert it into json and vice-versa.
 */

public class ImageMappingProperties extends ImageProperties {
    private int imageSource;

    {
        // Default source value, stored under image_source.
        imageSource = 11;
    }

    public ImageMappingProperties() {
        // This runs after the parent constructor, so a mapping starts with an empty path instead
        // of ImageProperties' null.
        setPath("");
    }

    @JsonProperty("image_source")
    public int getImageSource() {
        return imageSource;
    }

    @JsonProperty("image_source")
    public void setImageSource(int imageSource) {
        this.imageSource = imageSource;
    }
}
