/*
 * Declares an empty integer utility class with no fields or methods.
 */
package in.obbelio.customwidget.util.math_utils;

public class IntegerUtils {
}
