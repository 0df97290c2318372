/*
 * Holds the serializable settings of a text widget object: size, color, text provider, literal
 * text, prefix, suffix, shadow, case, font and alignment. Each value sits behind a getter/setter
 * pair that Jackson maps to a snake_case JSON key. TextObjectPropertiesHelper reads these values
 * to build the displayed string and set up a TextPaint. It also uses the alpha, position and angle
 * inherited from UccwObjectProperties. Subclasses change the defaults and add fields.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw_model.new_model.helper.Font;
import in.obbelio.customwidget.uccw_model.new_model.helper.Shadow;
import in.obbelio.customwidget.uccw_model.new_model.helper.TextAlignment;
import in.obbelio.customwidget.uccw_model.new_model.helper.TextCase;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;

public class TextObjectProperties extends UccwObjectProperties {
    private int mSize = 30;

    /**
     * Packed ARGB int; the helper overrides its alpha channel with the object's alpha when it sets
     * up the paint.
     */
    private int mColor = Color.parseColor("#444444");
    @NonNull
    private TextProviderInfo mTextProvider = new TextProviderInfo(0, null);

    /**
     * Literal text passed to the text provider factory along with the provider info when the
     * display text is built.
     */
    private String mText = "";

    /**
     * Prefix and suffix default to empty strings. The helper skips either one when it is null, and
     * adds them around the cased text without changing their case.
     */
    private String mPrefix = "";

    private String mSuffix = "";

    private Shadow mShadow= new Shadow();

    private TextCase mTextCase = new TextCase();

    private Font mFont = Font.empty();

    private TextAlignment mTextAlignment = new TextAlignment();

    public TextObjectProperties() {
    }

    @JsonProperty("color")
    public int getColor() {
        return mColor;
    }

    @JsonProperty("color")
    public void setColor(int color) {
        mColor = color;
    }

    @JsonProperty("font")
    public Font getFont() {
        return mFont;
    }

    @JsonProperty("font")
    public void setFont(Font font) {
        mFont = font;
    }

    @JsonProperty("prefix")
    public String getPrefix() {
        return mPrefix;
    }

    @JsonProperty("prefix")
    public void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    @JsonProperty("shadow")
    public Shadow getShadow() {
        return mShadow;
    }

    @JsonProperty("shadow")
    public void setShadow(Shadow shadow) {
        mShadow = shadow;
    }

    @JsonProperty("size")
    public int getSize() {
        return mSize;
    }

    @JsonProperty("size")
    public void setSize(int size) {
        mSize = size;
    }

    @JsonProperty("suffix")
    public String getSuffix() {
        return mSuffix;
    }

    @JsonProperty("suffix")
    public void setSuffix(String suffix) {
        mSuffix = suffix;
    }

    @JsonProperty("text")
    public String getText() {
        return mText;
    }

    @JsonProperty("text")
    public void setText(String text) {
        mText = text;
    }

    @JsonProperty("text_alignment")
    public TextAlignment getTextAlignment() {
        return mTextAlignment;
    }

    @JsonProperty("text_alignment")
    public void setTextAlignment(TextAlignment textAlignment) {
        mTextAlignment = textAlignment;
    }

    @JsonProperty("text_case")
    public TextCase getTextCase() {
        return mTextCase;
    }

    @JsonProperty("text_case")
    public void setTextCase(TextCase textCase) {
        mTextCase = textCase;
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

    @Override
    public String toString() {
        return super.toString() +
                "TextObjectProperties{" +
                "mSize=" + mSize +
                ", mColor=" + mColor +
                ", mTextProvider=" + mTextProvider +
                ", mText='" + mText + '\'' +
                ", mPrefix='" + mPrefix + '\'' +
                ", mSuffix='" + mSuffix + '\'' +
                ", mShadow=" + mShadow +
                ", mTextCase=" + mTextCase +
                ", mTypeface='" + mFont + '\'' +
                ", mTextAlignment=" + mTextAlignment +
                '}';
    }

    @Override
    public boolean isPositionAlignEnabled() {
        return true;
    }
}
