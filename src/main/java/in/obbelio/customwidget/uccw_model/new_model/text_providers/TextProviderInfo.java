/*
 * Records which text provider a widget text uses, plus two custom text file names, as a Jackson
 * bean with the JSON keys id, file and lockedSkinFile.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TextProviderInfo {

    public int providerId;
    public String customTextFile;
    public String lockedSkinCustomTextFile;

    /**
     * The no-argument constructor lets Jackson create the object before it calls the setters.
     */
    public TextProviderInfo() {
    }

    public TextProviderInfo(int providerId, String customTextFile) {
        this.providerId = providerId;
        this.customTextFile = customTextFile;
    }

    /**
     * Replaces a null file name with an empty string and stores it, so after this call the field
     * is non-null and serialization writes an empty string. The setter can still store null again.
     */
    @JsonProperty("file")
    public String getCustomTextFile() {
        if (customTextFile == null) {
            customTextFile = "";
        }
        return customTextFile;
    }

    @JsonProperty("id")
    public int getId() {
        return providerId;
    }

    @JsonProperty("lockedSkinFile")
    public String getLockedSkinCustomTextFile() {
        if (lockedSkinCustomTextFile == null) {
            lockedSkinCustomTextFile = "";
        }
        return lockedSkinCustomTextFile;
    }


    @JsonProperty("file")
    public void setCustomTextFile(String customTextFile) {
        this.customTextFile = customTextFile;
    }

    @JsonProperty("id")
    public void setId(int providerId) {
        this.providerId = providerId;
    }

    @JsonProperty("lockedSkinFile")
    public void setLockedSkinCustomTextFile(String lockedSkinCustomTextFile) {
        this.lockedSkinCustomTextFile = lockedSkinCustomTextFile;
    }

}
