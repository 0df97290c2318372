/*
 * Declares a class with no fields or methods of its own.
 */
package in.obbelio.customwidget;

public class HotspotsMakerForAppWidget {
}
