/*
 * Renders a clock time as hour, separator and minutes by delegating each part back to
 * TextProviderFactory. The raw meta JSON is kept as given and parsed into TimeObjectMeta on every
 * getText call. Its time zone id is rewrapped as TimeZoneProperties JSON and passed to both the
 * hour provider and the minute provider, so both parts use the same zone.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;
import in.obbelio.customwidget.uccw_model.new_model.properties.TimeZoneProperties;

import java.io.IOException;

public class TimeTextProvider extends BaseTextProvider {

    public String metaJson;

    public TimeTextProvider(Context context, String jsonMeta) {
        super(context);
        metaJson = jsonMeta;
    }

    @NonNull
    @Override
    public String getText() {
        // Meta that fails to parse falls back to defaults: hour format 10, separator ":" and an
        // empty time zone id. With those defaults, 21:07 comes out as the %tH hour "21", then ":",
        // then the %tM minute "07", giving "21:07".
        TimeObjectMeta meta = parseMeta(metaJson);
        TimeZoneProperties timeZoneProperties = new TimeZoneProperties();
        timeZoneProperties.setTimeZoneId(meta.getTimeZoneId());
        String timeZoneJson = TimeZoneProperties.getJson(timeZoneProperties);
        // hour in the chosen format, separator, then minutes (provider 14)
        return TextProviderFactory.getProviderText(context, meta.getHourFormat(), timeZoneJson)
                + meta.getSeparator() +
                TextProviderFactory.getProviderText(context, 14, timeZoneJson);
    }

    /**
     * Only IOException is caught; in that case a default TimeObjectMeta is returned.
     */
    public static TimeObjectMeta parseMeta(String jsonMeta) {
        try {
            return MyApplication.jsonReader.forType(TimeTextProvider.TimeObjectMeta.class).readValue(jsonMeta);
        } catch (IOException e) {
            return new TimeTextProvider.TimeObjectMeta();
        }
    }

    /**
     * Returns null instead of throwing when serialization fails.
     */
    public static String toJson(TimeTextProvider.TimeObjectMeta timeObjectMeta) {
        try {
            return MyApplication.jsonWriter.writeValueAsString(timeObjectMeta);
        } catch (JsonProcessingException e) {
            return null;
        }
    }

    public static class TimeObjectMeta implements ProguardObfuscationSafe {
        private String mTimeZoneId;
        /**
         * Provider id for the hour part, passed straight to createTextProvider; the default 10
         * selects the zero-padded 24-hour pattern.
         */
        private int mHourFormat = 10;

        private String mSeparator = ":";

        public TimeObjectMeta() {
            mTimeZoneId = "";
        }

        @JsonProperty("timezone_id")
        public String getTimeZoneId() {
            return mTimeZoneId;
        }

        @JsonProperty("timezone_id")
        public void setTimeZoneId(String timeZoneId) {
            this.mTimeZoneId = timeZoneId;
        }

        @JsonProperty("hour_format")
        public int getHourFormat() {
            return mHourFormat;
        }

        @JsonProperty("hour_format")
        public void setHourFormat(int hourFormat) {
            this.mHourFormat = hourFormat;
        }

        @JsonProperty("separator")
        public String getSeparator() {
            return mSeparator;
        }

        @JsonProperty("separator")
        public void setSeparator(String separator) {
            this.mSeparator = separator;
        }
    }
}
