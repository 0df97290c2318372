/*
 * Holds a drop shadow's x/y offset, blur radius and color, with chainable setters, value-based
 * equals/hashCode and copying. JSON reading, writing and toString all go through an
 * ObjectShadowJsonManager bound to this instance. That manager reads and writes through the same
 * getters and setters, so readJson changes this shadow in place.
 */
package in.obbelio.uccwlibrary.model.helper;

import android.graphics.Color;

import in.obbelio.uccwlibrary.json.JsonReader;
import in.obbelio.uccwlibrary.json.JsonWriter;
import in.obbelio.uccwlibrary.model.Copyable;
import in.obbelio.uccwlibrary.model.Jsonable;
import in.obbelio.uccwlibrary.model.objects.JsonManager;

import java.io.IOException;

public class ObjectShadow implements Copyable, Jsonable {

	private float radius;

	private int dx;

	private int dy;

	private int color;

	private JsonManager jsonManager;

	/**
	 * The default is no offset and no blur, in gray.
	 */
	public ObjectShadow() {
		this(0, 0, 0, Color.GRAY);
	}

	public ObjectShadow(int dx, int dy, float radius, int color) {
		this.radius = radius;
		this.dx = dx;
		this.dy = dy;
		this.color = color;
		// The manager keeps a reference to this object, so each shadow needs its own manager.
		jsonManager = new ObjectShadowJsonManager(this);
	}

	@Override
	public String toString() {
		return jsonManager.string();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + color;
		result = prime * result + dx;
		result = prime * result + dy;
		// Radius is hashed by its bit pattern, the same way equals compares it, so equal shadows
		// always hash alike.
		result = prime * result + Float.floatToIntBits(radius);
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
		ObjectShadow other = (ObjectShadow) obj;
		if (color != other.color) {
			return false;
		}
		if (dx != other.dx) {
			return false;
		}
		if (dy != other.dy) {
			return false;
		}
		// Comparing bits makes NaN equal to NaN and 0.0f unequal to -0.0f, which keeps equals
		// consistent with hashCode.
		if (Float.floatToIntBits(radius) != Float.floatToIntBits(other.radius)) {
			return false;
		}
		return true;
	}

	public float radius() {
		return radius;
	}

	/**
	 * Setters return this so calls chain, as in setDx(2).setDy(2).setRadius(3f).
	 */
	public ObjectShadow setRadius(float radius) {
		this.radius = radius;
		return this;
	}

	public int dx() {
		return dx;
	}

	public ObjectShadow setDx(int dx) {
		this.dx = dx;
		return this;
	}

	public int dy() {
		return dy;
	}

	public ObjectShadow setDy(int dy) {
		this.dy = dy;
		return this;
	}

	public int color() {
		return color;
	}

	public ObjectShadow setColor(int color) {
		this.color = color;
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
		// The constructor gives the copy a fresh manager, so readJson on the copy never writes
		// into the original.
		return new ObjectShadow(dx, dy, radius, color);
	}

}
