/*
 * Reads four required shadow settings out of a navigation argument Bundle and keeps them in a map:
 * radius, dx and dy as floats, and color as an int. fromBundle fills the map in one pass and fails
 * at the first missing key, so every instance it returns holds all four entries. The getters,
 * equals, hashCode and toString all read back through that map.
 */
package in.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TextShadowFragmentArgs implements NavArgs {
  /**
   * Keys are the four argument names, and values are the boxed Float or Integer stored by
   * fromBundle; the map is public and can be changed from outside.
   */
  public final HashMap arguments = new HashMap();

  @NonNull
  public static TextShadowFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TextShadowFragmentArgs __result = new TextShadowFragmentArgs();
    bundle.setClassLoader(TextShadowFragmentArgs.class.getClassLoader());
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

  public float getRadius() {
    // The cast unboxes the stored value, so an instance made with the plain constructor rather
    // than fromBundle has no entry here and throws NullPointerException.
    return (float) arguments.get("radius");
  }

  public float getDx() {
    return (float) arguments.get("dx");
  }

  public float getDy() {
    return (float) arguments.get("dy");
  }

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
    TextShadowFragmentArgs that = (TextShadowFragmentArgs) object;
    if (arguments.containsKey("radius") != that.arguments.containsKey("radius")) {
      return false;
    }
    // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which agrees with
    // the floatToIntBits values used in hashCode.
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
    // With all four values zero, floatToIntBits adds 0 at each step, so result goes 31, 961,
    // 29791, 923521; larger values wrap silently on int overflow.
    result = 31 * result + (Float.floatToIntBits(getRadius()));
    result = 31 * result + (Float.floatToIntBits(getDx()));
    result = 31 * result + (Float.floatToIntBits(getDy()));
    result = 31 * result + getColor();
    return result;
  }

  @Override
  public String toString() {
    return "TextShadowFragmentArgs{"
        + "radius=" + getRadius()
        + ", dx=" + getDx()
        + ", dy=" + getDy()
        + ", color=" + getColor()
        + "}";
  }

  /**
   * Declares no members, so it offers no way to set or build the arguments.
   */
  public static class Builder {
  }
}
