/*
 * Horizontal text alignment stored as one int code under the JSON key "align", where 0 is left, 1
 * is center and 2 is right. New instances start left-aligned.
 */
package in.obbelio.customwidget.uccw.new_model.helper;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TextAlignment {
    public static final int LEFT_ALIGN = 0;
    public static final int CENTER_ALIGN = 1;
    public static final int RIGHT_ALIGN = 2;
    private int align = LEFT_ALIGN;

    @JsonProperty("align")
    public int getAlign() {
        return align;
    }

    @JsonProperty("align")
    public void setAlign(int align) {
        this.align = align;
    }

    @Override
    @NonNull
    public String toString() {
        return "TextAlignment{" +
                "align=" + align +
                '}';
    }
}
