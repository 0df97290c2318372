/*
 * Turns a list of CustomText entries into a JSON array of objects and reads such an array back.
 * Each object has six keys: SKINS_LOADER_ID for the id, name for the id name, and value through
 * value3. Writing and reading use the same key names, so a written list reads back with the same
 * fields in the same order.
 */
package in.obbelio.customwidget.object;

import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class CustomTextJson {

	public void writeJsonStreamForCustomText(OutputStream out,
			java.util.ArrayList<CustomText> customTexts) throws IOException {
		// Both directions wrap the stream as UTF-8, so the two sides agree on encoding.
		JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
		writer.setIndent("  ");
		writeCustomTexts(writer, customTexts);
		writer.close();
	}

	public void writeCustomTexts(JsonWriter writer,
			ArrayList<CustomText> customTexts) throws IOException {

		writer.beginArray();

		for (CustomText customText : customTexts) {
			writer.beginObject();

			writer.name("SKINS_LOADER_ID").value(customText.getId());
			writer.name("name").value(customText.getIdName());
			writer.name("value").value(customText.getValue());
			writer.name("value1").value(customText.getValue1());
			writer.name("value2").value(customText.getValue2());
			writer.name("value3").value(customText.getValue3());

			writer.endObject();
		}

		writer.endArray();
	}

	public ArrayList<CustomText> readJsonStreamForCustomText(InputStream in)
			throws IOException {

		ArrayList<CustomText> customTexts = new ArrayList<CustomText>();

		JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));

		try {
			readCustomTexts(reader, customTexts);
		} catch (IllegalStateException ise) {
			// When reading throws IllegalStateException, anything read so far is dropped and one
			// placeholder entry with id 0 and name error is returned instead; an IOException still
			// propagates once the reader is closed.
			customTexts = new ArrayList<CustomText>();
			customTexts
					.add(new CustomText(0, "error", "",
							"", "", ""));
		} finally {
			reader.close();
		}

		return customTexts;
	}

	public void readCustomTexts(JsonReader reader,
			ArrayList<CustomText> customTexts) throws IOException {

		reader.beginArray();

		while (reader.hasNext()) {

			// Every object starts from these defaults, so a missing key yields id 0 or an empty
			// string.
			int id = 0;
			String idName = "";
			String value = "";
			String value1 = "";
			String value2 = "";
			String value3 = "";

			reader.beginObject();

			while (reader.hasNext()) {

				String name = reader.nextName();
				if (name.equals("SKINS_LOADER_ID")) {
					id = reader.nextInt();
				} else if (name.equals("name")) {
					idName = reader.nextString();
				} else if (name.equals("value")) {
					value = reader.nextString();
				} else if (name.equals("value1")) {
					value1 = reader.nextString();
				} else if (name.equals("value2")) {
					value2 = reader.nextString();
				} else if (name.equals("value3")) {
					value3 = reader.nextString();
				} else {
					// Unknown keys are skipped so that extra fields do not stop parsing.
					reader.skipValue();
				}
			}
			reader.endObject();

			CustomText object = new CustomText(id, idName, value, value1,
					value2, value3);

			customTexts.add(object);
		}
		reader.endArray();
	}

}
