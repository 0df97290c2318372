/*
 * Describes a navigation action that carries one optional String, uzipFilePath, to its
 * destination. Values live in a HashMap keyed by argument name, getArguments turns that map into a
 * Bundle for navigation, and the fixed action id enters getActionId, hashCode and toString.
 */
package in.obbelio.customwidget.new_ui.fragments.unpack_uzip;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

@SuppressWarnings("ALL")
public class PickUzipFileFragmentDirections {
  public static class ActionPickUzipFragmentToUnpackUzipFragment2 implements NavDirections {
    /**
     * Starts empty; no code shown here puts uzipFilePath into it, so the path stays unset unless
     * something else writes to this public map.
     */
    public final HashMap arguments = new HashMap();

    public ActionPickUzipFragmentToUnpackUzipFragment2() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUzipFilePath() {
      // Reads the raw map, so while the key is unset this returns null rather than the empty
      // string that getArguments sends.
      return (String) arguments.get("uzipFilePath");
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("uzipFilePath")) {
        String uzipFilePath = (String) arguments.get("uzipFilePath");
        __result.putString("uzipFilePath", uzipFilePath);
      } else {
        // An absent path is sent as an empty string, the same default that
        // UnpackUzipFragmentArgs.fromBundle applies on the receiving side.
        __result.putString("uzipFilePath", "");
      }
      return __result;
    }

    // Navigation action id of this direction
    @Override
    public int getActionId() {
      return 2131296376;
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
      ActionPickUzipFragmentToUnpackUzipFragment2 that = (ActionPickUzipFragmentToUnpackUzipFragment2) object;
      if (arguments.containsKey("uzipFilePath") != that.arguments.containsKey("uzipFilePath")) {
        return false;
      }
      if (getUzipFilePath() != null ? !getUzipFilePath().equals(that.getUzipFilePath()) : that.getUzipFilePath() != null) {
        return false;
      }
          return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getUzipFilePath() != null ? getUzipFilePath().hashCode() : 0);
      // With the path unset: 31*1+0 = 31, then 31*31 + 2131296376 = 961 + 2131296376 = 2131297337,
      // which is still inside int range.
      result = 31 * result + 2131296376;
      return result;
    }

    @Override
    public String toString() {
      return "ActionPickUzipFragmentToUnpackUzipFragment2(actionId=" + 2131296376 + "){"
          + "uzipFilePath=" + getUzipFilePath()
          + "}";
    }
  }
}
