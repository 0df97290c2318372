/*
 * Holds shadow settings as plain public fields with the JSON keys "radius", "dx", "dy" and
 * "color"; a new instance has zero radius, zero offsets and a gray colour.
 */
package in.obbelio.customwidget.uccw_model.new_model.helper;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Shadow {
    public float radius = 0;
    public float dx = 0, dy = 0;
    /**
     * Packed ARGB int as used by android.graphics.Color, so Color.GRAY stays in place when JSON
     * omits "color".
     */
    public int color = Color.GRAY;

    public Shadow(){}

    @JsonProperty("color")
    public int getColor() {
        return color;
    }

    @JsonProperty("color")
    public void setColor(int color) {
        this.color = color;
    }

    @JsonProperty("dx")
    public float getDx() {
        return dx;
    }

    @JsonProperty("dx")
    public void setDx(float dx) {
        this.dx = dx;
    }

    @JsonProperty("dy")
    public float getDy() {
        return dy;
    }

    @JsonProperty("dy")
    public void setDy(float dy) {
        this.dy = dy;
    }

    @JsonProperty("radius")
    public float getRadius() {
        return radius;
    }

    @JsonProperty("radius")
    public void setRadius(float radius) {
        this.radius = radius;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints all four fields, e.g. a new instance gives Shadow{radius=0.0, dx=0.0, dy=0.0,
        // color=-7829368}.
        return "Shadow{" +
                "radius=" + radius +
                ", dx=" + dx +
                ", dy=" + dy +
                ", color=" + color +
                '}';
    }
}
