/*
 * Serialises a Position's x and y as a two-field JSON object. Reading assigns the fields directly,
 * accepts the keys in any order and leaves a missing key's field unchanged.
 */
package in.obbelio.uccwlibrary.model.helper;

import in.obbelio.uccwlibrary.json.JsonReader;
import in.obbelio.uccwlibrary.json.JsonWriter;
import in.obbelio.uccwlibrary.model.objects.JsonManager;

import java.io.IOException;

public class PositionJsonManager extends JsonManager {

	Position position;

	PositionJsonManager(Position position) {
		this.position = position;
	}

	@Override
	public void saveJson(JsonWriter writer) throws IOException {
		writer.beginObject();
		writer.name("x").value(position.x);
		writer.name("y").value(position.y);
		writer.endObject();
	}

	@Override
	public void readJson(JsonReader reader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("x")) {
				position.x = reader.nextInt();
			} else if (name.equals("y")) {
				position.y = reader.nextInt();
			} else {
				// Skipping unknown values keeps the reader aligned on the next name until hasNext
				// reports the end of the object.
				reader.skipValue();
			}
		}
		reader.endObject();
	}

}
