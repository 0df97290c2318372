/*
 * Exposes a static factory that builds the global navigation action to the tutorial detail screen
 * from a tutorial id and a title.
 */
package in.obbelio.customwidget.new_ui.fragments.help;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.NavGraphDirections;

@SuppressWarnings("ALL")
public class TutorialDetailFragmentDirections {
  @NonNull
  public static NavGraphDirections.ActionGlobalTutorialDetailFragment actionGlobalTutorialDetailFragment(
      int tutorialId, @NonNull String title) {
    return new NavGraphDirections.ActionGlobalTutorialDetailFragment(tutorialId, title);
  }
}
