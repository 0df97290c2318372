/*
 * Case transform for text, stored as an int code under the JSON key "text_case". getText applies
 * the chosen transform to a given string.
 */
package in.obbelio.customwidget.uccw.new_model.helper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TextCase {
    public static final int NONE = 0;
    public static final int LOWERCASE = 1;
    public static final int UPPERCASE = 2;

    private int textCase = NONE;

    public TextCase() {
    }

    @NonNull
    public static TextCase lowercase() {
        TextCase textCase = new TextCase();
        textCase.setTextCase(LOWERCASE);
        return textCase;
    }

    @NonNull
    public static TextCase uppercase() {
        TextCase textCase = new TextCase();
        textCase.setTextCase(UPPERCASE);
        return textCase;
    }

    @JsonProperty("text_case")
    public int getTextCase() {
        return textCase;
    }

    @JsonProperty("text_case")
    public void setTextCase(int textCase) {
        this.textCase = textCase;
    }

    @Override
    @NonNull
    public String toString() {
        return "TextCase{" +
                "mTextCase=" + textCase +
                '}';
    }

    @Nullable
    public String getText(@Nullable String text) {
        if (text == null)
            return null;
        switch (textCase) {
            case NONE:
                break;
            case UPPERCASE:
                text = text.toUpperCase();
                break;
            case LOWERCASE:
                text = text.toLowerCase();
                break;
            default:
        }
        return text;
    }
}
