/*
 * Declares the public interface ColorListener, which has no members.
 */
package in.obbelio.customwidget;

public interface ColorListener {
}
