/*
 * Declares an empty class with no fields or methods.
 */
package in.obbelio.customwidget.fragments_uccw_new;

public class TextObjectPropertiesHelper {
}
