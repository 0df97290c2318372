/*
 * Declares an interface with no methods in the skin model package.
 */
package in.obbelio.customwidget.uccw_model;

public interface SkinSaveListener {
}
