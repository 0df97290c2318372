/*
 * Holds a navigation action whose id is R.id.actionGlobalTutorialDetailFragment; its equals method
 * accepts the same instance and rejects null or any object of another class.
 */
package in.obbelio.customwidget;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

public class NavGraphDirections {

  public static class ActionGlobalTutorialDetailFragment implements NavDirections {
    @Override
    @NonNull
    public Bundle getArguments() {
      new Bundle();
      throw null;
    }

    @Override
    public int getActionId() {
      return R.id.actionGlobalTutorialDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass is compared instead of using instanceof, so an instance of a subclass never
      // counts as equal here.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalTutorialDetailFragment that = (ActionGlobalTutorialDetailFragment) object;
      throw null;
    }

    @Override
    public int hashCode() {
      throw null;
    }

    @Override
    public String toString() {
      throw null;
    }
  }
}
