/*
 * Reads one line and parses it as an int. Surrounding spaces, a malformed or out-of-range line, or
 * end of stream all throw NumberFormatException.
 */
package util;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads the next line of an oldest-format skin file as a whole number.
 */
public class IntLineReader {

    public static int readInt(BufferedReader bufferedReader) throws IOException {
        return Integer.valueOf(bufferedReader.readLine());
    }
}
