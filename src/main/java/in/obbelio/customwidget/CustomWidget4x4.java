/*
 * Subclasses CustomWidget1x1 unchanged, so it behaves exactly like that provider.
 */
package in.obbelio.customwidget;

public class CustomWidget4x4 extends CustomWidget1x1 {

}
