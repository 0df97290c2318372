/*
 * Extends the base widget-object JSON with a text string and an align value stored as the
 * Paint.Align ordinal. Every other key is passed to the base reader.
 */
package in.obbelio.uccwlibrary.model.objects;

import android.graphics.Paint;

import in.obbelio.uccwlibrary.json.JsonReader;
import in.obbelio.uccwlibrary.json.JsonWriter;

import java.io.IOException;

public class TextObjectJsonManager extends WidgetObjectJsonManager {

	private TextObject textObject;

	public TextObjectJsonManager(TextObject textObject) {
		super(textObject);
		this.textObject = textObject;
	}

	@Override
	public void write(JsonWriter writer) throws IOException {
		super.write(writer);
		writer.name("text").value(textObject.text());
		// The ordinal follows Paint.Align's declaration order, so LEFT, CENTER and RIGHT are
		// stored as 0, 1 and 2.
		writer.name("align").value(textObject.getAlign().ordinal());
	}

	@Override
	public void read(JsonReader reader, String name) throws IOException {
		if (name.equals("text")) {
			textObject.setText(reader.nextString());
		} else if (name.equals("align")) {
			// An ordinal outside 0..2 makes the array lookup throw ArrayIndexOutOfBoundsException.
			textObject.setAlign(Paint.Align.values()[reader.nextInt()]);
		} else {
			super.read(reader, name);
		}
	}

}
