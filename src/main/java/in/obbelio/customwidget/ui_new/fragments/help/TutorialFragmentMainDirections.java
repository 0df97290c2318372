/*
 * Holds no navigation actions; only a public no-argument constructor is declared.
 */
package in.obbelio.customwidget.ui_new.fragments.help;

@SuppressWarnings("unused")
public class TutorialFragmentMainDirections {
  public TutorialFragmentMainDirections() {
  }
}
