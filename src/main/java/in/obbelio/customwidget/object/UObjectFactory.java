/*
 * Builds the widget's element objects, with one public getter per element kind, each returning a
 * freshly constructed subclass of UObject. Every getter passes a fixed integer as the first
 * constructor argument, followed by the text paint and context. It ends with the skin entry and
 * widget info that the constructor stored. Calendar-based elements also receive a
 * java.util.Formatter date/time pattern and a format-info object from CalendarFormatsConstants,
 * and preference-backed elements receive a key string and a short code. Nothing is cached, so
 * every call yields a new object, and the getters may be called in any order and any number of
 * times.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.text.TextPaint;

import in.obbelio.customwidget.calendarformats.CalendarFormatsConstants;

/**
 * The integer each getter passes is distinct across the class: together the values cover -1
 * through 116 with no gaps, so 117 is the lowest value no getter uses. Declaration order does not
 * follow numeric order; for example, the forecast day 4 getters use 112 to 116 yet appear before
 * getShape1, which uses 39.
 */
public class UObjectFactory {

    /**
     * The four fields are set once by the constructor and never reassigned, and every getter
     * forwards them unchanged to the object it builds, so one factory always serves one context,
     * paint, skin entry and widget info.
     */
    private Context context;
    private TextPaint textPaint;
    private SkinEntry skinEntry;
    private OldWidgetInfo widgetInfo;

    /**
     * Package-private, so only classes in in.obbelio.customwidget.object can create a factory. No
     * argument is checked for null here; whatever is given is handed on to every object the
     * getters construct.
     */
    UObjectFactory(Context context, TextPaint textPaint, SkinEntry skinEntry,
                          OldWidgetInfo widgetInfo) {
        this.context = context;
        this.textPaint = textPaint;
        this.skinEntry = skinEntry;
        this.widgetInfo = widgetInfo;
    }

    /**
     * Uses -1, the only negative value in the class; every other getter passes a value of 0 or
     * more.
     */
    public BackgroundObject getBackground() {
        // Each getter holds the new object in a UObject variable and then casts it back to the
        // concrete class; the cast cannot fail because the object was just constructed with
        // exactly that class.
        UObject uObject = new BackgroundObject(
                -1,
                textPaint, context, skinEntry, widgetInfo);
        return (BackgroundObject) uObject;
    }

    /**
     * Year, month, day of the week, day of the month, hour and minute take 0 to 5 in that order.
     * Each passes a Formatter pattern and the matching getCalendarFormatInfo result as fourth and
     * fifth arguments, whereas the series getters further down use getCalendarFormatInfoSeries
     * from the same constant groups.
     */
    public CalendarItemObject getYear() {
        UObject uObject = new CalendarItemObject(
                0,
                textPaint, context,
                "%tY",
                CalendarFormatsConstants.YearFormats.getCalendarFormatInfo(), skinEntry, widgetInfo);
        return (CalendarItemObject) uObject;
    }

    public CalendarItemObject getMonth() {
        UObject uObject = new CalendarItemObject(
                1,
                textPaint, context,
                "%tb",
                CalendarFormatsConstants.MonthFormats.getCalendarFormatInfo(), skinEntry, widgetInfo);
        return (CalendarItemObject) uObject;
    }

    public CalendarItemObject getDayOfTheWeek() {
        UObject uObject = new CalendarItemObject(
                2,
                textPaint, context,
                "%tA",
                CalendarFormatsConstants.DayOfTheWeekFormats.getCalendarFormatInfo(),
                skinEntry, widgetInfo);
        return (CalendarItemObject) uObject;
    }

    public CalendarItemObject getDayOfTheMonth() {
        UObject uObject = new CalendarItemObject(
                3,
                textPaint, context,
                "%td",
                CalendarFormatsConstants.DayOfTheMonthFormats.getCalendarFormatInfo(),
                skinEntry, widgetInfo);
        return (CalendarItemObject) uObject;
    }

    public CalendarItemObject getHour() {
        UObject uObject = new CalendarItemObject(
                4,
                textPaint, context,
                "%tI",
                CalendarFormatsConstants.HourFormats.getCalendarFormatInfo(),
                skinEntry, widgetInfo);
        return (CalendarItemObject) uObject;
    }

