/*
 * Maps the integer object ids of the older skin format to localized display names. Each id is a
 * public constant, from -1 for the background up to 116. The constructor resolves every name once
 * into an array where slot k holds the name for id k-1. getOldObjectName reads that array with the
 * same one-step shift and returns the invalid string for any id outside the table. The order of
 * the array entries is the only link between the constants and the names, so the two lists must
 * stay in step.
 */
package in.obbelio.customwidget.uccw.old_model_related;

import android.content.Context;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.util.MyStringUtils;

/**
 * Holds both the id table and a name lookup. The constants can be used without an instance, but
 * names need an instance built with a Context.
 */
public class OldObjectsInfo {

    /**
     * YEAR is zero and BACKGROUND takes -1, so the ids run without gaps from -1 through 116, and
     * every slot of the name array is used.
     */
    public static final int YEAR = 0;

    /**
     * This is the only negative id. It is the reason the name array is indexed with id + 1, which
     * puts the background name at slot 0.
     */
    public static final int BACKGROUND = -1;
    public static final int MONTH = 1;
    public static final int DAY_OF_THE_WEEK = 2;
    public static final int DAY_OF_THE_MONTH = 3;
    public static final int HOUR = 4;
    public static final int MINUTE = 5;
    public static final int TIME_SEPARATOR = 6;
    public static final int AM_PM = 7;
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
     * Forecast ids come in groups of five per day: day, min, max, condition and icon. Day 0 and
     * day 1 are named with the today and tomorrow strings instead of a number.
     */
    public static final int FORECAST_DAY_0 = 19;
    public static final int FORECAST_0_MIN = 20;
    public static final int FORECAST_0_MAX = 21;
    public static final int FORECAST_0_CONDITION = 22;
    public static final int ICON_FORECAST_0_CONDITION = 23;
    public static final int FORECAST_DAY_1 = 24;
    public static final int FORECAST_1_MIN = 25;
    public static final int FORECAST_1_MAX = 26;
    public static final int FORECAST_1_CONDITION = 27;
    public static final int ICON_FORECAST_1_CONDITION = 28;
    /**
     * From this day on, the name gets a numeric suffix one higher than the day index.
     * FORECAST_DAY_2 (29) shows as the day label plus "3", and FORECAST_DAY_3 (34) as the day
     * label plus "4".
     */
    public static final int FORECAST_DAY_2 = 29;
    public static final int FORECAST_2_MIN = 30;
    public static final int FORECAST_2_MAX = 31;
    public static final int FORECAST_2_CONDITION = 32;
    public static final int ICON_FORECAST_2_CONDITION = 33;
    public static final int FORECAST_DAY_3 = 34;
    public static final int FORECAST_3_MIN = 35;
    public static final int FORECAST_3_MAX = 36;
    public static final int FORECAST_3_CONDITION = 37;
    public static final int ICON_FORECAST_3_CONDITION = 38;
    /**
     * Shapes 1 to 5 use ids 39-43, and their names carry the shape number as a suffix.
     */
    public static final int SHAPE1 = 39;
    public static final int SHAPE2 = 40;
    public static final int SHAPE3 = 41;
    public static final int SHAPE4 = 42;
    public static final int SHAPE5 = 43;
    /**
     * Its display name comes from the plain bar string, with no battery wording.
     */
    public static final int BATTERY_BAR = 44; //BAR
    public static final int IMAGE_MEMBER_1 = 45;
    public static final int IMAGE_MEMBER_2 = 46;
    public static final int IMAGE_MEMBER_3 = 47;
    public static final int IMAGE_MEMBER_4 = 48;
    public static final int SERIES_CLOCK = 49;
    /**
     * The series ids 50-56 reuse the name resources of HOUR, MINUTE, AM_PM, DAY_OF_THE_MONTH,
     * DAY_OF_THE_WEEK, MONTH and YEAR. Their display names are therefore identical to those ids,
     * and a name alone cannot tell them apart.
     */
    public static final int HOUR_SERIES = 50;
    public static final int MINUTE_SERIES = 51;
    public static final int AMPM_SERIES = 52;
    public static final int DAY_OF_THE_MONTH_SERIES = 53;
    public static final int DAY_OF_THE_WEEK_SERIES = 54;
    public static final int MONTH_SERIES = 55;
    public static final int YEAR_SERIES = 56;
    /**
     * Its display name comes from the pie string resource.
     */
    public static final int BATTERY_CIRCLE = 57;
    public static final int MISSED_CALLS = 58;
    public static final int SMS = 59;
    public static final int WEEK_NUMBER = 60;
    /**
     * Static texts 3 to 7 continue here, after static texts 1 and 2 at ids 8 and 9. The suffix in
     * each name still matches the static text number, not the id.
     */
    public static final int STATIC_TEXT_3 = 61;
    public static final int STATIC_TEXT_4 = 62;
    public static final int STATIC_TEXT_5 = 63;
    public static final int STATIC_TEXT_6 = 64;
    public static final int STATIC_TEXT_7 = 65;
    public static final int NEXT_ALARM_TIME = 66;
    /**
     * Five ids, 67-71, each named with the gmail label plus its number.
     */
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

