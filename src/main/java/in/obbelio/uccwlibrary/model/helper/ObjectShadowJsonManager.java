/*
 * Writes an ObjectShadow as a JSON object with dx, dy, radius and color keys. It reads such an
 * object back into the same shadow through its setters. Keys may appear in any order, and any key
 * missing from the input keeps its current value.
 */
package in.obbelio.uccwlibrary.model.helper;

import in.obbelio.uccwlibrary.json.JsonReader;
import in.obbelio.uccwlibrary.json.JsonToken;
import in.obbelio.uccwlibrary.json.JsonWriter;
import in.obbelio.uccwlibrary.model.objects.JsonManager;
import in.obbelio.uccwlibrary.utility.StringUtil;

import java.io.IOException;

public class ObjectShadowJsonManager extends JsonManager {
	private ObjectShadow shadow;
	public ObjectShadowJsonManager(ObjectShadow shadow) {
		this.shadow = shadow;
	}
	
	@Override
	public void saveJson(JsonWriter writer) throws IOException {
		writer.beginObject();
		writer.name("dx").value(shadow.dx());
		writer.name("dy").value(shadow.dy());

		// The radius is rounded by the StringUtil helper before writing. Reading parses it back
		// from a string with Float.valueOf, so the written form must stay parseable.
		writer.name("radius")
				.value(StringUtil.getFloatRoundedToTwoDecimels(shadow.radius()));
		writer.name("color").value(shadow.color());
		writer.endObject();
		
	}
	
	@Override
	public void readJson(JsonReader reader) throws IOException {
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				if (name.equals("dx")) {
					shadow.setDx(reader.nextInt());
				} else if (name.equals("dy")) {
					shadow.setDy(reader.nextInt());
				} else if (name.equals("radius") && reader.peek() != JsonToken.NULL) {
					try {
						shadow.setRadius(Float.valueOf(reader.nextString()));
					} catch (NumberFormatException e) {
						// Text that cannot be parsed resets the radius to 0 rather than keeping
						// the old value.
						shadow.setRadius(0f);
					}
				} else if (name.equals("color")) {
					shadow.setColor(reader.nextInt());
				} else {
					// Skipping an unknown key's value leaves the reader on the next name, so the
					// loop stays in step.
					reader.skipValue();
				}
			}
			reader.endObject();
	}

}