    public CalendarItemObject getMinute() {
        UObject uObject = new CalendarItemObject(
                5,
                textPaint, context,
                "%TM",
                CalendarFormatsConstants.MinuteFormats.getCalendarFormatInfo(),
                skinEntry, widgetInfo);
        return (CalendarItemObject) uObject;
    }

    /**
     * The only TextObject given text by this factory: it receives a colon before being returned,
     * whereas every static text getter returns a TextObject with no text set here.
     */
    public TextObject getTimeSeparator() {
        UObject uObject = new TextObject(
                6,
                textPaint, context, skinEntry, widgetInfo);
        ((TextObject) uObject).setText(":");
        // Each call returns a new TextObject with its own colon; changing one returned separator's
        // text does not touch a separator from an earlier call, since they are separate objects.
        return (TextObject) uObject;
    }

    public CalendarItemObject getAmpm() {
        UObject uObject = new CalendarItemObject(
                7,
                textPaint, context,
                "%tp",
                CalendarFormatsConstants.AmpmFormats.getCalendarFormatInfo(),
                skinEntry, widgetInfo);
        return (CalendarItemObject) uObject;
    }

    /**
     * Static texts 1 and 2 use 8 and 9, while static texts 3 to 7 use 61 to 65, so static text n
     * for n from 3 to 7 gets 58 + n; for example, text 5 gets 63.
     */
    public TextObject getStaticText1() {
        UObject uObject = new TextObject(
                8,
                textPaint, context, skinEntry, widgetInfo);
        return (TextObject) uObject;
    }

    public TextObject getStaticText2() {
        UObject uObject = new TextObject(
                9,
                textPaint, context, skinEntry, widgetInfo);
        return (TextObject) uObject;
    }

    /**
     * From here on, only the weather, location, series clock and time getters pass anything beyond
     * the shared integer, paint, context, skin entry and widget info.
     */
    public AnalogclockObject getAnalogclock() {
        UObject uObject = new AnalogclockObject(
                10,
                textPaint, context, skinEntry, widgetInfo);
        return (AnalogclockObject) uObject;
    }

    public BatteryLevelObject getBatteryLevel() {
        UObject uObject = new BatteryLevelObject(
                11,
                textPaint, context, skinEntry, widgetInfo);
        return (BatteryLevelObject) uObject;
    }

    public BatteryStatusObject getBatteryStatus() {
        UObject uObject = new BatteryStatusObject(
                12,
                textPaint, context, skinEntry, widgetInfo);
        return (BatteryStatusObject) uObject;
    }

    public WeekBarObject getWeekBar() {
        UObject uObject = new WeekBarObject(
                13,
                textPaint, context, skinEntry, widgetInfo);
        return (WeekBarObject) uObject;
    }

    /**
     * Weather getters pass two strings after the context, a camel-case key and a short upper-case
     * code. Each pair is unique to its getter except that a condition text getter and its matching
     * icon getter pass the same pair.
     */
    public TemperatureObject getCurrentTemperature() {
        UObject uObject = new TemperatureObject(
                14,
                textPaint, context, "currentTemperature", "CT", skinEntry, widgetInfo);
        return (TemperatureObject) uObject;
    }

    public WeatherConditionsObject getCurrentCondition() {
        UObject uObject = new WeatherConditionsObject(
                15,
                textPaint, context, "currentCondition", "CC", skinEntry, widgetInfo);
        return (WeatherConditionsObject) uObject;
    }

    /**
     * Humidity, wind and the forecast day names use the base PreferenceTextObject; temperatures
     * and conditions use their own classes but take the same key-and-code argument shape.
     */
    public PreferenceTextObject getCurrentHumidity() {
        UObject uObject = new PreferenceTextObject(
                16,
                textPaint, context, "currentHumidity", "CH", skinEntry, widgetInfo);
        return (PreferenceTextObject) uObject;
    }

    public PreferenceTextObject getCurrentWindCondition() {
        UObject uObject = new PreferenceTextObject(
                17,
                textPaint, context, "currentWindCondition", "CWC", skinEntry, widgetInfo);
        return (PreferenceTextObject) uObject;
    }

