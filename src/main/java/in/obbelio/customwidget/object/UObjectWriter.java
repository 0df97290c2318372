/*
 * Writes an OldWidgetInfo's elements as UTF-8 JSON through its writeJsonUObjects method.
 */
package in.obbelio.customwidget.object;

import in.obbelio.utility.JsonWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class UObjectWriter {

    public void writeJsonStreamForWidgetInfo(OutputStream out, OldWidgetInfo widgetInfo)
            throws IOException {
        JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
        // Set before anything is written, so the two-space indent applies to the whole output.
        writer.setIndent("  ");
        widgetInfo.writeJsonUObjects(writer);
        writer.close();
    }
}
