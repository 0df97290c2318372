/*
 * Abstract type with no fields or methods of its own.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

public abstract class TextProviderMetaData {
}
