/*
 * Holds the settings of a barcode-style range object: one color and two text sizes, each bound to
 * its own JSON key through Jackson on its getter and setter pair.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BarcodeProperties extends RangeObjectProperties {

    private int color;
    private int barcodeProgressTextSize;
    private int barcodeBaseTextSize;

    {
        // The instance initializer runs before any constructor body, so these defaults apply
        // unless JSON or a setter overrides them; by default the progress text is larger than the
        // base text, 120 against 100.
        this.color = Color.parseColor("#7f8c8d");
        this.barcodeProgressTextSize = 120;
        this.barcodeBaseTextSize = 100;
    }

    @JsonProperty("barcode_progress_text_size")
    public int getBarcodeProgressTextSize() {
        return barcodeProgressTextSize;
    }

    @JsonProperty("barcode_progress_text_size")
    public void setBarcodeProgressTextSize(int barcodeProgressTextSize) {
        this.barcodeProgressTextSize = barcodeProgressTextSize;
    }

    @JsonProperty("barcode_base_text_size")
    public int getBarcodeBaseTextSize() {
        return barcodeBaseTextSize;
    }

    @JsonProperty("barcode_base_text_size")
    public void setBarcodeBaseTextSize(int barcodeBaseTextSize) {
        this.barcodeBaseTextSize = barcodeBaseTextSize;
    }

    @JsonProperty("color")
    public int getColor() {
        return color;
    }

    @JsonProperty("color")
    public void setColor(int color) {
        this.color = color;
    }
}
