/*
 * Declares an empty class with no fields, methods or supertype.
 */
package in.obbelio.customwidget.object;

public class NewTextObject{
}