    /**
     * The current-condition icon is a WeatherCurrentConditionsIconObject, while the forecast icons
     * below are WeatherConditionsIconObject. All of them take the same key and code as the
     * condition text getter they pair with, here currentCondition and CC, as getCurrentCondition
     * does.
     */
    public WeatherCurrentConditionsIconObject getIconCurrentCondition() {
        UObject uObject = new WeatherCurrentConditionsIconObject(
                18,
                textPaint, context, "currentCondition", "CC", skinEntry, widgetInfo);
        return (WeatherCurrentConditionsIconObject) uObject;
    }

    /**
     * Forecast days 0 to 3 each have five getters in the order day, min, max, condition, icon,
     * numbered from 19 + 5n upward. For example, day 2 starts at 19 + 10 = 29 and ends with its
     * icon at 33.
     */
    public PreferenceTextObject getForecastDay0() {
            UObject uObject = new PreferenceTextObject(
                    19,
                    textPaint, context, "forecastDay0", "FD0", skinEntry, widgetInfo);
            return (PreferenceTextObject) uObject;
    }

    public TemperatureObject getForecast0Min() {
        UObject uObject = new TemperatureObject(
                20,
                textPaint, context, "forecast0Min", "F0MIN", skinEntry, widgetInfo);
        return (TemperatureObject) uObject;
    }

    public TemperatureObject getForecast0Max() {
        UObject uObject = new TemperatureObject(
                21,
                textPaint, context, "forecast0Max", "F0MAX", skinEntry, widgetInfo);
        return (TemperatureObject) uObject;
    }

    public WeatherConditionsObject getForecast0Condition() {
        UObject uObject = new WeatherConditionsObject(
                22,
                textPaint, context, "forecast0Condition", "F0CON", skinEntry, widgetInfo);
        return (WeatherConditionsObject) uObject;
    }

    /**
     * Built from the same forecast0Condition and F0CON pair as getForecast0Condition, which uses
     * 22; only the class and the integer differ.
     */
    public WeatherConditionsIconObject getIconForecast0Condition() {
        UObject uObject = new WeatherConditionsIconObject(
                23,
                textPaint, context, "forecast0Condition", "F0CON", skinEntry, widgetInfo);
        return (WeatherConditionsIconObject) uObject;
    }

    public PreferenceTextObject getForecastDay1() {
        UObject uObject = new PreferenceTextObject(
                24,
                textPaint, context, "forecastDay1", "FD1", skinEntry, widgetInfo);
        return (PreferenceTextObject) uObject;
    }

    public TemperatureObject getForecast1Min() {
        UObject uObject = new TemperatureObject(
                25,
                textPaint, context, "forecast1Min", "F1MIN", skinEntry, widgetInfo);
        return (TemperatureObject) uObject;
    }

    public TemperatureObject getForecast1Max() {
        UObject uObject = new TemperatureObject(
                26,
                textPaint, context, "forecast1Max", "F1MAX", skinEntry, widgetInfo);
        return (TemperatureObject) uObject;
    }

    public WeatherConditionsObject getForecast1Condition() {
        UObject uObject = new WeatherConditionsObject(
                27,
                textPaint, context, "forecast1Condition", "F1CON", skinEntry, widgetInfo);
        return (WeatherConditionsObject) uObject;
    }

    public WeatherConditionsIconObject getIconForecast1Condition() {
        UObject uObject = new WeatherConditionsIconObject(
                28,
                textPaint, context, "forecast1Condition", "F1CON", skinEntry, widgetInfo);
        return (WeatherConditionsIconObject) uObject;
    }

    public PreferenceTextObject getForecastDay2() {
        UObject uObject = new PreferenceTextObject(
                29,
                textPaint, context, "forecastDay2", "FD2", skinEntry, widgetInfo);
        return (PreferenceTextObject) uObject;
    }

    public TemperatureObject getForecast2Min() {
        UObject uObject = new TemperatureObject(
                30,
                textPaint, context, "forecast2Min", "F2MIN", skinEntry, widgetInfo);
        return (TemperatureObject) uObject;
    }

    public TemperatureObject getForecast2Max() {
        UObject uObject = new TemperatureObject(
                31,
                textPaint, context, "forecast2Max", "F2MAX", skinEntry, widgetInfo);
        return (TemperatureObject) uObject;
    }

