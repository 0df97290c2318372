/*
 * Declares a public interface with no methods, so it serves only as a type.
 */
package in.obbelio.customwidget.fragments_uccw;

public interface SettingsOnClickListener {
}
