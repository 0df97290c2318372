/*
 * Declares a minimum and a maximum size, both returned as ints.
 */
package in.obbelio.customwidget.object;

public interface Dimentionable {

	int getMinSize();

	int getMaxSize();

}
