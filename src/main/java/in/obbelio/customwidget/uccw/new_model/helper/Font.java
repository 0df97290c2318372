/*
 * Holds a text font choice as a numeric kind plus a path, which Jackson reads and writes under the
 * JSON keys "type" and "font". Static factories build each kind of font. getLabel and
 * getNormalisedFilePath derive a display name and a file location from the path, and @JsonIgnore
 * keeps both out of the JSON.
 */
package in.obbelio.customwidget.uccw.new_model.helper;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class Font {

    public static final int DEFAULT = 0;
    public static final int APP = 1;
    public static final int CUSTOM = 2;
    /**
     * Kind codes are 0 for DEFAULT, 1 for APP and 2 for CUSTOM. Only CUSTOM changes how
     * getNormalisedFilePath resolves the path.
     */
    private int  type       = DEFAULT;
    private String fontPath = new String();

    private Font(int type,String fontPath) {
        this.type = type;
        this.fontPath = fontPath;
    }

    /**
     * Jackson uses this no-argument constructor to create the object before filling it through the
     * setters. The object starts as DEFAULT with an empty path.
     */
    public Font() {

    }

    @NonNull
    public static Font defaultFont() {
        return new Font(DEFAULT, "");
    }

    @NonNull
    public static Font internal(String fontPath) {
        return new Font(APP, fontPath);
    }

    @NonNull
    public static Font external(String fontPath) {
        return new Font(CUSTOM,fontPath);
    }

    @JsonProperty("font")
    public String getPath() {
        return fontPath;
    }

    @JsonProperty("font")
    public void setPath(String fontPath) {
        this.fontPath = fontPath;
    }

    @JsonProperty("type")
    public int getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(int type) {
        this.type = type;
    }

    @Override
    @NonNull
    public String toString() {
        return "Font{" +
                "mType=" + type +
                ", mFontPath='" + fontPath + '\'' +
                '}';
    }

    @JsonIgnore
    public String getLabel() {
        // Strips the directory and the extension, so "/fonts/clock.ttf" gives "clock". A null path
        // gives an empty label.
        return getPath() == null ? "" : FilenameUtils.getBaseName(getPath());
    }

    @JsonIgnore
    public String getNormalisedFilePath() {
        // Only CUSTOM fonts are looked up on disk: the stored path is tried first, then
        // UccwFileUtils.getLocalFontFile. If neither yields an existing file, or the font is
        // DEFAULT or APP, the stored path is returned unchanged.
        if (type == CUSTOM){
            File file = new File(fontPath);
            if (!file.exists()) {
                file = UccwFileUtils.getLocalFontFile(fontPath);
            }
            if (file != null && file.exists()) {
                return file.toString();
            }
        }
        return fontPath;
    }
}
