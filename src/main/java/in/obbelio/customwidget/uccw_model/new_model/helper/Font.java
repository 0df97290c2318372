/*
 * Holds a font selection as a numeric type and a path that Jackson reads and writes under the keys
 * "type" and "font". getNormalisedFilePath looks the path up on disk for file fonts and may swap
 * in the file that UccwFileUtils.resolveFontFile finds. getLabel turns the path into a short name.
 * Both of these getters are ignored by JSON, so only type and path round-trip.
 */
package in.obbelio.customwidget.uccw_model.new_model.helper;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class Font {
    /**
     * Font type; 2 means that the path points to a font file.
     */
    public int type = 0;
    public String path = new String();

    public Font() {}

    public Font(int type, String path) {
        this.type = type;
        this.path = path;
    }

    @NonNull
    public static Font empty() {
        return new Font(0, "");
    }

    @NonNull
    public static Font fromFilePath(String filePath){
        return new Font(2, filePath);
    }

    @JsonIgnore
    public String getLabel() {
        // Drops folders and extension, e.g. "/sdcard/fonts/Roboto.ttf" gives "Roboto"; a null path
        // gives an empty label.
        if (getPath() == null)
            return "";
        else
            return FilenameUtils.getBaseName(getPath());
    }

    @JsonIgnore
    public String getNormalisedFilePath() {
        // File fonts need a non-null path, since new File(null) throws NullPointerException.
        if (type == 2){
            // Fall back to resolving the font file when the path does not exist as given
            File file = new File(path);
            if (!file.exists())
                file = UccwFileUtils.resolveFontFile(this.path);
            if (file.exists())
                return file.toString();
        }
        // The stored path comes back as is for other types, or when no file is found either way.
        return path;
    }

    @JsonProperty("font")
    public String getPath() {
        return path;
    }
    @JsonProperty("font")
    public void setPath(String path) {
        this.path = path;
    }

    @JsonProperty("type")
    public int getType() {
        return type;
    }
    @JsonProperty("type")
    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return "Font{" +
                "mType=" + type +
                ", mFontPath='" + path + '\'' +
                '}';
    }
}
