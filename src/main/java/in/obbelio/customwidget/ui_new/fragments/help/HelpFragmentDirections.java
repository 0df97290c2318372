/*
 * Contains no navigation actions; the class has only a no-argument constructor.
 */
package in.obbelio.customwidget.ui_new.fragments.help;

@SuppressWarnings("unused")
public class HelpFragmentDirections {
  public HelpFragmentDirections() {
  }
}
