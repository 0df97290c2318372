/*
 * Parses the single uzipFilePath argument from a Bundle into a HashMap keyed by argument name and
 * returns it through getUzipFilePath. A missing key falls back to an empty string, so fromBundle
 * throws only when the key is present with a null value.
 */
package in.obbelio.customwidget.new_ui.fragments.unpack_uzip;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("ALL")
public class UnpackUzipFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static UnpackUzipFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UnpackUzipFragmentArgs __result = new UnpackUzipFragmentArgs();
    bundle.setClassLoader(UnpackUzipFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("uzipFilePath")) {
      String uzipFilePath;
      uzipFilePath = bundle.getString("uzipFilePath");
      // Present-but-null is handled apart from absent: an absent key gets the default below, while
      // an explicit null conflicts with the non-null getter and is rejected.
      if (uzipFilePath == null) {
        throw new IllegalArgumentException("Argument \"uzipFilePath\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("uzipFilePath", uzipFilePath);
    } else {
      // This is the same empty-string default that the picker direction writes when no path was
      // set, so both sides treat the unset case alike.
      __result.arguments.put("uzipFilePath", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUzipFilePath() {
    return (String) arguments.get("uzipFilePath");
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
    UnpackUzipFragmentArgs that = (UnpackUzipFragmentArgs) object;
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
    // With a single argument this reduces to 31 plus the path's String hash; a null path gives 31.
    result = 31 * result + (getUzipFilePath() != null ? getUzipFilePath().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UnpackUzipFragmentArgs{"
        + "uzipFilePath=" + getUzipFilePath()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();
  }
}