    /**
     * Shapes 6 to 20 continue the numbering of SHAPE1-SHAPE5 (39-43), so shape numbers do not map
     * to consecutive ids. For example, SHAPE6 is 77 and is named with the shape label plus "6".
     */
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
     * Twenty tasker variable ids, 92-111, each named with its number as a suffix. For example,
     * TASKER_VARIABLE_8 (99) is named with the tasker variable label plus "8".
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
     * A fifth forecast day follows the tasker ids, and its names carry the suffix "5", because day
     * index 4 shows as 5. ICON_FORECAST_4_CONDITION (116) is the highest id and maps to the last
     * array slot, 117.
     */
    public static final int FORECAST_DAY_4 = 112;
    public static final int FORECAST_4_MIN = 113;
    public static final int FORECAST_4_MAX = 114;
    public static final int FORECAST_4_CONDITION = 115;
    public static final int ICON_FORECAST_4_CONDITION = 116;
    /**
     * Shares the value 99 with TASKER_VARIABLE_8. getOldObjectName returns the tasker variable 8
     * name for it, not the background name, and the two ids cannot be told apart by value.
     */
    public static final int BACKGROUND_POSITIVE_ID = TASKER_VARIABLE_8;

    /**
     * Localized names indexed by id + 1. The 118 entries cover ids -1 to 116 and are filled once
     * by the constructor.
     */
    private String[] objectNames;
    /**
     * Kept so that getOldObjectName can resolve the invalid string at lookup time.
     */
    private Context context;

