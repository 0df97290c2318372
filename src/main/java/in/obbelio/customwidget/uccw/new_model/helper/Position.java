/*
 * Integer x/y coordinate pair that Jackson maps to the JSON keys "x" and "y". UccwHelperFactory
 * builds it through the no-argument constructor and the setters.
 */
package in.obbelio.customwidget.uccw.new_model.helper;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Position {
    private int x;
    private int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Position() {
    }
    @JsonProperty("x")
    public int getX() {
        return x;
    }
    @JsonProperty("x")
    public void setX(int x) {
        this.x = x;
    }
    @JsonProperty("y")
    public int getY() {
        return y;
    }
    @JsonProperty("y")
    public void setY(int y) {
        this.y = y;
    }

    @Override
    @NonNull
    public String toString() {
        return "(" + x + ", " + y + ")";
    }

    @JsonIgnore
    public void setXOffset(int xOffset) {
        this.x += xOffset;
    }

    @JsonIgnore
    public void setYOffset(int yOffset) {
        this.y += yOffset;
    }
}
