/*
 * Fills an OldWidgetInfo from a UTF-8 JSON stream by delegating the parsing to its
 * readJsonUObjects method.
 */
package in.obbelio.customwidget.object;

import in.obbelio.utility.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UObjectReader {

    public boolean readJsonStreamIntoWidgetInfo(InputStream in,
                                                      OldWidgetInfo widgetInfo) throws IOException {
        // A null stream returns false without touching widgetInfo; true only means parsing ended
        // without an exception, because errors propagate.
        if (in == null) {
            return false;
        }
        JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
        try {
            widgetInfo.readJsonUObjects(reader);
        } finally {
            reader.close();
        }
        return true;
    }
}
