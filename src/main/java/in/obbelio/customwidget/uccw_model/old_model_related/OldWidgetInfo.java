/*
 * Holds a skin read from an old format. The constructor only captures the context and the
 * application's shared JSON reader. widgetObjects and version stay null until the reading code
 * assigns them.
 */
package in.obbelio.customwidget.uccw_model.old_model_related;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectReader;

import in.obbelio.customwidget.MyApplication;

/**
 * A skin read in one of the two old formats: its objects, and which format it was stored in
 * ("version_2" for the JSON array, "version_1" for the oldest format).
 */
public class OldWidgetInfo {

    public Context context;
    public ObjectReader objectReader;
    public OldWidgetObject[] widgetObjects;
    /**
     * Null until the reader sets it to one of the two values named above.
     */
    public String version;

    public OldWidgetInfo(Context context) {
        this.context = context;
        this.objectReader = MyApplication.jsonReader;
    }
}
