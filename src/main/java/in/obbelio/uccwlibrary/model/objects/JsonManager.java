/*
 * Base for the per-model JSON serialisers. string() renders the subclass's own saveJson output
 * through a JsonableStringHelper built around this manager.
 */
package in.obbelio.uccwlibrary.model.objects;

import in.obbelio.uccwlibrary.model.Jsonable;
import in.obbelio.uccwlibrary.model.JsonableStringHelper;

public abstract class JsonManager implements Jsonable {

	private JsonableStringHelper stringHelper;

	public JsonManager() {
		stringHelper = new JsonableStringHelper(this);
	}

	public String string() {
		return stringHelper.jsonToString();
	}
}
