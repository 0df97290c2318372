/*
 * Reads two required arguments, an int mode and a non-null UccwSkinInfo, out of a Bundle into a
 * HashMap and exposes them through typed getters. fromBundle is the only code shown that fills the
 * map, and equals, hashCode and toString all read the values back through those getters.
 */
package in.obbelio.customwidget.new_ui.fragments.create_uzip;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import in.obbelio.customwidget.uccw_model.UccwSkinInfo;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class CreateUzipFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name, with a boxed Integer under mode and a UccwSkinInfo under skinInfo; a
   * newly constructed instance starts with an empty map.
   */
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static CreateUzipFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CreateUzipFragmentArgs __result = new CreateUzipFragmentArgs();
    // The class loader is set before any read so the Bundle can unmarshal the UccwSkinInfo value,
    // which needs the app's classes rather than the framework's.
    bundle.setClassLoader(CreateUzipFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mode")) {
      int mode;
      mode = bundle.getInt("mode");
      __result.arguments.put("mode", mode);
    } else {
      // mode has no default, so a Bundle without the key is rejected here instead of falling back
      // to getInt's 0.
      throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("skinInfo")) {
      UccwSkinInfo skinInfo;
      // The cast is guarded by this check: the object can only have travelled in a Bundle if its
      // class is Parcelable or Serializable.
      if (Parcelable.class.isAssignableFrom(UccwSkinInfo.class) || Serializable.class.isAssignableFrom(UccwSkinInfo.class)) {
        skinInfo = (UccwSkinInfo) bundle.get("skinInfo");
      } else {
        throw new UnsupportedOperationException(UccwSkinInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is still refused, because getSkinInfo is declared
      // non-null.
      if (skinInfo == null) {
        throw new IllegalArgumentException("Argument \"skinInfo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("skinInfo", skinInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"skinInfo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getMode() {
    // Unboxes the stored Integer; if the map has no mode entry, as on an instance not built by
    // fromBundle, this throws NullPointerException.
    return (int) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public UccwSkinInfo getSkinInfo() {
    return (UccwSkinInfo) arguments.get("skinInfo");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CreateUzipFragmentArgs that = (CreateUzipFragmentArgs) object;
    // Key presence is compared before values, so two instances differ when only one of them holds
    // the argument.
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
      return false;
    }
    if (getMode() != that.getMode()) {
      return false;
    }
    if (arguments.containsKey("skinInfo") != that.arguments.containsKey("skinInfo")) {
      return false;
    }
    if (getSkinInfo() != null ? !getSkinInfo().equals(that.getSkinInfo()) : that.getSkinInfo() != null) {
      return false;
    }
        return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the usual 31-multiplier hash: for mode 2 and a null skin info the result is 31*1+2 =
    // 33, then 31*33+0 = 1023.
    result = 31 * result + getMode();
    result = 31 * result + (getSkinInfo() != null ? getSkinInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CreateUzipFragmentArgs{"
        + "mode=" + getMode()
        + ", skinInfo=" + getSkinInfo()
        + "}";
  }

  public static class Builder {
  }
}
