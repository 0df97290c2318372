/*
 * Carries the launch arguments for a quit dialog as a map holding one int entry, "publisherId",
 * built from an Android Bundle. fromBundle is the only shown code that fills the map. It sets the
 * bundle's class loader, then copies the value or falls back to a default. The getter, equals,
 * hashCode and toString all read that single entry.
 */
package incom.sytatra.firebase.quit_app;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class QuitDialogWithHouseAdsAndGamezopArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static QuitDialogWithHouseAdsAndGamezopArgs fromBundle(@NonNull Bundle bundle) {
    QuitDialogWithHouseAdsAndGamezopArgs __result = new QuitDialogWithHouseAdsAndGamezopArgs();
    bundle.setClassLoader(QuitDialogWithHouseAdsAndGamezopArgs.class.getClassLoader());
    if (bundle.containsKey("publisherId")) {
      int publisherId;
      publisherId = bundle.getInt("publisherId");
      __result.arguments.put("publisherId", publisherId);
    } else {
      // Falls back to 1 when the key is absent, so an instance made by fromBundle always has a
      // publisherId.
      __result.arguments.put("publisherId", 1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPublisherId() {
    return (int) arguments.get("publisherId");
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
    QuitDialogWithHouseAdsAndGamezopArgs that = (QuitDialogWithHouseAdsAndGamezopArgs) object;
    // Key presence is compared before the values, so the unboxing in getPublisherId runs only when
    // both sides agree.
    if (arguments.containsKey("publisherId") != that.arguments.containsKey("publisherId")) {
      return false;
    }
    if (getPublisherId() != that.getPublisherId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With publisherId 1 this gives 31 * 1 + 1 = 32, matching equal instances.
    result = 31 * result + getPublisherId();
    return result;
  }

  @Override
  public String toString() {
    return "QuitDialogWithHouseAdsAndGamezopArgs{"
        + "publisherId=" + getPublisherId()
        + "}";
  }

  public static class Builder {
    public Builder() {
      new HashMap();
    }
  }
}
