/*
 * Text shadow settings: a blur radius, x and y offsets and an ARGB color. Each is mapped to a JSON
 * key of the same name, so a skin file can store and restore them.
 */
package in.obbelio.customwidget.uccw.new_model.helper;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Shadow{
    /**
     * These are the values used when the JSON leaves a key out: zero radius, zero offsets and
     * Color.GRAY as the color.
     */
    private float radius        = 0;
    private float dx            = 0;
    private float dy            = 0;
    private int   color         = Color.GRAY;

    @JsonProperty("radius")
    public float getRadius() {
        return radius;
    }

    @JsonProperty("radius")
    public void setRadius(float radius) {
        this.radius = radius;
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

    @JsonProperty("color")
    public int getColor() {
        return color;
    }

    @JsonProperty("color")
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    @NonNull
    public String toString() {
        // Lists every field for logging. The color prints as its signed int value, so gray appears
        // as a negative number.
        return "Shadow{" +
                "radius=" + radius +
                ", dx=" + dx +
                ", dy=" + dy +
                ", color=" + color +
                '}';
    }
}
