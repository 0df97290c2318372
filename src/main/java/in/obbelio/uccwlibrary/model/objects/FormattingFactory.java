/*
 * Supplies the default Formatting for widget objects, building a new WidgetObjectFormatting on
 * every call.
 */
package in.obbelio.uccwlibrary.model.objects;

import in.obbelio.uccwlibrary.model.Formatting;
import in.obbelio.uccwlibrary.model.WidgetObjectFormatting;

public class FormattingFactory {

	public static Formatting getWidgetObjectFormatting() {
		return new WidgetObjectFormatting();
	}
}
