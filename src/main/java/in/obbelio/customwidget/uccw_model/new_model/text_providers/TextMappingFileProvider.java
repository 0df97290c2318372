/*
 * Translates a text through a JSON mapping file of name/value pairs, read via a ResourceGetter.
 * Each lookupText call reopens and parses the file into TextMap entries and returns the value of
 * the first entry whose name matches case-insensitively. Otherwise it returns the input unchanged.
 * TextMap is the Jackson-bound entry type, and the Context constructor argument is not stored.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.resource_getter.ResourceGetter;
import in.obbelio.customwidget.util.MyStringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

public class TextMappingFileProvider {

    public String filePath;
    public ResourceGetter resourceGetter;

    public static class TextMap {
        public String name = "";
        public String value = "";

        @JsonProperty("name")
        public String getName() {
            return name;
        }

        @JsonProperty("name")
        public void setName(String name) {
            this.name = name;
        }

        @JsonProperty("value")
        public String getValue() {
            return value;
        }

        @JsonProperty("value")
        public void setValue(String value) {
            this.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            // Produces "name - value", or just the name when the value is blank; name "Mon" with
            // value "Monday" gives "Mon - Monday".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(name);

            if(!MyStringUtils.isBlank(value)) {
                stringBuilder.append(" - ");
                stringBuilder.append(value);
            }
            return stringBuilder.toString();
        }
    }

    public TextMappingFileProvider(Context context, String filePath,
                                   ResourceGetter resourceGetter) {

        this.filePath = filePath;
        this.resourceGetter = resourceGetter;
    }

    public String lookupText(@NonNull String originalText)
    {

        // Empty or null input returns an empty string before any file access.
        if (TextUtils.isEmpty(originalText))
            return "";

        Log.d("uccw3.0", "TextMappingFileProvider.get: "+originalText + ", file: "+filePath);

        // A blank path or an absent file skips the lookup, and the input comes back as is.
        if ((!MyStringUtils.isBlank(filePath)) && resourceGetter.fileExists(filePath)) {
            InputStream inputStream = null;
            try {
                inputStream = resourceGetter.openStream(filePath);

                if (inputStream==null) {
                    return originalText;
                }

                // The whole file must be a JSON array of objects with name and value fields.
                // Jackson parse failures are IOExceptions, so they land in the catch below and the
                // original text is returned.
                List<TextMap> textMaps = MyApplication.jsonReader.forType(new TypeReference<List<TextMap>>() {
                }).readValue(inputStream);

                // Case-insensitive match on the mapping name
                for (TextMap textMap : textMaps) {
                    // Entries with an empty name are skipped, and the first match wins, so
                    // duplicate names resolve to the earliest entry.
                    if (!TextUtils.isEmpty(textMap.getName()) && originalText.toLowerCase(Locale.getDefault()).equals(textMap.getName().toLowerCase(Locale.getDefault()))) {
                        Log.d("uccw3.0", "TextMappingFileProvider.get: " + textMap.getName() + ", " + textMap.getValue());
                        return textMap.getValue();
                    }
                }
            } catch (IOException e) {
                Log.d("uccw3.0", "TextMappingFileProvider.get - exception");
            } finally {
                // Runs on every exit path, including the early returns inside the try.
                IOUtils.closeQuietly(inputStream);
            }
        }

        return originalText;
    }

}
