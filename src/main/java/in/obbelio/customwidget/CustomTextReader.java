/*
 * Returns one line of a text file, counted from 1, by opening it through FileIO, skipping the
 * lines before it and reading the next one. A line number above maxLine, a read error or a line
 * past the end of the file all give an empty string, so callers never get null.
 */
package in.obbelio.customwidget;

import in.obbelio.customwidget.file_io.FileIO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CustomTextReader {

	private String filePath;
	private int maxLine;

	public CustomTextReader(String filePath, int maxLine) {
		this.filePath = filePath;
		this.maxLine = maxLine;
	}

	public String readCustomTextFile(int lineNumber) {

		String currentReadLine = null;

		BufferedReader reader = null;

		final String message = "CustomTextReader.readCustomTextFile() : "
				+ filePath;

		// Checked before the file is opened, so a line above maxLine costs no I/O.
		if (lineNumber > maxLine)
			return ("");
		FileIO mFileIO = new FileIO();
		try {

			reader = new BufferedReader(new InputStreamReader(
					mFileIO.getInputStreamFor(filePath)));

			// Logic to read a particular line
			int i = 1;

			while (i < lineNumber) {

				reader.readLine();
				i++;
			}

			currentReadLine = reader.readLine();

		} catch (IOException e) {

			currentReadLine = null;
		} finally {

			// reader stays null if opening the stream throws, so close is only tried on a reader
			// that was made.
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
				}

		}
		if (currentReadLine == null)
			return ("");
		return currentReadLine;
	}

}
