package in.obbelio.customwidget.uccw_model.new_model.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Text case applied to a text.
 * <p> id = 0 : <b>No change</b> - the text is used as provided.
 * <p> id = 1 : lower case.
 * <p> id = 2 : upper case.
 */
public class TextCase {

    public int textCase = 0;

    /**
     * Returns the text converted to this case, or null if the text is null.
     */
    @Nullable
    public String applyCase(@Nullable String text){
        // Null returns before the switch, so no case ever sees null.
        if (text == null)
            return null;
        switch (textCase) {
            // Any unknown code also leaves the text unchanged, the same as 0.
            case 0:
            default:
                return text;
            // toLowerCase and toUpperCase without arguments use the default locale, so results can
            // differ between locales.
            case 1:
                return text.toLowerCase();
            case 2:
                return text.toUpperCase();
        }
    }

    public TextCase() {}

    /**
     * Case:
     * <p>0: Use text as is
     * <p>1: Convert text to lowercase
     * <p>2: Convert text to uppercase
     */
    @JsonProperty("text_case")
    public int getTextCase() {
        return textCase;
    }

    @JsonProperty("text_case")
    public void setTextCase(int textCase) {
        this.textCase = textCase;
    }

    @NonNull
    @Override
    public String toString() {
        return "TextCase{" +
                "mTextCase=" + textCase +
                '}';
    }
}
