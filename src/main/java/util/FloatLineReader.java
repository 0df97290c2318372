/*
 * Reads one line and parses it as a float. A malformed line throws NumberFormatException, and end
 * of stream throws NullPointerException.
 */
package util;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads the next line of an oldest-format skin file as a decimal number.
 */
public class FloatLineReader {

    public static float readFloat(BufferedReader bufferedReader) throws IOException {
        return Float.valueOf(bufferedReader.readLine());
    }
}
