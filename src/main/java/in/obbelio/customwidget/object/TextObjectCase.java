/*
 * Holds one case id and applies it to strings: 1 lowercases, 2 uppercases, and any other value,
 * including 0, returns the text as given. The id is saved to JSON and read back as a nested object
 * with one field.
 */
package in.obbelio.customwidget.object;

import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonWriter;

import java.io.IOException;

public class TextObjectCase implements ITextCase, ReadWriteJson {
	public static final int NONE = 0;
	public static final int LOWERCASE = 1;
	public static final int UPPERCASE = 2;

	private int textCase;

	TextObjectCase() {
		textCase = NONE;
	}

	@Override
	public int getTextCase() {
		return textCase;
	}

	@Override
	public void setTextCase(int textCaseId) {
		textCase = textCaseId;
	}

	@Override
	public String convertTextCase(String text) {
		// toLowerCase and toUpperCase with no argument use the default locale.
		switch (textCase) {
		case LOWERCASE:
			text = text.toLowerCase();
			break;
		case UPPERCASE:
			text = text.toUpperCase();
		}
		return text;
	}

	@Override
	public void writeJson(JsonWriter jsonWriter) throws IOException {
		jsonWriter.beginObject();
		jsonWriter.name("mTextCase").value(textCase);
		jsonWriter.endObject();
	}

	@Override
	public void readJson(JsonReader reader) throws IOException {
		reader.beginObject();
		// Only mTextCase is read and other names are skipped, so extra fields in the object do not
		// stop loading.
		while (reader.hasNext()) {
			if (reader.nextName().equals("mTextCase"))
				textCase = reader.nextInt();
			else
				reader.skipValue();
		}
		reader.endObject();		
	}

	@Override
	public void readJson(JsonReader reader, String name) {}

}
