/*
 * Parses the tutorial detail screen's arguments from a navigation Bundle. fromBundle requires an
 * int tutorialId and a non-null String title, throws IllegalArgumentException otherwise, and
 * stores both values in the arguments map. The typed getters read that map, and equals, hashCode
 * and toString combine the two values through those getters.
 */
package in.obbelio.customwidget.ui_new.fragments.help;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class TutorialDetailFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public TutorialDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TutorialDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TutorialDetailFragmentArgs __result = new TutorialDetailFragmentArgs();
    bundle.setClassLoader(TutorialDetailFragmentArgs.class.getClassLoader());
    // A missing key has no fallback value, so the whole parse fails instead.
    if (bundle.containsKey("tutorialId")) {
      int tutorialId;
      tutorialId = bundle.getInt("tutorialId");
      __result.arguments.put("tutorialId", tutorialId);
    } else {
      throw new IllegalArgumentException("Required argument \"tutorialId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("title")) {
      String title;
      // getString yields null both for an explicit null and for a value of another type, and the
      // check below rejects either case.
      title = bundle.getString("title");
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
    // Unboxes the stored Integer, so calling this on an empty map throws NullPointerException.
    return (int) arguments.get("tutorialId");
  }

  @Override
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
    // tutorialId is compared as an int and title by String.equals, so distinct but equal strings
    // still match.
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
    // Example: tutorialId 3 and title "A" give 31*1+3 = 34, then 31*34+65 = 1119.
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

  public static final class Builder {
  }
}
