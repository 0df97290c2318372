/*
 * Builds the navigation action to the tutorial detail screen, carrying a tutorial id and a
 * non-null title. The static factory is the only way to create one, and it stores both values in
 * the arguments map. getArguments copies them into a Bundle under the keys tutorialId and title
 * for the navigation library. equals, hashCode and toString use the same two values, and hashCode
 * and toString also use the action id.
 */
package in.obbelio.customwidget;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class NavGraphEditorXmlDirections {
  @NonNull
  public static ActionGlobalTutorialDetailFragment actionGlobalTutorialDetailFragment(
      int tutorialId, @NonNull String title) {
    return new ActionGlobalTutorialDetailFragment(tutorialId, title);
  }

  public static class ActionGlobalTutorialDetailFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    public final HashMap arguments = new HashMap();

    private ActionGlobalTutorialDetailFragment(int tutorialId, @NonNull String title) {
      arguments.put("tutorialId", tutorialId);
      // tutorialId is stored before the null check, but with a null title the object is never
      // returned, so the caller only sees the exception.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      arguments.put("title", title);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String)arguments.get("title");
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Only keys present in the map are copied; the constructor always puts both, so both are
      // always written.
      if (arguments.containsKey("tutorialId")) {
        int tutorialId = (int)arguments.get("tutorialId");
        __outBundle.putInt("tutorialId", tutorialId);
      }
      if (arguments.containsKey("title")) {
        String title = (String)arguments.get("title");
        __outBundle.putString("title", title);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.actionGlobalTutorialDetailFragment;
    }

    @SuppressWarnings("unchecked")
    public int getTutorialId() {
      return (int)arguments.get("tutorialId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalTutorialDetailFragment that = (ActionGlobalTutorialDetailFragment) object;
      // Presence of each key is compared before its value, so two actions match only when they
      // carry the same keys and equal values.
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
      // result starts at 1, so tutorialId 5 gives 31 + 5 = 36; the title hash and then the action
      // id are folded in the same way.
      result = 31 * result + getTutorialId();
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalTutorialDetailFragment(actionId=" + getActionId() + "){"
          + "tutorialId=" + getTutorialId()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