    /**
     * Every name is resolved with getString during construction, so the strings follow the
     * Context's configuration at that moment. Lookups made after a later configuration change
     * still return these stored strings.
     */
    public OldObjectsInfo(@NonNull Context context) {
        this.context = context;
        // Entry order is the mapping, and the trailing comment on each entry gives the id it
        // serves. Inserting or dropping an entry shifts the name of every later id by one slot.
        // Several entries are built from more than one resource through
        // MyStringUtils.concatenateStrings, and some then add a number.
        objectNames = new String[]{
                context.getString(R.string.background),//(-1)
                context.getString(R.string.year),//(0)
                context.getString(R.string.month),//(1)
                context.getString(R.string.day_of_the_week),//(2)
                context.getString(R.string.day_of_the_month),//(3)
                context.getString(R.string.hour),//(4)
                context.getString(R.string.minute),//(5)
                context.getString(R.string.time_separater),//(6)
                context.getString(R.string.ampm),//(7)
                context.getString(R.string.static_text) + "1",
                //(8)
                context.getString(R.string.static_text) + "2",//(9)
                context.getString(R.string.analog_clock),//(10)
                context.getString(R.string.battery_level),//(11)
                context.getString(R.string.battery_status),//(12)
                context.getString(R.string.week_bar),//(13)
                context.getString(R.string.current_temp),//(14)
                context.getString(R.string.current_weather_condition),//(15)
                context.getString(R.string.current_humidity),//(16)
                context.getString(R.string.current_wind_condition),//(17)
                MyStringUtils.concatenateStrings(context,
                        R.string.current_weather_condition,
                        R.string.icon),//(18)
                MyStringUtils.concatenateStrings(context,
                        R.string.day,
                        R.string.today),//(19)
                MyStringUtils.concatenateStrings(context,
                        R.string.min_temp,
                        R.string.today),//(20),
                MyStringUtils.concatenateStrings(context,
                        R.string.max_temp,
                        R.string.today),//(21),
                MyStringUtils.concatenateStrings(context,
                        R.string.weather_condition,
                        R.string.today),//(22),
                MyStringUtils.concatenateStrings(context,
                        R.string.weather_condition,
                        R.string.icon,
                        R.string.today),//(23),
                MyStringUtils.concatenateStrings(context,
                        R.string.day,
                        R.string.tomorrow),//(24),
                MyStringUtils.concatenateStrings(context,
                        R.string.min_temp,
                        R.string.tomorrow),//(25),
                MyStringUtils.concatenateStrings(context,
                        R.string.max_temp,
                        R.string.tomorrow),//(26),
                MyStringUtils.concatenateStrings(context,
                        R.string.weather_condition,
                        R.string.tomorrow),//(27),
                MyStringUtils.concatenateStrings(context,
                        R.string.weather_condition,
                        R.string.icon,
                        R.string.tomorrow),//(28),
                MyStringUtils.concatenateStrings(context,
                        R.string.day) + "3",//(29),
                MyStringUtils.concatenateStrings(context,
                        R.string.min_temp,
                        R.string.day) + "3",//(30),
                MyStringUtils.concatenateStrings(context,
                        R.string.max_temp,
                        R.string.day) + "3",//(31),
                MyStringUtils.concatenateStrings(context,
                        R.string.weather_condition,
                        R.string.day) + "3",//(32),
                MyStringUtils.concatenateStrings(context,
                        R.string.weather_condition,
                        R.string.icon,
                        R.string.day) + "3",//(33),
                MyStringUtils.concatenateStrings(context,
                        R.string.day) + "4",//(34),
                MyStringUtils.concatenateStrings(context,
                        R.string.min_temp,
                        R.string.day) + "4",//(35),
                MyStringUtils.concatenateStrings(context,
                        R.string.max_temp,
                        R.string.day) + "4",//(36),
                MyStringUtils.concatenateStrings(context,
                        R.string.weather_condition,
                        R.string.day) + "4",//(37),
                MyStringUtils.concatenateStrings(context,
                        R.string.weather_condition,
                        R.string.icon,
                        R.string.day) + "4",//(38),
                context.getString(R.string.shape) +
                        "1",//(39)
                context.getString(R.string.shape) +
                        "2", //(40)
                context.getString(R.string.shape) +
                        "3",//(41)
                context.getString(R.string.shape) +
                        "4",//(42)
                context.getString(R.string.shape) +
                        "5",//(43)
                context.getString(R.string.bar),//(44)
                context.getString(R.string.image) +
                        "1", //(45)
                context.getString(R.string.image) +
                        "2", //(46)
                context.getString(R.string.image) +
                        "3", //(47)
                context.getString(R.string.image) +
                        "4",//(48)
                context.getString(R.string.series_clock), //(49)
                context.getString(R.string.hour), //(50)
                context.getString(R.string.minute), //(51)
                context.getString(R.string.ampm), //(52)
                context.getString(R.string.day_of_the_month), //(53)
                context.getString(R.string.day_of_the_week), //(54)
                context.getString(R.string.month), //(55)
                context.getString(R.string.year), //(56)
                context.getString(R.string.pie), //(57)
                context.getString(R.string.missed_calls), //(58)
                context.getString(R.string.sms), //(59)
                context.getString(R.string.week_number), //(60)
                context.getString(R.string.static_text) + "3", //(61)
                context.getString(R.string.static_text) + "4", //(62)
                context.getString(R.string.static_text) + "5", //(63)
                context.getString(R.string.static_text) + "6", //(64)
                context.getString(R.string.static_text) + "7", //(65)
                context.getString(R.string.next_alarm_time), //(66)
                context.getString(R.string.gmail) + "1", //(67)
                context.getString(R.string.gmail) + "2", //(68)
                context.getString(R.string.gmail) + "3", //(69)
                context.getString(R.string.gmail) + "4", //(70)
                context.getString(R.string.gmail) + "5", //(71)
                context.getString(R.string.location), //(72)
                context.getString(R.string.time), //(73)
                context.getString(R.string.date), //(74)
                context.getString(R.string.next_calendar_event), //(75)
                MyStringUtils.concatenateStrings(context,
                        R.string.next_calendar_event,
                        R.string.time), //(76)
                context.getString(R.string.shape) + "6", //(77)
                context.getString(R.string.shape) + "7", //(78)
                context.getString(R.string.shape) + "8", //(79)
                context.getString(R.string.shape) + "9", //(80)
                context.getString(R.string.shape) + "10", //(81)
                context.getString(R.string.shape) + "11", //(82)
                context.getString(R.string.shape) + "12", //(83)
                context.getString(R.string.shape) + "13", //(84)
                context.getString(R.string.shape) + "14", //(85)
                context.getString(R.string.shape) + "15", //(86)
                context.getString(R.string.shape) + "16", //(87)
                context.getString(R.string.shape) + "17", //(88)
                context.getString(R.string.shape) + "18", //(89)
                context.getString(R.string.shape) + "19", //(90)
                context.getString(R.string.shape) + "20", //(91)
                context.getString(R.string.tasker_variable) + "1", //(92)
                context.getString(R.string.tasker_variable) + "2", //(93)
                context.getString(R.string.tasker_variable) + "3", //(94)
                context.getString(R.string.tasker_variable) + "4", //(95)
                context.getString(R.string.tasker_variable) + "5", //(96)
                context.getString(R.string.tasker_variable) + "6", //(97)
                context.getString(R.string.tasker_variable) + "7", //(98)
                context.getString(R.string.tasker_variable) + "8", //(99)
                context.getString(R.string.tasker_variable) + "9", //(100)
                context.getString(R.string.tasker_variable) + "10", //(101)
                context.getString(R.string.tasker_variable) + "11", //(102)
                context.getString(R.string.tasker_variable) + "12", //(103)
                context.getString(R.string.tasker_variable) + "13", //(104)
                context.getString(R.string.tasker_variable) + "14", //(105)
                context.getString(R.string.tasker_variable) + "15", //(106)
                context.getString(R.string.tasker_variable) + "16", //(107)
                context.getString(R.string.tasker_variable) + "17", //(108)
                context.getString(R.string.tasker_variable) + "18", //(109)
                context.getString(R.string.tasker_variable) + "19", //(110)
                context.getString(R.string.tasker_variable) + "20", //(111)
                MyStringUtils.concatenateStrings(context,
                        R.string.day) + "5",//(112),
                MyStringUtils.concatenateStrings(context,
                        R.string.min_temp,
                        R.string.day) + "5",//(113),
                MyStringUtils.concatenateStrings(context,
                        R.string.max_temp,
                        R.string.day) + "5",//(114),
                MyStringUtils.concatenateStrings(context,
                        R.string.weather_condition,
                        R.string.day) + "5",//(115),
                MyStringUtils.concatenateStrings(context,
                        R.string.weather_condition,
                        R.string.icon,
                        R.string.day) + "5" //(116),
        };
    }

    /**
     * Returns the localized name for an old-format object id, or the invalid string when id + 1
     * falls outside the array. For example, -1 reads slot 0 (background) and 116 reads slot 117.
     * Ids -2 (slot -1) and 117 (slot 118) both throw and return the invalid name.
     */
    public String getOldObjectName(int id) {
        String name;
        try {
            // The + 1 undoes the offset that BACKGROUND being -1 introduces.
            name = objectNames[id + 1];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Out-of-range ids are caught through the exception rather than a bounds check, so any
            // int id returns a name instead of propagating the error.
            name = context.getString(R.string.invalid);
        }
        return name;
    }

}
