/*
 * Writes a widget object as a single JSON object holding id, drawing_order, a nested position and
 * a nested format, and reads it back key by key. saveJson and readJson handle the object braces,
 * while write and read handle single fields. That split lets subclasses such as
 * TextObjectJsonManager override write and read to add fields inside the same object. The enabled
 * flag is neither written nor read.
 */
package in.obbelio.uccwlibrary.model.objects;

import in.obbelio.uccwlibrary.json.JsonReader;
import in.obbelio.uccwlibrary.json.JsonWriter;
import in.obbelio.uccwlibrary.model.Formatting;
import in.obbelio.uccwlibrary.model.helper.Position;

import java.io.IOException;

public class WidgetObjectJsonManager extends JsonManager {
	private WidgetObject widgetObject;

	public WidgetObjectJsonManager(WidgetObject widgetObject) {
		this.widgetObject = widgetObject;
	}

	@Override
	public void saveJson(JsonWriter writer) throws IOException {
		writer.beginObject();
		write(writer);
		writer.endObject();
	}
	
	public void write(JsonWriter writer) throws IOException {
		writer.name("id").value(widgetObject.getId());
		writer.name("drawing_order").value(widgetObject.getDrawingOrder());
		writer.name("position");
		widgetObject.getPosition().saveJson(writer);
		writer.name("format");
		widgetObject.getFormatting().saveJson(writer);
	}
	
	@Override
	public void readJson(JsonReader reader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			read(reader, name);
		}
		reader.endObject();
	}
	
	public void read(JsonReader reader, String name) throws IOException {
		if (name.equals("id")) {
			widgetObject.setId(reader.nextInt());
		} else if (name.equals("drawing_order")) {
			widgetObject.setDrawingOrder(reader.nextInt());
		} else if (name.equals("position")) {
			// The position is read into a fresh instance and then copied in by setPosition.
			Position position = new Position();
			position.readJson(reader);
			widgetObject.setPosition(position);
		} else if (name.equals("format")) {
			// Starts from a copy of the current formatting, so format keys missing from the JSON
			// keep their values. The result is stored back because getFormatting hands out a copy.
			Formatting formatting = widgetObject.getFormatting();
			formatting.readJson(reader);
			widgetObject.setFormatting(formatting);
		} else {
			// Unknown keys are skipped so the reader stays aligned on the next name.
			reader.skipValue();
		}
	}
}
