/*
 * Reads a shadow's radius, x offset, y offset and color out of an Android Bundle and keeps them as
 * boxed values in one map, which the typed getters unbox. fromBundle is the only place that fills
 * the map, so an instance is meant to be obtained through it. equals, hashCode and toString all
 * read through the same getters.
 */
package in.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShapeShadowFragmentArgs implements NavArgs {
    /**
     * Keys are "radius", "dx", "dy" (boxed as Float) and "color" (boxed as Integer); a getter
     * whose key is absent unboxes null and throws NullPointerException, as happens on a directly
     * constructed instance.
     */
    public final HashMap values = new HashMap();

    /**
     * Checks keys in the order radius, dx, dy, color and throws IllegalArgumentException naming
     * the first one missing, so an instance is returned only when all four are present.
     */
    @NonNull
    public static ShapeShadowFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ShapeShadowFragmentArgs shapeShadowFragmentArgs = new ShapeShadowFragmentArgs();
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(ShapeShadowFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("radius")) {
            throw new IllegalArgumentException("Required argument \"radius\" is missing and does not have an android:defaultValue");
        }
        // getFloat returns the stored value, and autoboxing turns it into a Float that getRadius
        // later casts back.
        float radius = bundle.getFloat("radius");
        HashMap hashMap = shapeShadowFragmentArgs.values;
        hashMap.put("radius", radius);
        if (!bundle.containsKey("dx")) {
            throw new IllegalArgumentException("Required argument \"dx\" is missing and does not have an android:defaultValue");
        }
        float dx = bundle.getFloat("dx");
        hashMap.put("dx", dx);
        if (!bundle.containsKey("dy")) {
            throw new IllegalArgumentException("Required argument \"dy\" is missing and does not have an android:defaultValue");
        }
        float dy = bundle.getFloat("dy");
        hashMap.put("dy", dy);
        if (!bundle.containsKey("color")) {
            throw new IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue");
        }
        int color = bundle.getInt("color");
        hashMap.put("color", color);
        return shapeShadowFragmentArgs;
    }

    public int getColor() {
        return (Integer) this.values.get("color");
    }

    public float getDx() {
        return (Float) this.values.get("dx");
    }

    public float getDy() {
        return (Float) this.values.get("dy");

    }

    public float getRadius() {
        return (Float) this.values.get("radius");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ShapeShadowFragmentArgs shapeShadowFragmentArgs = (ShapeShadowFragmentArgs) obj;
            // Each field is compared by presence first and then by value, so two instances built
            // by fromBundle compare all four values.
            if (this.values.containsKey("radius") != shapeShadowFragmentArgs.values.containsKey("radius")) {
                return false;
            }
            // Float.compare treats 0.0f and -0.0f as different and NaN as equal to NaN, which
            // matches the bit-based hashCode.
            if (Float.compare(shapeShadowFragmentArgs.getRadius(), getRadius()) != 0) {
                return false;
            }
            if (this.values.containsKey("dx") != shapeShadowFragmentArgs.values.containsKey("dx")) {
                return false;
            }
            if (Float.compare(shapeShadowFragmentArgs.getDx(), getDx()) != 0) {
                return false;
            }
            if (this.values.containsKey("dy") != shapeShadowFragmentArgs.values.containsKey("dy")) {
                return false;
            }
            if (Float.compare(shapeShadowFragmentArgs.getDy(), getDy()) != 0) {
                return false;
            }
            if (this.values.containsKey("color") != shapeShadowFragmentArgs.values.containsKey("color")) {
                return false;
            }
            if (getColor() != shapeShadowFragmentArgs.getColor()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses raw float bits so equal objects hash alike; with all floats 0.0f and color 0 it
        // gives ((31*31)*31)*31 = 923521.
        return ((((((Float.floatToIntBits(getRadius()) + 31) * 31) + Float.floatToIntBits(getDx())) * 31) + Float.floatToIntBits(getDy())) * 31) + getColor();
    }

    @Override
    public String toString() {
        return "ShapeShadowFragmentArgs{radius=" + getRadius() + ", dx=" + getDx() + ", dy=" + getDy() + ", color=" + getColor() + "}";
    }

    public static final class Builder {
    }
}
