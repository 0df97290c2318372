/*
 * Adds an int image source, serialized as image_source with a default of 11, to the image
 * properties. The constructor replaces the inherited null path with an empty string.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ImageDigitsProperties extends ImageProperties {

	private int mSource = 11;

	public ImageDigitsProperties() {
		setPath("");
	}

	@JsonProperty("image_source")
	public int getImageSource() {
		return mSource;
	}

	@JsonProperty("image_source")
	public void setImageSource(int source) {
		this.mSource = source;
	}
}
