/*
 * Pulls a required int tutorialId and a required non-null String title from a Bundle into a
 * HashMap keyed by argument name, and serves them through typed getters. equals, hashCode and
 * toString read the values only through those getters, so they rely on both keys being present.
 */
package in.obbelio.customwidget.new_ui.fragments.help;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("ALL")
public class TutorialDetailFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static TutorialDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TutorialDetailFragmentArgs __result = new TutorialDetailFragmentArgs();
    bundle.setClassLoader(TutorialDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tutorialId")) {
      int tutorialId;
      // getInt is reached only after containsKey succeeds, so its fallback of 0 is never used
      // silently for a missing id.
      tutorialId = bundle.getInt("tutorialId");
      __result.arguments.put("tutorialId", tutorialId);
    } else {
      throw new IllegalArgumentException("Required argument \"tutorialId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      // getString returns null both for a stored null and for a value of another type under this
      // key, and this check rejects either case.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  public int getTutorialId() {
    // Unboxes the stored Integer, so calling this on an instance whose map lacks tutorialId throws
    // NullPointerException.
    return (int) arguments.get("tutorialId");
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
    TutorialDetailFragmentArgs that = (TutorialDetailFragmentArgs) object;
    if (arguments.containsKey("tutorialId") != that.arguments.containsKey("tutorialId")) {
      return false;
    }
    if (getTutorialId() != that.getTutorialId()) {
      return false;
    }
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
        return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With tutorialId 4 this step gives 31*1+4 = 35; the title's String hash is then added to
    // 31*35 = 1085.
    result = 31 * result + getTutorialId();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TutorialDetailFragmentArgs{"
        + "tutorialId=" + getTutorialId()
        + ", title=" + getTitle()
        + "}";
  }

  public static class Builder {
  }
}