    public WeatherConditionsObject getForecast2Condition() {
        UObject uObject = new WeatherConditionsObject(
                32,
                textPaint, context, "forecast2Condition", "F2CON", skinEntry, widgetInfo);
        return (WeatherConditionsObject) uObject;
    }

    public WeatherConditionsIconObject getIconForecast2Condition() {
        UObject uObject = new WeatherConditionsIconObject(
                33,
                textPaint, context, "forecast2Condition", "F2CON", skinEntry, widgetInfo);
        return (WeatherConditionsIconObject) uObject;
    }

    public PreferenceTextObject getForecastDay3() {
        UObject uObject = new PreferenceTextObject(
                34,
                textPaint, context, "forecastDay3", "FD3", skinEntry, widgetInfo);
        return (PreferenceTextObject) uObject;
    }

    public TemperatureObject getForecast3Min() {
        UObject uObject = new TemperatureObject(
                35,
                textPaint, context, "forecast3Min", "F3MIN", skinEntry, widgetInfo);
        return (TemperatureObject) uObject;
    }

    public TemperatureObject getForecast3Max() {
        UObject uObject = new TemperatureObject(
                36,
                textPaint, context, "forecast3Max", "F3MAX", skinEntry, widgetInfo);
        return (TemperatureObject) uObject;
    }

    public WeatherConditionsObject getForecast3Condition() {
        UObject uObject = new WeatherConditionsObject(
                37,
                textPaint, context, "forecast3Condition", "F3CON", skinEntry, widgetInfo);
        return (WeatherConditionsObject) uObject;
    }

    public WeatherConditionsIconObject getIconForecast3Condition() {
        UObject uObject = new WeatherConditionsIconObject(
                38,
                textPaint, context, "forecast3Condition", "F3CON", skinEntry, widgetInfo);
        return (WeatherConditionsIconObject) uObject;
    }

    /**
     * Day 4 breaks the 19 + 5n numbering, which would give 39 to 43, the values shapes 1 to 5
     * already use; it takes 112 to 116 instead, right after the last getTaskerVariable value of
     * 111.
     */
    public PreferenceTextObject getForecastDay4() {
        UObject uObject = new PreferenceTextObject(
                112,
                textPaint, context, "forecastDay4", "FD4", skinEntry, widgetInfo);
        return (PreferenceTextObject) uObject;
    }

    public TemperatureObject getForecast4Min() {
        UObject uObject = new TemperatureObject(
                113,
                textPaint, context, "forecast4Min", "F4MIN", skinEntry, widgetInfo);
        return (TemperatureObject) uObject;
    }

    public TemperatureObject getForecast4Max() {
        UObject uObject = new TemperatureObject(
                114,
                textPaint, context, "forecast4Max", "F4MAX", skinEntry, widgetInfo);
        return (TemperatureObject) uObject;
    }

    public WeatherConditionsObject getForecast4Condition() {
        UObject uObject = new WeatherConditionsObject(
                115,
                textPaint, context, "forecast4Condition", "F4CON", skinEntry, widgetInfo);
        return (WeatherConditionsObject) uObject;
    }

    public WeatherConditionsIconObject getIconForecast4Condition() {
        UObject uObject = new WeatherConditionsIconObject(
                116,
                textPaint, context, "forecast4Condition", "F4CON", skinEntry, widgetInfo);
        return (WeatherConditionsIconObject) uObject;
    }

