/*
 * Declares an empty class defining no fields or methods at all.
 */
package in.obbelio.customwidget.ui_new.fragments;

public class SettingsFragmentDirections {
}
