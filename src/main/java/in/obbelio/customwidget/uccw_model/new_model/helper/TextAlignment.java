/*
 * Wraps a single integer alignment code, serialised under the JSON key "align" and left at 0 when
 * the input omits it.
 */
package in.obbelio.customwidget.uccw_model.new_model.helper;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TextAlignment {

    public int align = 0;

    public TextAlignment(){}

    @JsonProperty("align")
    public int getAlign() {
        return align;
    }

    @JsonProperty("align")
    public void setAlign(int align) {
        this.align = align;
    }
    @NonNull
    @Override
    public String toString() {
        return "TextAlignment{" +
                "align=" + align +
                '}';
    }
}
