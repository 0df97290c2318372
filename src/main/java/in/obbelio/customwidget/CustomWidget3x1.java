/*
 * Subclasses CustomWidget1x1 unchanged, so it behaves exactly like that provider.
 */
package in.obbelio.customwidget;

public class CustomWidget3x1 extends CustomWidget1x1 {

}
