/*
 * Loads the shadow radius, the dx and dy offsets (floats) and the color (int) from a Bundle into a
 * shared map. Typed getters read them back by unboxing. fromBundle demands all four keys and fails
 * on the first one absent. Other instances have an empty map, and getters on an empty map throw
 * NullPointerException, so callers should build through fromBundle. equals, hashCode and toString
 * go through the getters.
 */
package in.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SeriesShadowFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; radius, dx and dy hold Floats, and color holds an Integer.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static SeriesShadowFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SeriesShadowFragmentArgs __result = new SeriesShadowFragmentArgs();
    // Assigns this class's loader to the bundle before its values are read.
    bundle.setClassLoader(SeriesShadowFragmentArgs.class.getClassLoader());
    // The presence test matters because getFloat gives 0.0f for a missing key, which cannot be
    // told apart from a real zero. Absence therefore throws IllegalArgumentException.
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
    // Order of checks is radius, dx, dy, color, so the error always names the earliest missing
    // key.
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
    // Unboxes the stored Float for radius.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SeriesShadowFragmentArgs that = (SeriesShadowFragmentArgs) object;
    if (arguments.containsKey("radius") != that.arguments.containsKey("radius")) {
      return false;
    }
    // Float.compare makes NaN equal NaN and keeps 0.0f apart from -0.0f, the same rule
    // floatToIntBits applies in hashCode.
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
    // Applies the 31-multiplier fold to radius, dx, dy and color in that order, and overflow
    // wraps. Zero everywhere yields 923521.
    int result = 1;
    result = 31 * result + Float.floatToIntBits(getRadius());
    result = 31 * result + Float.floatToIntBits(getDx());
    result = 31 * result + Float.floatToIntBits(getDy());
    result = 31 * result + getColor();
    return result;
  }

  @Override
  public String toString() {
    return "SeriesShadowFragmentArgs{"
        + "radius=" + getRadius()
        + ", dx=" + getDx()
        + ", dy=" + getDy()
        + ", color=" + getColor()
        + "}";
  }

  public static final class Builder {
  }
}
