/*
 * Declares a public class with no fields or methods.
 */
package in.obbelio.customwidget.fragments_uccw;

public class RequestColorIds {
}