    /**
     * The twenty shape getters build ShapeObject instances that differ only in the integer. Shapes
     * 1 to 5 use 38 + n, so 39 to 43, and shapes 6 to 20 use 71 + n, so 77 to 91; for example,
     * shape 10 gets 81.
     */
    public ShapeObject getShape1() {
        UObject uObject = new ShapeObject(
                39,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape2() {
        UObject uObject = new ShapeObject(
                40,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape3() {
        UObject uObject = new ShapeObject(
                41,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape4() {
        UObject uObject = new ShapeObject(
                42,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape5() {
        UObject uObject = new ShapeObject(
                43,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape6() {
        UObject uObject = new ShapeObject(
                77,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape7() {
        UObject uObject = new ShapeObject(
                78,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape8() {
        UObject uObject = new ShapeObject(
                79,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape9() {
        UObject uObject = new ShapeObject(
                80,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape10() {
        UObject uObject = new ShapeObject(
                81,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape11() {
        UObject uObject = new ShapeObject(
                82,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape12() {
        UObject uObject = new ShapeObject(
                83,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape13() {
        UObject uObject = new ShapeObject(
                84,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape14() {
        UObject uObject = new ShapeObject(
                85,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape15() {
        UObject uObject = new ShapeObject(
                86,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape16() {
        UObject uObject = new ShapeObject(
                87,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape17() {
        UObject uObject = new ShapeObject(
                88,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape18() {
        UObject uObject = new ShapeObject(
                89,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape19() {
        UObject uObject = new ShapeObject(
                90,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    public ShapeObject getShape20() {
        UObject uObject = new ShapeObject(
                91,
                textPaint, context, skinEntry, widgetInfo);
        return (ShapeObject) uObject;
    }

    /**
     * Takes 44, the value between shape 5 at 43 and image 1 at 45.
     */
    public BatteryBarObject getBatteryBar() {
        UObject uObject = new BatteryBarObject(
                44,
                textPaint, context, skinEntry, widgetInfo);
        return (BatteryBarObject)uObject;
    }

    /**
     * Images 1 to 4 take 44 + n, so image 3 gets 47.
     */
    public ImageObject getImage1() {
        UObject uObject = new ImageObject(
                45,
                textPaint, context, skinEntry, widgetInfo);
        return (ImageObject) uObject;
    }

    public ImageObject getImage2() {
        UObject uObject = new ImageObject(
                46,
                textPaint, context, skinEntry, widgetInfo);
        return (ImageObject) uObject;
    }

    public ImageObject getImage3() {
        UObject uObject = new ImageObject(
                47,
                textPaint, context, skinEntry, widgetInfo);
        return (ImageObject) uObject;
    }

    public ImageObject getImage4() {
        UObject uObject = new ImageObject(
                48,
                textPaint, context, skinEntry, widgetInfo);
        return (ImageObject) uObject;
    }

    /**
     * Differs from every other series getter: it passes the literal 0 where they pass a Formatter
     * pattern and uses the SeriesClockFormats info. It is also the only getter that calls
     * setColor3Required(true) on its object before returning it.
     */
    public SeriesClockObject getCircleClock() {
        UObject uObject = new SeriesClockObject(
                49,
                textPaint, context, "0",
                CalendarFormatsConstants.SeriesClockFormats.getCalendarFormatInfo(), skinEntry, widgetInfo);
        ((SeriesClockObject) uObject).setColor3Required(true);
        return (SeriesClockObject) uObject;
    }

    /**
     * Hour, minute, am/pm, day of the month, day of the week, month and year series take 50 to 56
     * in that order. They use the same patterns as the matching calendar item getters, except %ta
     * for the weekday and %Tb for the month.
     */
    public SeriesClockSingleElementObject getHourSeries() {
        UObject uObject = new SeriesClockSingleElementObject(
                50,
                textPaint, context, "%tI",
                CalendarFormatsConstants.HourFormats.getCalendarFormatInfoSeries(), skinEntry, widgetInfo);
        return (SeriesClockSingleElementObject) uObject;
    }

    public SeriesClockSingleElementObject getMinuteSeries() {
        UObject uObject = new SeriesClockSingleElementObject(
                51,
                textPaint, context, "%TM",
                CalendarFormatsConstants.MinuteFormats.getCalendarFormatInfoSeries(), skinEntry, widgetInfo);
        return (SeriesClockSingleElementObject) uObject;
    }

    public SeriesClockSingleElementObject getAmpmSeries() {
        UObject uObject = new SeriesClockSingleElementObject(
                52,
                textPaint, context, "%tp",
                CalendarFormatsConstants.AmpmFormats.getCalendarFormatInfoSeries(), skinEntry, widgetInfo);
        return (SeriesClockSingleElementObject) uObject;
    }

    public SeriesClockSingleElementObject getDayOfTheMonthSeries() {
        UObject uObject = new SeriesClockSingleElementObject(
                53,
                textPaint, context, "%td",
                CalendarFormatsConstants.DayOfTheMonthFormats.getCalendarFormatInfoSeries(),
                skinEntry, widgetInfo);
        return (SeriesClockSingleElementObject) uObject;
    }

    public SeriesClockSingleElementObject getDayOfTheWeekSeries() {
        UObject uObject = new SeriesClockSingleElementObject(
                54,
                textPaint, context, "%ta",
                CalendarFormatsConstants.DayOfTheWeekFormats.getCalendarFormatInfoSeries(), skinEntry, widgetInfo);
        return (SeriesClockSingleElementObject) uObject;
    }

    public SeriesClockSingleElementObject getMonthSeries() {
        UObject uObject = new SeriesClockSingleElementObject(
                55,
                textPaint, context, "%Tb",
                CalendarFormatsConstants.MonthFormats.getCalendarFormatInfoSeries(), skinEntry,
                widgetInfo);
        return (SeriesClockSingleElementObject) uObject;
    }

    /**
     * Same %tY pattern as getYear, but with the Series format info, so the two year elements
     * differ only in that info and their integers, 0 and 56.
     */
    public SeriesClockSingleElementObject getYearSeries() {
        UObject uObject = new SeriesClockSingleElementObject(
                56,
                textPaint, context, "%tY",
                CalendarFormatsConstants.YearFormats.getCalendarFormatInfoSeries(), skinEntry, widgetInfo);
        return (SeriesClockSingleElementObject) uObject;
    }

    /**
     * Battery elements are spread out: level 11, status 12, bar 44 and circle 57.
     */
    public BatteryCircleObject getBatteryCircle() {
        UObject uObject = new BatteryCircleObject(
                57,
                textPaint, context, skinEntry, widgetInfo);
        return (BatteryCircleObject) uObject;
    }

    /**
     * Missed calls, SMS and week number take the consecutive values 58, 59 and 60.
     */
    public MissedCallObject getMissedCallsCounter() {
        UObject uObject = new MissedCallObject(
                58,
                textPaint, context, skinEntry, widgetInfo);
        return (MissedCallObject) uObject;
    }

    public SmsObject getSms() {
        UObject uObject = new SmsObject(
                59,
                textPaint, context, skinEntry, widgetInfo);
        return (SmsObject) uObject;
    }

    public WeekNumberObject getWeekNumber() {
        UObject uObject = new WeekNumberObject(
                60,
                textPaint, context, skinEntry, widgetInfo);
        return (WeekNumberObject) uObject;
    }

    public TextObject getStaticText3() {
        UObject uObject = new TextObject(
                61,
                textPaint, context, skinEntry, widgetInfo);
        return (TextObject) uObject;
    }

    public TextObject getStaticText4() {
        UObject uObject = new TextObject(
                62,
                textPaint, context, skinEntry, widgetInfo);
        return (TextObject) uObject;
    }

    public TextObject getStaticText5() {
        UObject uObject = new TextObject(
                63,
                textPaint, context, skinEntry, widgetInfo);
        return (TextObject) uObject;
    }

    public TextObject getStaticText6() {
        UObject uObject = new TextObject(
                64,
                textPaint, context, skinEntry, widgetInfo);
        return (TextObject) uObject;
    }

    public TextObject getStaticText7() {
        UObject uObject = new TextObject(
                65,
                textPaint, context, skinEntry, widgetInfo);
        return (TextObject) uObject;
    }

    /**
     * Takes 66, between static text 7 at 65 and getGmail1 at 67.
     */
    public AlarmTimeObject getAlarmTime() {
        UObject uObject = new AlarmTimeObject(
                66,
                textPaint, context, skinEntry, widgetInfo);
        return (AlarmTimeObject) uObject;
    }

    /**
     * The five getGmail getters differ only in the integer, 67 to 71, so getGmail n passes 66 + n.
     */
    public GmailObject getGmail1() {
        UObject uObject = new GmailObject(
                67,
                textPaint, context, skinEntry, widgetInfo);
        return (GmailObject)uObject;
    }

    public GmailObject getGmail2() {
        UObject uObject = new GmailObject(
                68,
                textPaint, context, skinEntry, widgetInfo);
        return (GmailObject)uObject;
    }

    public GmailObject getGmail3() {
        UObject uObject = new GmailObject(
                69,
                textPaint, context, skinEntry, widgetInfo);
        return (GmailObject)uObject;
    }

    public GmailObject getGmail4() {
        UObject uObject = new GmailObject(
                70,
                textPaint, context, skinEntry, widgetInfo);
        return (GmailObject)uObject;
    }

    public GmailObject getGmail5() {
        UObject uObject = new GmailObject(
                71,
                textPaint, context, skinEntry, widgetInfo);
        return (GmailObject)uObject;
    }

    /**
     * The second string is readable text rather than a short upper-case code like the weather
     * getters pass, and the key is cityName.
     */
    public LocationObject getLocation() {
        UObject uObject = new LocationObject(
                72,
                textPaint, context, "cityName", "New york, USA", skinEntry, widgetInfo);
        return (LocationObject) uObject;
    }

    /**
     * Argument order differs from CalendarItemObject and SeriesClockSingleElementObject: the skin
     * entry comes right after the context and before the pattern and format info, while widget
     * info stays last. It reuses the hour pattern %tI with the hour series format info.
     */
    public TimeObject getTime() {
        UObject uObject = new TimeObject(
                73,
                textPaint, context, skinEntry,
                "%tI",
                CalendarFormatsConstants.HourFormats.getCalendarFormatInfoSeries(),
                widgetInfo);
        return (TimeObject) uObject;
    }

    /**
     * Date, event calendar and event calendar time take the consecutive values 74, 75 and 76, just
     * before shape 6 at 77.
     */
    public DateObject getDate() {
        UObject uObject = new DateObject(
                74,
                textPaint, context, skinEntry, widgetInfo);
        return (DateObject) uObject;
    }

    public EventCalendarObject getEventCalendar() {
        UObject uObject = new EventCalendarObject(
                75,
                textPaint, context, skinEntry, widgetInfo);
        return (EventCalendarObject) uObject;
    }

    public EventCalendarTimeObject getEventCalendarTime() {
        UObject uObject = new EventCalendarTimeObject(
                76,
                textPaint, context, skinEntry, widgetInfo);
        return (EventCalendarTimeObject) uObject;
    }

    /**
     * The twenty getTaskerVariable getters differ only in the integer, 91 + n for variable n, so
     * variable 1 gets 92 and variable 20 gets 111.
     */
    public TaskerVariableObject getTaskerVariable1() {
        UObject uObject = new TaskerVariableObject(
                92,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable2() {
        UObject uObject = new TaskerVariableObject(
                93,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable3() {
        UObject uObject = new TaskerVariableObject(
                94,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable4() {
        UObject uObject = new TaskerVariableObject(
                95,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable5() {
        UObject uObject = new TaskerVariableObject(
                96,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable6() {
        UObject uObject = new TaskerVariableObject(
                97,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable7() {
        UObject uObject = new TaskerVariableObject(
                98,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable8() {
        UObject uObject = new TaskerVariableObject(
                99,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable9() {
        UObject uObject = new TaskerVariableObject(
                100,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable10() {
        UObject uObject = new TaskerVariableObject(
                101,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable11() {
        UObject uObject = new TaskerVariableObject(
                102,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable12() {
        UObject uObject = new TaskerVariableObject(
                103,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable13() {
        UObject uObject = new TaskerVariableObject(
                104,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable14() {
        UObject uObject = new TaskerVariableObject(
                105,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable15() {
        UObject uObject = new TaskerVariableObject(
                106,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable16() {
        UObject uObject = new TaskerVariableObject(
                107,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable17() {
        UObject uObject = new TaskerVariableObject(
                108,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable18() {
        UObject uObject = new TaskerVariableObject(
                109,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    public TaskerVariableObject getTaskerVariable19() {
        UObject uObject = new TaskerVariableObject(
                110,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

    /**
     * Holds 111, the top of this block; the only values above it are forecast day 4's 112 to 116.
     */
    public TaskerVariableObject getTaskerVariable20() {
        UObject uObject = new TaskerVariableObject(
                111,
                textPaint, context, skinEntry, widgetInfo);
        return (TaskerVariableObject) uObject;
    }

}
