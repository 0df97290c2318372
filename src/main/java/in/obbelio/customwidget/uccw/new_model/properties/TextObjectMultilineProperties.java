/*
 * Text properties extended with a text width and a maximum line count, with value-based equals and
 * hashCode that combine the parent's result with these two fields.
 */
package in.obbelio.customwidget.uccw.new_model.properties;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class TextObjectMultilineProperties extends TextObjectProperties{

    private int mTextWidth;
    private int mMaxLines;

    public TextObjectMultilineProperties(){
        mTextWidth = 480;
        mMaxLines = 5;
    }

    @JsonProperty("text_width")
    public int getTextWidth() {
        return mTextWidth;
    }

    @JsonProperty("text_width")
    public void setTextWidth(int textWidth) {
        mTextWidth = textWidth;
    }

    @JsonProperty("max_lines")
    public int getMaxLines() {
        return mMaxLines;
    }

    @JsonProperty("max_lines")
    public void setMaxLines(int maxLines) {
        this.mMaxLines = maxLines;
    }


    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) return false;
        if (o == this) return true;
        // Exact class check, so an instance never equals a parent TextObjectProperties or any
        // further subclass, even when all fields match.
        if (o.getClass() != getClass()) return false;

        TextObjectMultilineProperties objectProperties = (TextObjectMultilineProperties) o;

        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(mTextWidth, objectProperties.mTextWidth)
                .append(mMaxLines, objectProperties.mMaxLines)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, on top of the parent hash, which keeps
        // the two methods in step; a field added to equals must be appended here too.
        return new HashCodeBuilder()
                .appendSuper(super.hashCode())
                .append(mTextWidth)
                .append(mMaxLines)
                .toHashCode();
    }

    @Override
    @NonNull
    public String toString() {
        // The parent's string comes first and this class's block follows, so the output reads as
        // the two joined.
        return super.toString() + "TextObjectMultilineProperties{" +
                "mTextWidth=" + mTextWidth +
                ", mMaxLines=" + mMaxLines +
                '}';
    }
}
