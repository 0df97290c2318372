/*
 * Writes a Size as a JSON object with width, height and a rounded scale. It reads such an object
 * back into the same Size through its setters. Unknown keys are skipped, and missing keys leave
 * their fields as they were.
 */
package in.obbelio.uccwlibrary.model.helper;

import in.obbelio.uccwlibrary.json.JsonReader;
import in.obbelio.uccwlibrary.json.JsonToken;
import in.obbelio.uccwlibrary.json.JsonWriter;
import in.obbelio.uccwlibrary.model.objects.JsonManager;
import in.obbelio.uccwlibrary.utility.StringUtil;

import java.io.IOException;

public class SizeJsonManager extends JsonManager {

	private Size size;

	public SizeJsonManager(Size size) {
		this.size = size;
	}

	@Override
	public void saveJson(JsonWriter writer) throws IOException {
		writer.beginObject();
		writer.name("width").value(size.width());
		writer.name("height").value(size.height());
		// Scale is written through the two-decimal rounding helper. readJson parses it with
		// Float.valueOf on nextString, so that output has to stay in a form Float.valueOf accepts.
		writer.name("scale").value(StringUtil.getFloatRoundedToTwoDecimels(size.scale()));
		writer.endObject();
	}

	@Override
	public void readJson(JsonReader reader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("width")) {
				size.setWidth(reader.nextInt());
			} else if (name.equals("height")) {
				size.setHeight(reader.nextInt());
			} else if (name.equals("scale") && reader.peek() != JsonToken.NULL) {
				try {
					size.setScale(Float.valueOf(reader.nextString()));
				} catch (NumberFormatException e) {
					// an unparsable scale leaves the current one in place
				}
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
	}

}
