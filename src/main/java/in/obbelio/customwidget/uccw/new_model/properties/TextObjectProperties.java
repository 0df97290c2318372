/*
 * Styling and content settings for a text object: size, colour, text source, prefix, suffix, case,
 * font, alignment and shadow, stored by Jackson under the keys on each accessor.
 * TextObjectPropertiesHelper.getText builds the displayed string from the provider, text, prefix,
 * case and suffix, and updatePaint copies size, colour, alpha, alignment, font and shadow onto a
 * TextPaint. The constructor gives every field a non-null default, so keys missing from the JSON
 * still leave a value in each field.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.uccw.new_model.helper.Shadow;
import in.obbelio.customwidget.uccw.new_model.helper.TextAlignment;
import in.obbelio.customwidget.uccw.new_model.helper.TextCase;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderInfo;

public class TextObjectProperties extends UccwObjectProperties {

    /**
     * Passed as-is to TextPaint.setTextSize, which takes pixels.
     */
    private int mSize;
    private int mColor;
    @NonNull
    private TextProviderInfo mTextProvider;
    private String mText;
    /**
     * Prefix and suffix go around the cased text unchanged, with no case applied to them; the
     * empty defaults add nothing.
     */
    private String mPrefix;
    private String mSuffix;
    private Shadow mShadow;
    private TextCase mTextCase;
    private Font mTypeface;
    private TextAlignment mTextAlignment;


    public TextObjectProperties(){
        mSize = 30;
        mColor = Color.parseColor("#444444");
        mText = "";
        // Provider code 0 with no custom text file; TextObjectSeriesProperties overwrites this
        // after the constructor runs.
        mTextProvider = new TextProviderInfo(0, null);
        mPrefix = "";
        mSuffix = "";
        mShadow = new Shadow();
        mTextCase = new TextCase();
        mTypeface = Font.defaultFont();
        mTextAlignment = new TextAlignment();
    }

    @JsonProperty("size")
    public int getSize() {
        return mSize;
    }

    @JsonProperty("size")
    public void setSize(int size) {
        mSize = size;
    }

    @JsonProperty("color")
    public int getColor() {
        return mColor;
    }

    @JsonProperty("color")
    public void setColor(int color) {
        mColor = color;
    }

    @JsonProperty("text_provider")
    @NonNull
    public TextProviderInfo getTextProviderInfo() {
        return mTextProvider;
    }

    @JsonProperty("text_provider")
    public void setTextProvider(@NonNull TextProviderInfo textProvider) {
        mTextProvider = textProvider;
    }

    @JsonProperty("prefix")
    public String getPrefix() {
        return mPrefix;
    }

    @JsonProperty("prefix")
    public void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    @JsonProperty("suffix")
    public String getSuffix() {
        return mSuffix;
    }

    @JsonProperty("suffix")
    public void setSuffix(String suffix) {
        mSuffix = suffix;
    }

    @JsonProperty("text_case")
    public TextCase getTextCase() {
        return mTextCase;
    }

    @JsonProperty("text_case")
    public void setTextCase(TextCase textCase) {
        mTextCase = textCase;
    }

    @JsonProperty("font")
    public Font getFont(){
        return mTypeface;
    }

    @JsonProperty("font")
    public void setFont(Font typeface){
        mTypeface = typeface;
    }

    @JsonProperty("text_alignment")
    public TextAlignment getTextAlignment() {
        return mTextAlignment;
    }

    @JsonProperty("text_alignment")
    public void setTextAlignment(TextAlignment textAlignment) {
        mTextAlignment = textAlignment;
    }

    @JsonProperty("shadow")
    public Shadow getShadow() {
        return mShadow;
    }

    @JsonProperty("shadow")
    public void setShadow(Shadow shadow) {
        mShadow = shadow;
    }

    @JsonProperty("text")
    public String getText() {
        return mText;
    }

    @JsonProperty("text")
    public void setText(String text) {
        mText = text;
    }


    @Override
    public String toString() {
        return super.toString() +  "TextObjectProperties{" +
                "mSize=" + mSize +
                ", mColor=" + mColor +
                ", mTextProvider=" + mTextProvider +
                ", mText='" + mText + '\'' +
                ", mPrefix='" + mPrefix + '\'' +
                ", mSuffix='" + mSuffix + '\'' +
                ", mShadow=" + mShadow +
                ", mTextCase=" + mTextCase +
                ", mTypeface='" + mTypeface + '\'' +
                ", mTextAlignment=" + mTextAlignment +
                '}';
    }
}
