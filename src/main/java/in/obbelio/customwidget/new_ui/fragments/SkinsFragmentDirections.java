/*
 * Defines one navigation action that carries an int mode and a non-null UccwSkinInfo. The
 * constructor stores both in a map. getArguments turns that map into a Bundle, and getActionId
 * gives the resource id the navigator follows. equals, hashCode and toString read the same map
 * through the getters.
 */
package in.obbelio.customwidget.new_ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;

import java.io.Serializable;
import java.util.HashMap;

public class SkinsFragmentDirections {
  public static class ActionSkinsFragmentToCreateUzipFragment implements NavDirections {
    /**
     * Keyed by argument name; the constructor always fills both keys.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionSkinsFragmentToCreateUzipFragment(int mode, @NonNull UccwSkinInfo skinInfo) {
      this.arguments.put("mode", mode);
      // @NonNull is only an annotation, so null is rejected here at runtime. At that point mode
      // has already been put, but no object is returned.
      if (skinInfo == null) {
        throw new IllegalArgumentException("Argument \"skinInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("skinInfo", skinInfo);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are set in the constructor, so these guards always pass.
      if (arguments.containsKey("mode")) {
        int mode = (int) arguments.get("mode");
        __result.putInt("mode", mode);
      }
      if (arguments.containsKey("skinInfo")) {
        UccwSkinInfo skinInfo = (UccwSkinInfo) arguments.get("skinInfo");
        // The choice depends on UccwSkinInfo's declared class, not on the instance. A null value
        // takes the Parcelable branch. If the class is neither Parcelable nor Serializable, the
        // throw happens here when the arguments are built, not at construction.
        if (Parcelable.class.isAssignableFrom(UccwSkinInfo.class) || skinInfo == null) {
          __result.putParcelable("skinInfo", (Parcelable) Parcelable.class.cast(skinInfo));
        } else if (Serializable.class.isAssignableFrom(UccwSkinInfo.class)) {
          __result.putSerializable("skinInfo", (Serializable) Serializable.class.cast(skinInfo));
        } else {
          throw new UnsupportedOperationException(UccwSkinInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_skinsFragment_to_createUzipFragment;
    }

    @SuppressWarnings("unchecked")
    public int getMode() {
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
      ActionSkinsFragmentToCreateUzipFragment that = (ActionSkinsFragmentToCreateUzipFragment) object;
      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      if (getMode() != that.getMode()) {
        return false;
      }
      if (arguments.containsKey("skinInfo") != that.arguments.containsKey("skinInfo")) {
        return false;
      }
      // Null-safe comparison that delegates to UccwSkinInfo.equals.
      if (getSkinInfo() != null ? !getSkinInfo().equals(that.getSkinInfo()) : that.getSkinInfo() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getMode();
      result = 31 * result + (getSkinInfo() != null ? getSkinInfo().hashCode() : 0);
      // The action id is mixed in although equals skips it, since both objects share one class and
      // so one id. Example: mode 1 and skinInfo hash h give 32, then 992+h, then 31*(992+h)+id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSkinsFragmentToCreateUzipFragment(actionId=" + getActionId() + "){"
          + "mode=" + getMode()
          + ", skinInfo=" + getSkinInfo()
          + "}";
    }
  }
}
