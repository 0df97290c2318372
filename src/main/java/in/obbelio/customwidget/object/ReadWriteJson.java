package in.obbelio.customwidget.object;

import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonWriter;

import java.io.IOException;

/**
 * Abstracts functions to write to and read from json
 *
 */
public interface ReadWriteJson
{	
	/**
	 * Writes this object to json.
	 * 
	 * @param jsonWriter
	 * @throws IOException
	 */
	public void writeJson(JsonWriter jsonWriter) throws IOException;

	/**
	 * Reads this object from json.
	 * 
	 * @param jsonReader
	 * @throws IOException
	 */
	public void readJson(JsonReader jsonReader) throws IOException;
	
	/**
	 * Reads this object from json.
	 * @param jsonReader
	 * @param containerName Name of the object
	 * @throws IOException
	 */
	public void readJson(JsonReader jsonReader, String containerName) throws IOException;
}
