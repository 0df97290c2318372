/*
 * Exposes the global tutorial-detail action from this screen by delegating to
 * NavGraphEditorXmlDirections, which builds the action from the tutorial id and title.
 */
package in.obbelio.customwidget.ui_new.fragments.help;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.NavGraphEditorXmlDirections;

@SuppressWarnings("unused")
public class TutorialDetailFragmentDirections {
  public TutorialDetailFragmentDirections() {
  }

  @NonNull
  public static NavGraphEditorXmlDirections.ActionGlobalTutorialDetailFragment actionGlobalTutorialDetailFragment(int tutorialId,
      @NonNull String title) {
    return NavGraphEditorXmlDirections.actionGlobalTutorialDetailFragment(tutorialId, title);
  }
}
