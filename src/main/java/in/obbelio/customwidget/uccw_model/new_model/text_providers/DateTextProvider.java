package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;
import in.obbelio.customwidget.uccw_model.new_model.properties.TimeZoneProperties;

import java.io.IOException;

/**
 * Builds a date from other providers: the layout letters d (day of the month), m (month), y
 * (year) and w (day of the week) give the order of the parts, each part comes from the provider
 * its format names, and the separators go between the parts in turn. With layout "dmy", formats
 * 8, 5, 1 and separators "-", "-" this gives "15-12-2026".
 */
public class DateTextProvider extends BaseTextProvider {

    public String metaJson;

    public DateTextProvider(Context context, String jsonMeta) {
        super(context);
        metaJson = jsonMeta;
    }

    @NonNull
    @Override
    public String getText() {
        DateObjectMeta meta = parseMeta(metaJson);
        TimeZoneProperties timeZoneProperties = new TimeZoneProperties();
        timeZoneProperties.setTimeZoneId(meta.getTimeZoneId());
        String timeZoneJson = TimeZoneProperties.getJson(timeZoneProperties);

        String layout = meta.getLayoutFormat() == null ? "" : meta.getLayoutFormat();
        String[] separators = {meta.getSeparator(), meta.getSeparator2(), meta.getSeparator3()};
        StringBuilder text = new StringBuilder();
        int parts = 0;
        for (int i = 0; i < layout.length(); i++) {
            int format;
            switch (layout.charAt(i)) {
                case 'd':
                    format = meta.getDayFormat();
                    break;
                case 'm':
                    format = meta.getMonthFormat();
                    break;
                case 'y':
                    format = meta.getYearFormat();
                    break;
                case 'w':
                    format = meta.getDayOfTheWeekFormat();
                    break;
                default:
                    continue;
            }
            if (parts > 0 && parts <= separators.length && separators[parts - 1] != null) {
                text.append(separators[parts - 1]);
            }
            text.append(TextProviderFactory.getProviderText(context, format, timeZoneJson));
            parts++;
        }
        return text.toString();
    }

    /**
     * Returns the defaults on IOException and never returns null for that case.
     */
    public static DateObjectMeta parseMeta(String jsonMeta) {
        try {
            return MyApplication.jsonReader.forType(DateObjectMeta.class).readValue(jsonMeta);
        } catch (IOException | RuntimeException e) {
            return new DateObjectMeta();
        }
    }

    /**
     * Returns null when serialization fails, so callers must handle null.
     */
    public static String toJson(DateObjectMeta dateObjectMeta) {
        try {
            return MyApplication.jsonWriter.writeValueAsString(dateObjectMeta);
        } catch (JsonProcessingException e) {
            return null;
        }
    }

    public static class DateObjectMeta implements ProguardObfuscationSafe {
        public String mTimeZoneId = "";
        /** Provider ids of the parts: 8 is %td, 3 is %tB, 1 is %tY and 6 is %tA. */
        private int mDayFormat = 8;
        private int mMonthFormat = 3;
        private int mYearFormat = 1;
        private int mDayOfTheWeekFormat = 6;
        private String mLayoutFormat = "dmy";
        private String mSeparator = " ";
        private String mSeparator2 = " ";
        private String mSeparator3 = " ";

        @JsonProperty("timezone_id")
        public String getTimeZoneId() {
            return mTimeZoneId;
        }

        @JsonProperty("timezone_id")
        public void setTimeZoneId(String timeZoneId) {
            mTimeZoneId = timeZoneId;
        }

        @JsonProperty("day_format")
        public int getDayFormat() {
            return mDayFormat;
        }

        @JsonProperty("day_format")
        public void setDayFormat(int dayFormat) {
            mDayFormat = dayFormat;
        }

        @JsonProperty("month_format")
        public int getMonthFormat() {
            return mMonthFormat;
        }

        @JsonProperty("month_format")
        public void setMonthFormat(int monthFormat) {
            mMonthFormat = monthFormat;
        }

        @JsonProperty("year_format")
        public int getYearFormat() {
            return mYearFormat;
        }

        @JsonProperty("year_format")
        public void setYearFormat(int yearFormat) {
            mYearFormat = yearFormat;
        }

        @JsonProperty("day_of_the_week_format")
        public int getDayOfTheWeekFormat() {
            return mDayOfTheWeekFormat;
        }

        @JsonProperty("day_of_the_week_format")
        public void setDayOfTheWeekFormat(int dayOfTheWeekFormat) {
            mDayOfTheWeekFormat = dayOfTheWeekFormat;
        }

        @JsonProperty("layout_format")
        public String getLayoutFormat() {
            return mLayoutFormat;
        }

        @JsonProperty("layout_format")
        public void setLayoutFormat(String layoutFormat) {
            mLayoutFormat = layoutFormat;
        }

        @JsonProperty("separator")
        public String getSeparator() {
            return mSeparator;
        }

        @JsonProperty("separator")
        public void setSeparator(String separator) {
            mSeparator = separator;
        }

        @JsonProperty("separator2")
        public String getSeparator2() {
            return mSeparator2;
        }

        @JsonProperty("separator2")
        public void setSeparator2(String separator2) {
            mSeparator2 = separator2;
        }

        @JsonProperty("separator3")
        public String getSeparator3() {
            return mSeparator3;
        }

        @JsonProperty("separator3")
        public void setSeparator3(String separator3) {
            mSeparator3 = separator3;
        }
    }
}
