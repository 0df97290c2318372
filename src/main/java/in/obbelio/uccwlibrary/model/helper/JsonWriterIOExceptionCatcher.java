/*
 * Runs a subclass's write task, printing any IOException rather than throwing it. The finally
 * block then closes the writer if it is non-null, whether the task finished or failed.
 */
package in.obbelio.uccwlibrary.model.helper;

import in.obbelio.uccwlibrary.json.JsonWriter;

import java.io.IOException;

public abstract class JsonWriterIOExceptionCatcher {
	private JsonWriter writer;

	public JsonWriterIOExceptionCatcher(JsonWriter writer) {
		this.writer = writer;
	}
	
	public void catchWriterException() {
		try {
			taskToCatch();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Put the JSON writes here. catchWriterException closes the writer as soon as this returns or
	 * throws, so the writer cannot be used after that.
	 */
	public abstract void taskToCatch() throws IOException;
}
