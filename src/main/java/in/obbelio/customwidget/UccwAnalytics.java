/*
 * Declares an empty public class with no fields or methods.
 */
package in.obbelio.customwidget;

public class UccwAnalytics {
}
