/*
 * Integer and string constants shared across the widget code: text alignment codes, an id for each
 * widget member type, and series-clock format codes. The nested classes only group values and hold
 * no state.
 */
package in.obbelio.customwidget;

public class Constants {

    /**
     * These codes run from 0 to 2, left to right. They differ from AppWidgetAligner, where 1 is
     * LEFT_ALIGN and 0 means no alignment.
     */
    public static class TextAlignOptions{
        public static final int LEFT_ALIGN = 0;
        public static final int CENTER_ALIGN = 1;
        public static final int RIGHT_ALIGN = 2;

    }

    /**
     * The non-negative ids run without gaps from 0 to 116, so an array of MAX_ID + 1 slots can
     * hold one entry per id.
     */
    public static class WidgetObjectIds{
        public static final int YEAR = 0;
        public static final int MONTH = 1;
        public static final int DAY_OF_THE_WEEK = 2;
        public static final int DAY_OF_THE_MONTH = 3;
        public static final int HOUR = 4;
        public static final int MINUTE = 5;
        public static final int TIME_SEPARATOR = 6;
        public static final int AM_PM = 7;
        /**
         * Static texts 1 and 2 are 8 and 9, but texts 3 to 7 are 61 to 65, so the set's ids are
         * not consecutive.
         */
        public static final int STATIC_TEXT_1 = 8;
        public static final int STATIC_TEXT_2 = 9;
        public static final int ANALOG_CLOCK = 10;
        public static final int BATTERY_LEVEL = 11;
        public static final int BATTERY_STATUS = 12;
        public static final int WEEK_BAR = 13;
        public static final int CURRENT_TEMPERATURE = 14;
        public static final int CURRENT_CONDITION = 15;
        public static final int CURRENT_HUMIDITY = 16;
        public static final int CURRENT_WIND_CONDITION = 17;
        public static final int ICON_CURRENT_CONDITION = 18;
        /**
         * Each forecast day takes five consecutive ids in the order day, min, max, condition,
         * icon. For days 0 to 3, day n starts at 19 + 5n: day 2 gives 29, with its icon at 33.
         */
        public static final int FORECAST_DAY_0  = 19;
        public static final int FORECAST_0_MIN = 20;
        public static final int FORECAST_0_MAX = 21;
        public static final int FORECAST_0_CONDITION = 22;
        public static final int ICON_FORECAST_0_CONDITION = 23;
        public static final int FORECAST_DAY_1  = 24;
        public static final int FORECAST_1_MIN = 25;
        public static final int FORECAST_1_MAX = 26;
        public static final int FORECAST_1_CONDITION = 27;
        public static final int ICON_FORECAST_1_CONDITION = 28;
        public static final int FORECAST_DAY_2  = 29;
        public static final int FORECAST_2_MIN = 30;
        public static final int FORECAST_2_MAX = 31;
        public static final int FORECAST_2_CONDITION = 32;
        public static final int ICON_FORECAST_2_CONDITION = 33;
        public static final int FORECAST_DAY_3  = 34;
        public static final int FORECAST_3_MIN = 35;
        public static final int FORECAST_3_MAX = 36;
        public static final int FORECAST_3_CONDITION = 37;
        public static final int ICON_FORECAST_3_CONDITION = 38;
        /**
         * Shapes 1 to 5 take 39 to 43; shapes 6 to 20 are numbered later, at 77 to 91.
         */
        public static final int SHAPE1 = 39;
        public static final int SHAPE2 = 40;
        public static final int SHAPE3 = 41;
        public static final int SHAPE4 = 42;
        public static final int SHAPE5 = 43;
        public static final int BATTERY_BAR = 44;
        public static final int IMAGE_MEMBER_1 = 45;
        public static final int IMAGE_MEMBER_2 = 46;
        public static final int IMAGE_MEMBER_3 = 47;
        public static final int IMAGE_MEMBER_4 = 48;
        /**
         * -999 lies far from the small negative ids of the background, hotspots and common
         * controls, so it cannot clash with them.
         */
        public static final int NULL_MEMBER = -999;
        /**
         * Series ids 49 to 56 follow directly after the last image member at 48.
         */
        public static final int SERIES_CLOCK = 49;
        public static final int HOUR_SERIES = 50;
        public static final int MINUTE_SERIES = 51;
        public static final int AMPM_SERIES = 52;
        public static final int DAY_OF_THE_MONTH_SERIES = 53;
        public static final int DAY_OF_THE_WEEK_SERIES = 54;
        public static final int MONTH_SERIES = 55;
        public static final int YEAR_SERIES = 56;
        public static final int BATTERY_CIRCLE = 57;
        public static final int MISSED_CALLS = 58;
        public static final int SMS = 59;
        public static final int WEEK_NUMBER = 60;
        public static final int STATIC_TEXT_3 = 61;
        public static final int STATIC_TEXT_4 = 62;
        public static final int STATIC_TEXT_5 = 63;
        public static final int STATIC_TEXT_6 = 64;
        public static final int STATIC_TEXT_7 = 65;
        public static final int NEXT_ALARM_TIME = 66;
        public static final int GMAIL_1 = 67;
        public static final int GMAIL_2 = 68;
        public static final int GMAIL_3 = 69;
        public static final int GMAIL_4 = 70;
        public static final int GMAIL_5 = 71;
        public static final int LOCATION = 72;
        public static final int TIME = 73;
        public static final int DATE = 74;
        public static final int EVENT_CALENDAR_TEXT = 75;
        public static final int EVENT_CALENDAR_TIME = 76;
        public static final int SHAPE6 = 77;
        public static final int SHAPE7 = 78;
        public static final int SHAPE8 = 79;
        public static final int SHAPE9 = 80;
        public static final int SHAPE10 = 81;
        public static final int SHAPE11 = 82;
        public static final int SHAPE12 = 83;
        public static final int SHAPE13 = 84;
        public static final int SHAPE14 = 85;
        public static final int SHAPE15 = 86;
        public static final int SHAPE16 = 87;
        public static final int SHAPE17 = 88;
        public static final int SHAPE18 = 89;
        public static final int SHAPE19 = 90;
        public static final int SHAPE20 = 91;
        /**
         * The twenty Tasker variables take 92 to 111, so variable k has id 91 + k; variable 20
         * gives 111.
         */
        public static final int TASKER_VARIABLE_1 = 92;
        public static final int TASKER_VARIABLE_2 = 93;
        public static final int TASKER_VARIABLE_3 = 94;
        public static final int TASKER_VARIABLE_4 = 95;
        public static final int TASKER_VARIABLE_5 = 96;
        public static final int TASKER_VARIABLE_6 = 97;
        public static final int TASKER_VARIABLE_7 = 98;
        public static final int TASKER_VARIABLE_8 = 99;
        public static final int TASKER_VARIABLE_9 = 100;
        public static final int TASKER_VARIABLE_10 = 101;
        public static final int TASKER_VARIABLE_11 = 102;
        public static final int TASKER_VARIABLE_12 = 103;
        public static final int TASKER_VARIABLE_13 = 104;
        public static final int TASKER_VARIABLE_14 = 105;
        public static final int TASKER_VARIABLE_15 = 106;
        public static final int TASKER_VARIABLE_16 = 107;
        public static final int TASKER_VARIABLE_17 = 108;
        public static final int TASKER_VARIABLE_18 = 109;
        public static final int TASKER_VARIABLE_19 = 110;
        public static final int TASKER_VARIABLE_20 = 111;
        /**
         * Forecast day 4 comes after the Tasker block and keeps the five-id pattern from 112: day
         * 112, min 113, max 114, condition 115, icon 116. Its constants are declared out of
         * numeric order.
         */
        public static final int FORECAST_4_CONDITION = 115;
        public static final int FORECAST_DAY_4 = 112;
        public static final int FORECAST_4_MIN = 113;
        public static final int FORECAST_4_MAX = 114;
        public static final int ICON_FORECAST_4_CONDITION = 116;
        public static final int NUMBER_OF_MEMBERS_WITH_NEGATIVE_IDS = 2;

        /**
         * Equals the highest id above, the icon for forecast day 4; adding a member means raising
         * it.
         */
        public static final int MAX_ID = 116;
        /**
         * Background, hotspots and common controls use -1 to -3, outside the 0 to MAX_ID range of
         * ordinary members.
         */
        public static final int BACKGROUND = -1;
        public static final int HOTSPOTS = -2;
        public static final int COMMON_CONTROLS = -3;
    }

    /**
     * Each format has a string code and an int id with the same number, so a stored code parses
     * straight back to its id: Integer.parseInt(_00_24) is 4, matching ID_00_24.
     */
    public static class SeriesClockFormats{
        public static final String _00_12_am = "0";
        public static final String _00_12_AM = "1";
        public static final String _0_12_am = "2";
        public static final String _0_12_AM = "3";
        public static final String _00_24 = "4";
        public static final String _0_24 = "5";

        public static final int ID_00_12_am = 0;
        public static final int ID_00_12_AM = 1;
        public static final int ID_0_12_am = 2;
        public static final int ID_0_12_AM = 3;
        public static final int ID_00_24 = 4;
        public static final int ID_0_24 = 5;

    }
}
