/*
 * Wraps a single time zone id and converts it to and from JSON with the shared Jackson reader and
 * writer on MyApplication.
 */
package in.obbelio.customwidget.uccw_model.new_model.properties;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;

import java.io.IOException;

public class TimeZoneProperties implements ProguardObfuscationSafe {
    private String mTimeZoneId = "";

    @JsonProperty("timezone_id")
    public String getTimeZoneId() {
        return mTimeZoneId;
    }

    @JsonProperty("timezone_id")
    public void setTimeZoneId(String timeZoneId) {
        mTimeZoneId = timeZoneId;
    }

    public static TimeZoneProperties getTimeZone(String serializedTimeZoneProperties) {
        try {
            // Any IOException while reading, including malformed JSON, yields a new instance whose
            // id is the default empty string.
            return MyApplication.jsonReader.forType(TimeZoneProperties.class).
                    readValue(serializedTimeZoneProperties);
        } catch (IOException e) {
            return new TimeZoneProperties();
        }
    }

    public static String getJson(TimeZoneProperties timeZoneProperties) {
        String json;
        try {
            json = MyApplication.jsonWriter.writeValueAsString(timeZoneProperties);
        } catch (JsonProcessingException e) {
            // A serialization failure gives null, so callers must check the result before storing
            // or sending it.
            return null;
        }
        return json;
    }
}
