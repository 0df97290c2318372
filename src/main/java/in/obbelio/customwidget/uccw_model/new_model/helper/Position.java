/*
 * Holds a mutable integer point whose x and y map to JSON keys of the same names.
 */
package in.obbelio.customwidget.uccw_model.new_model.helper;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Position {
	public int x;
	public int y;

	public Position(){}

	public Position(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	@JsonProperty("x")
	public int getX() {
		return x;
	}
	@JsonProperty("y")
	public int getY() {
		return y;
	}
	@JsonProperty("x")
	public void setX(int x) {
		this.x = x;
	}
	/**
	 * Shifts rather than sets, and is kept out of JSON binding; e.g. x=10 with offset -3 leaves
	 * x=7.
	 */
	@JsonIgnore
	public void setXOffset(int xOffset) {
		this.x = this.x + xOffset;
	}

	@JsonProperty("y")
	public void setY(int y) {
		this.y = y;
	}
	@JsonIgnore
	public void setYOffset(int yOffset) {
		this.y = this.y + yOffset;
	}
	
	@NonNull
	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}	
	
}
