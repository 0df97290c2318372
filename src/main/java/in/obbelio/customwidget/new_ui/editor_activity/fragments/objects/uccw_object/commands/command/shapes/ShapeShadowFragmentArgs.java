/*
 * Reads four required shadow values from a navigation Bundle into one map: radius, dx and dy as
 * floats, and color as an int. A missing key throws before any instance is returned. The typed
 * getters cast entries back out of that map, and equals, hashCode and toString are all built on
 * those getters.
 */
package in.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.shapes;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShapeShadowFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name and filled only by fromBundle. The getters assume every key is present:
   * a missing key makes the unboxing cast throw NullPointerException.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static ShapeShadowFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ShapeShadowFragmentArgs __result = new ShapeShadowFragmentArgs();
    // Points the bundle at this class's class loader before any value is read, so any parcelled
    // contents are unpacked against the app's classes.
    bundle.setClassLoader(ShapeShadowFragmentArgs.class.getClassLoader());
    // Keys are checked in the order radius, dx, dy, color, and the first absent one throws. A
    // bundle lacking both dx and color reports only dx.
    if (bundle.containsKey("radius")) {
      float radius;
      radius = bundle.getFloat("radius");
      __result.arguments.put("radius", radius);
    } else {
      throw new IllegalArgumentException("Required argument \"radius\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("dx")) {
      float dx;
      dx = bundle.getFloat("dx");
      __result.arguments.put("dx", dx);
    } else {
      throw new IllegalArgumentException("Required argument \"dx\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("dy")) {
      float dy;
      dy = bundle.getFloat("dy");
      __result.arguments.put("dy", dy);
    } else {
      throw new IllegalArgumentException("Required argument \"dy\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("color")) {
      int color;
      color = bundle.getInt("color");
      __result.arguments.put("color", color);
    } else {
      throw new IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public float getRadius() {
    // The raw map returns Object, so this cast unboxes the Float stored by fromBundle.
    return (float) arguments.get("radius");
  }

  @SuppressWarnings("unchecked")
  public float getDx() {
    return (float) arguments.get("dx");
  }

  @SuppressWarnings("unchecked")
  public float getDy() {
    return (float) arguments.get("dy");
  }

  @SuppressWarnings("unchecked")
  public int getColor() {
    return (int) arguments.get("color");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ShapeShadowFragmentArgs that = (ShapeShadowFragmentArgs) object;
    // Every instance from fromBundle holds all four keys, so these containsKey checks pass for any
    // two of them.
    if (arguments.containsKey("radius") != that.arguments.containsKey("radius")) {
      return false;
    }
    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This agrees with
    // floatToIntBits in hashCode.
    if (Float.compare(that.getRadius(), getRadius()) != 0) {
      return false;
    }
    if (arguments.containsKey("dx") != that.arguments.containsKey("dx")) {
      return false;
    }
    if (Float.compare(that.getDx(), getDx()) != 0) {
      return false;
    }
    if (arguments.containsKey("dy") != that.arguments.containsKey("dy")) {
      return false;
    }
    if (Float.compare(that.getDy(), getDy()) != 0) {
      return false;
    }
    if (arguments.containsKey("color") != that.arguments.containsKey("color")) {
      return false;
    }
    if (getColor() != that.getColor()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: radius, dx, dy and color all zero give 1, 31, 961, 29791, then 923521.
    result = 31 * result + Float.floatToIntBits(getRadius());
    result = 31 * result + Float.floatToIntBits(getDx());
    result = 31 * result + Float.floatToIntBits(getDy());
    result = 31 * result + getColor();
    return result;
  }

  @Override
  public String toString() {
    return "ShapeShadowFragmentArgs{"
        + "radius=" + getRadius()
        + ", dx=" + getDx()
        + ", dy=" + getDy()
        + ", color=" + getColor()
        + "}";
  }

  /**
   * Builder has no members, so instances come only from fromBundle.
   */
  public static class Builder {
  }
}
