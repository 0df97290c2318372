/*
 * Declares an empty public class with no fields or methods.
 */
package in.obbelio.customwidget.object;

public class CustomTextValuesGetter {

}
