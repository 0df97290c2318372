/*
 * Holds a width, a height and a float scale, with chainable setters, value equality and copying.
 * JSON I/O and toString go through a SizeJsonManager tied to this instance, which writes through
 * the getters and reads through the setters.
 */
package in.obbelio.uccwlibrary.model.helper;

import in.obbelio.uccwlibrary.json.JsonReader;
import in.obbelio.uccwlibrary.json.JsonWriter;
import in.obbelio.uccwlibrary.model.Copyable;
import in.obbelio.uccwlibrary.model.Jsonable;
import in.obbelio.uccwlibrary.model.objects.JsonManager;

import java.io.IOException;

public class Size implements Copyable, Jsonable {
	private int width;
	private int height;
	private float scale;
	private JsonManager jsonManager;

	/**
	 * The fields keep Java defaults, so a new Size has width 0, height 0 and scale 0.0f until the
	 * setters or readJson change them.
	 */
	public Size() {
		jsonManager = new SizeJsonManager(this);
	}

	@Override
	public String toString() {
		return jsonManager.string();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + height;
		// Scale is hashed by its float bits, matching how equals compares it, so NaN scales are
		// equal to each other while 0.0f and -0.0f are not.
		result = prime * result + Float.floatToIntBits(scale);
		result = prime * result + width;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Size other = (Size) obj;
		if (height != other.height) {
			return false;
		}
		if (Float.floatToIntBits(scale) != Float.floatToIntBits(other.scale)) {
			return false;
		}
		if (width != other.width) {
			return false;
		}
		return true;
	}
	
	public float scale() {
		return scale;
	}
	
	public Size setScale(float scale) {
		this.scale = scale;
		return this;
	}

	public int width() {
		return width;
	}

	public Size setWidth(int width) {
		this.width = width;
		return this;
	}

	public int height() {
		return height;
	}

	public Size setHeight(int height) {
		this.height = height;
		return this;
	}

	@Override
	public void saveJson(JsonWriter writer) throws IOException {
		jsonManager.saveJson(writer);
	}

	@Override
	public void readJson(JsonReader reader) throws IOException {
		jsonManager.readJson(reader);
	}

	@Override
	public Copyable copy() {
		// new Size() builds a separate manager for the copy, so later readJson calls on either
		// object never touch the other.
		return new Size().setWidth(width).setHeight(height).setScale(scale);
	}

}
