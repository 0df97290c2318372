/*
 * Adds a wrap width and a line limit to the plain text settings, defaulting to 480 and 5. It
 * extends equality, hashing and printing to cover both new fields.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class TextObjectMultilineProperties extends TextObjectProperties {

    private int mTextWidth = 480;

    private int mMaxLines = 5;

    @JsonProperty("max_lines")
    public int getMaxLines() {
        return mMaxLines;
    }

    @JsonProperty("max_lines")
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
    }

    @JsonProperty("text_width")
    public int getTextWidth() {
        return mTextWidth;
    }

    @JsonProperty("text_width")
    public void setTextWidth(int textWidth) {
        mTextWidth = textWidth;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == null) return false;
        if (other == this) return true;
        // Exact class comparison keeps a subclass instance from equaling this one, so equals stays
        // symmetric.
        if (other.getClass() != getClass()) {
            return false;
        }
        TextObjectMultilineProperties rhs = ((TextObjectMultilineProperties) other);
        // The parent's equals result is folded in first, so two objects match only when the
        // inherited fields and both new fields all agree.
        return new EqualsBuilder()
                .appendSuper(super.equals(other))
                .append(mTextWidth, rhs.mTextWidth)
                .append(mMaxLines, rhs.mMaxLines)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects give equal hash codes.
        return new HashCodeBuilder()
                .appendSuper(super.hashCode())
                .append(mTextWidth)
                .append(mMaxLines)
                .toHashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // Appends this class's two fields after the parent's text.
        return super.toString() +
                "TextObjectMultilineProperties{" +
                "mTextWidth=" + mTextWidth +
                ", mMaxLines=" + mMaxLines +
                '}';
    }
}
