/*
 * Maps integer text-provider ids to concrete providers, display titles and format variants for the
 * widget editor. getTextProviderItems builds the picker list of ids and localized titles.
 * getProviderName searches that list and then falls back to fixed mappings, and getFormatItems
 * returns the ids of variants that render the same field differently. createTextProvider is the
 * single dispatch point from the id in a TextProviderInfo to a BaseTextProvider, and
 * getProviderText builds one and reads its text at once. The same integer ids must agree across
 * the picker list and all the switches, so a new provider needs an entry in each place that
 * applies to it.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.util.MyStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no state; every call rebuilds its lists and providers from the
 * given Context, so nothing is cached between calls.
 */
public class TextProviderFactory {

    /**
     * Returns a new list of picker entries in display order, which is not id order: static text
     * (0) comes first, then time, date, calendar fields, battery, weather, messages, calendar
     * events and system values, with the Tasker variable (21) last. Each call resolves every
     * string resource again. Only one format per field is listed, so ids such as 2, 4, 7, 10, 12,
     * 13, 55 to 59, 66 and 67 have no entry; getFormatItems and getProviderName cover the calendar
     * variants among them.
     */
    @NonNull
    public static List<SingleChoiceControlNew.Item> getTextProviderItems(@NonNull Context context) {
        List<SingleChoiceControlNew.Item> items = new ArrayList<>();
        String staticText = context.getString(R.string.text);
        items.add(new SingleChoiceControlNew.Item(0, staticText));
        String time = context.getString(R.string.time);
        items.add(new SingleChoiceControlNew.Item(19, time));
        String date = context.getString(R.string.date);
        items.add(new SingleChoiceControlNew.Item(20, date));
        String hour = context.getString(R.string.hour);
        items.add(new SingleChoiceControlNew.Item(11, hour));
        String minute = context.getString(R.string.minute);
        items.add(new SingleChoiceControlNew.Item(14, minute));
        String amPm = context.getString(R.string.ampm);
        items.add(new SingleChoiceControlNew.Item(16, amPm));
        String dayOfMonth = context.getString(R.string.day_of_the_month);
        items.add(new SingleChoiceControlNew.Item(8, dayOfMonth));
        String weekDay = context.getString(R.string.day_of_the_week);
        items.add(new SingleChoiceControlNew.Item(6, weekDay));
        String month = context.getString(R.string.month);
        items.add(new SingleChoiceControlNew.Item(3, month));
        String year = context.getString(R.string.year);
        items.add(new SingleChoiceControlNew.Item(1, year));
        String weekNumber = context.getString(R.string.week_number);
        items.add(new SingleChoiceControlNew.Item(18, weekNumber));
        String batteryLevel = context.getString(R.string.battery_level);
        items.add(new SingleChoiceControlNew.Item(22, batteryLevel));
        String batteryStatus = context.getString(R.string.battery_status);
        items.add(new SingleChoiceControlNew.Item(23, batteryStatus));
        String currentTemp = context.getString(R.string.current_temp);
        items.add(new SingleChoiceControlNew.Item(24, currentTemp));
        String currentWeatherCondition = context.getString(R.string.current_weather_condition);
        items.add(new SingleChoiceControlNew.Item(25, currentWeatherCondition));
        String currentHumidity = context.getString(R.string.current_humidity);
        items.add(new SingleChoiceControlNew.Item(26, currentHumidity));
        String currentWindCondition = context.getString(R.string.current_wind_condition);
        items.add(new SingleChoiceControlNew.Item(27, currentWindCondition));

        // The today and tomorrow weather titles pair a field label resource with a today or
        // tomorrow resource through MyStringUtils. Ids 28 to 35 follow the order day, min temp,
        // max temp, condition, first for today and then for tomorrow.
        String dayToday = MyStringUtils.getStringResources(context, R.string.day, R.string.today);
        items.add(new SingleChoiceControlNew.Item(28, dayToday));
        String minTempToday = MyStringUtils.getStringResources(context,
                R.string.min_temp, R.string.today);
        items.add(new SingleChoiceControlNew.Item(29, minTempToday));
        String maxTempToday = MyStringUtils.getStringResources(context, R.string.max_temp, R.string.today);
        items.add(new SingleChoiceControlNew.Item(30, maxTempToday));
        String weatherConditionToday = MyStringUtils.getStringResources(context, R.string.weather_condition, R.string.today);
        items.add(new SingleChoiceControlNew.Item(31, weatherConditionToday));
        String dayTomorrow = MyStringUtils.getStringResources(context, R.string.day, R.string.tomorrow);
        items.add(new SingleChoiceControlNew.Item(32, dayTomorrow));
        String minTempTomorrow = MyStringUtils.getStringResources(context,
                R.string.min_temp, R.string.tomorrow);
        items.add(new SingleChoiceControlNew.Item(33, minTempTomorrow));
        String maxTempTomorrow = MyStringUtils.getStringResources(context, R.string.max_temp, R.string.tomorrow);
        items.add(new SingleChoiceControlNew.Item(34, maxTempTomorrow));
        String weatherConditionTomorrow = MyStringUtils.getStringResources(context, R.string.weather_condition, R.string.tomorrow);
        items.add(new SingleChoiceControlNew.Item(35, weatherConditionTomorrow));

        // Days 3 to 5 have no named resource, so ResourceTextFormatter builds each title from
        // resource ids and the day number, with a new StringBuilder passed each time. Ids continue
        // in blocks of four, so day n starts at 36 + 4 × (n − 3); for example, day 5 starts at 44.
        String day3 = ResourceTextFormatter.format(context, new int[]{R.string.day},
                new StringBuilder(), 3);
        items.add(new SingleChoiceControlNew.Item(36, day3));
        String minTempDay3 = ResourceTextFormatter.format(context, new int[]{R.string.min_temp,
                        R.string.day},
                new StringBuilder(), 3);
        items.add(new SingleChoiceControlNew.Item(37, minTempDay3));
        String maxTempDay3 = ResourceTextFormatter.format(context, new int[]{R.string.max_temp,
                        R.string.day},
                new StringBuilder(), 3);
        items.add(new SingleChoiceControlNew.Item(38, maxTempDay3));
        String weatherConditionDay3 = ResourceTextFormatter.format(context, new int[]{R.string.weather_condition,
                        R.string.day},
                new StringBuilder(), 3);
        items.add(new SingleChoiceControlNew.Item(39, weatherConditionDay3));

        String day4 = ResourceTextFormatter.format(context, new int[]{R.string.day},
                new StringBuilder(), 4);
        items.add(new SingleChoiceControlNew.Item(40, day4));
        String minTempDay4 = ResourceTextFormatter.format(context, new int[]{R.string.min_temp,
                        R.string.day},
                new StringBuilder(), 4);
        items.add(new SingleChoiceControlNew.Item(41, minTempDay4));
        String maxTempDay4 = ResourceTextFormatter.format(context, new int[]{R.string.max_temp,
                        R.string.day},
                new StringBuilder(), 4);
        items.add(new SingleChoiceControlNew.Item(42, maxTempDay4));
        String weatherConditionDay4 = ResourceTextFormatter.format(context, new int[]{R.string.weather_condition,
                        R.string.day},
                new StringBuilder(), 4);
        items.add(new SingleChoiceControlNew.Item(43, weatherConditionDay4));

        String day5 = ResourceTextFormatter.format(context, new int[]{R.string.day},
                new StringBuilder(), 5);
        items.add(new SingleChoiceControlNew.Item(44, day5));
        String minTempDay5 = ResourceTextFormatter.format(context, new int[]{R.string.min_temp,
                        R.string.day},
                new StringBuilder(), 5);
        items.add(new SingleChoiceControlNew.Item(45, minTempDay5));
        String maxTempDay5 = ResourceTextFormatter.format(context, new int[]{R.string.max_temp,
                        R.string.day},
                new StringBuilder(), 5);
        items.add(new SingleChoiceControlNew.Item(46, maxTempDay5));
        String weatherConditionDay5 = ResourceTextFormatter.format(context, new int[]{R.string.weather_condition,
                        R.string.day},
                new StringBuilder(), 5);
        items.add(new SingleChoiceControlNew.Item(47, weatherConditionDay5));

        // Missed calls (48) and unread SMS (49) stay selectable but get a literal " (deprecated)"
        // suffix that is not localized.
        String missedCalls = context.getString(R.string.missed_calls) + " (deprecated)";
        items.add(new SingleChoiceControlNew.Item(48, missedCalls));
        String unreadSms = context.getString(R.string.sms) + " (deprecated)";
        items.add(new SingleChoiceControlNew.Item(49, unreadSms));
        String nextAlarm = context.getString(R.string.next_alarm_time);
        items.add(new SingleChoiceControlNew.Item(50, nextAlarm));
        String gmailDate = context.getString(R.string.gmail);
        items.add(new SingleChoiceControlNew.Item(51, gmailDate));
        String latlong = context.getString(R.string.location);
        items.add(new SingleChoiceControlNew.Item(52, latlong));
        String nextCalendarEventTitle = context.getString(R.string.next_calendar_event);
        items.add(new SingleChoiceControlNew.Item(53, nextCalendarEventTitle));

        // Event time and event date reuse the next_calendar_event label together with the time or
        // date resource. The date entry has id 60, because 55 to 59 are taken by the external and
        // number-to-words providers in createTextProvider.
        String nextCalendarEvent = MyStringUtils.getStringResources(context, R.string.next_calendar_event,
                R.string.time);
        items.add(new SingleChoiceControlNew.Item(54, nextCalendarEvent));

        String nextCalendarEventDate = MyStringUtils.getStringResources(context, R.string.next_calendar_event,
                R.string.date);
        items.add(new SingleChoiceControlNew.Item(60, nextCalendarEventDate));

        String cpuUsage = context.getString(R.string.cpu_usage);
        items.add(new SingleChoiceControlNew.Item(61, cpuUsage));
        String totalRam = context.getString(R.string.total_ram);
        items.add(new SingleChoiceControlNew.Item(62, totalRam));
        String freeRam = context.getString(R.string.free_ram);
        items.add(new SingleChoiceControlNew.Item(63, freeRam));
        String totalStorage = MyStringUtils.getStringResources(context, R.string.device_storage, R.string.total);
        items.add(new SingleChoiceControlNew.Item(64, totalStorage));
        String freeStorage = MyStringUtils.getStringResources(context, R.string.device_storage, R.string.free);
        items.add(new SingleChoiceControlNew.Item(65, freeStorage));

        // The Tasker entry has id 21 but is appended last, so a position in the list says nothing
        // about the id.
        String ucTask = context.getString(R.string.tasker_variable);
        items.add(new SingleChoiceControlNew.Item(21, ucTask));
        return items;
    }

    /**
     * Builds a throwaway provider for the id with a null custom text file and returns its text
     * immediately. TimeTextProvider calls this to render its hour and minute parts. An unknown id
     * still returns text, from TestTextProvider.
     */
    public static String getProviderText(Context context, int providerType, String jsonMeta) {
        BaseTextProvider provider = createTextProvider(context, new TextProviderInfo(providerType, null), jsonMeta);
        return provider.getText();
    }

    /**
     * Never returns null: ids without a case, such as 17, negative ids or anything above 67, fall
     * to the default TestTextProvider. Only getId of textProviderInfo is read. Battery, weather,
     * messaging, alarm, location, system values and id 18 are built without jsonMeta, so any meta
     * passed for them is ignored. Weather and system values also receive the id itself.
     */
    @NonNull
    public static BaseTextProvider createTextProvider(Context context, @NonNull TextProviderInfo textProviderInfo, String jsonMeta) {
        switch (textProviderInfo.getId()) {
            case 0:
                return new StaticTextProvider(context, jsonMeta);
            // Calendar fields pass a java.util.Formatter date pattern: %tY is a four-digit year
            // and %ty two digits, %tB and %tb are the full and short month names, and %tm is a
            // two-digit month.
            case 1:
                return new CalendarTextProvider(context, "%tY", jsonMeta);
            case 2:
                return new CalendarTextProvider(context, "%ty", jsonMeta);
            case 3:
                return new CalendarTextProvider(context, "%tB", jsonMeta);
            case 4:
                return new CalendarTextProvider(context, "%tb", jsonMeta);
            case 5:
                return new CalendarTextProvider(context, "%tm", jsonMeta);
            // %tA and %ta give the full and short weekday; %td gives a two-digit day of the month
            // and %te gives it without padding.
            case 6:
                return new CalendarTextProvider(context, "%tA", jsonMeta);
            case 7:
                return new CalendarTextProvider(context, "%ta", jsonMeta);
            case 8:
                return new CalendarTextProvider(context, "%td", jsonMeta);
            case 9:
                return new CalendarTextProvider(context, "%te", jsonMeta);
            // For hours, %tH (00-23) and %tI (01-12) are zero-padded while %tk (0-23) and %tl
            // (1-12) are not; %tM gives minutes 00-59.
            case 10:
                return new CalendarTextProvider(context, "%tH", jsonMeta);
            case 11:
                return new CalendarTextProvider(context, "%tI", jsonMeta);
            case 12:
                return new CalendarTextProvider(context, "%tk", jsonMeta);
            case 13:
                return new CalendarTextProvider(context, "%tl", jsonMeta);
            case 14:
                return new CalendarTextProvider(context, "%tM", jsonMeta);
            // Id 15 builds the same static provider as id 0.
            case 15:
                return new StaticTextProvider(context, jsonMeta);
            // %tp gives the morning or afternoon marker in lower case.
            case 16:
                return new CalendarTextProvider(context, "%tp", jsonMeta);
            // Id 18 ignores jsonMeta and passes the fixed value 3.
            case 18:
                return new CalendarTextProviderWithoutFormatData(context, 3);
            case 19:
                return new TimeTextProvider(context, jsonMeta);
            case 20:
                return new DateTextProvider(context, jsonMeta);
            case 21:
                return new TaskerTextProvider(context, jsonMeta);
            case 22:
                return new BatteryLevelTextProvider(context);
            case 23:
                return new BatteryStatusTextProvider(context);
            // weather values
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 66:
            case 67:
                // All 26 weather ids, 24 to 47 plus 66 and 67, share one class that receives the
                // id to tell them apart. Ids 66 and 67 have no picker entry.
                return new WeatherTextProvider(context, textProviderInfo.getId());
            case 48:
                return new MissedCallsTextProvider(context);
            case 49:
                return new SmsTextProvider(context);
            case 50:
                return new NextAlarmTimeTextProvider(context);
            case 51:
                return new GmailTextProvider(context, jsonMeta);
            case 52:
                return new LocationTextProvider(context);
            case 53:
                return new NextCalendarEventTitleProvider(context, jsonMeta);
            case 54:
                return new NextCalendarEventTimeTextProvider(context, jsonMeta);
            // Ids 55 to 59 have no picker entry. Ids 56 to 59 are reached as format variants
            // through getFormatItems, and each number-to-words provider receives its own id.
            case 55:
                return new ExternalTextProvider(context, jsonMeta);
            case 56:
                return new NumberToWordsTextProvider(context, 56, jsonMeta);
            case 57:
                return new NumberToWordsTextProvider(context, 57, jsonMeta);
            case 58:
                return new NumberToWordsTextProvider(context, 58, jsonMeta);
            case 59:
                return new NumberToWordsTextProvider(context, 59, jsonMeta);
            case 60:
                return new NextCalendarEventDateTextProvider(context, jsonMeta);
            // Ids 61 to 65 (CPU usage, RAM and storage values) share one class, which is told
            // apart by id.
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
                return new SystemVarsTextProvider(context, textProviderInfo.getId());
            default:
                return new TestTextProvider(context);
        }
    }

    /**
     * Looks the id up in a freshly built picker list first, so every call loads all picker
     * strings; only ids missing from that list reach the switches. For example, 13 (%tl) is not
     * listed and returns the hour title, and 2 returns the year title. Ids 17, 55, 66 or any
     * unknown id return an empty string rather than null.
     */
    public static String getProviderName(@NonNull Context context, int id) {
        List<SingleChoiceControlNew.Item> textProviderItems = getTextProviderItems(context);
        for (SingleChoiceControlNew.Item item : textProviderItems) {
            if (item.id == id) {
                return item.title;
            }
        }
        // This switch has no default, so an id it does not match falls through to the
        // number-to-words switch. Each case gives a calendar format variant the title of the field
        // it formats.
        switch (id) {
            case 1:
            case 2:
                return context.getString(R.string.year);
            case 3:
            case 4:
            case 5:
                return context.getString(R.string.month);
            case 6:
            case 7:
                return context.getString(R.string.day_of_the_week);
            case 8:
            case 9:
                return context.getString(R.string.day_of_the_month);
            case 10:
            case 11:
            case 12:
            case 13:
                return context.getString(R.string.hour);
            case 14:
                return context.getString(R.string.minute);
        }
        // number-to-words providers share the name of their calendar field
        switch (id) {
            case 56:
                return context.getString(R.string.day_of_the_month);
            case 57:
                return context.getString(R.string.year);
            case 58:
                return context.getString(R.string.hour);
            case 59:
                return context.getString(R.string.minute);
            default:
                return "";
        }
    }

    /**
     * Returns the interchangeable formats for the field that textProviderId renders. Any member of
     * a group yields the whole group in the same order, so the editor can switch between them; for
     * example, 12 or 58 yields 10, 11, 12, 13 and 58. Titles are sample renderings, either literal
     * text or CalendarUtils.formatRange with the provider's own pattern. Time (19) and date (20)
     * yield one entry with an empty title, and any other id, such as 0 or 22, yields an empty
     * list.
     */
    @NonNull
    public static List<SingleChoiceControlNew.Item> getFormatItems(Context context, int textProviderId) {
        List<SingleChoiceControlNew.Item> formatItems = new ArrayList<>();
        switch (textProviderId) {
            case 19:
                formatItems.add(new SingleChoiceControlNew.Item(19, ""));
                break;
            case 20:
                formatItems.add(new SingleChoiceControlNew.Item(20, ""));
                break;
            case 1:
            case 2:
            case 57:
                // Number-to-words variants (56 to 59) sit in the same group as their numeric
                // field, with fixed English sample titles that are not localized.
                formatItems.add(new SingleChoiceControlNew.Item(1, "0000"));
                formatItems.add(new SingleChoiceControlNew.Item(2, "00"));
                formatItems.add(new SingleChoiceControlNew.Item(57, "Two Thousand Fourteen"));
                break;
            case 3:
            case 4:
            case 5:
                formatItems.add(new SingleChoiceControlNew.Item(3, CalendarUtils.formatRange(context, 2, "%tB")));
                formatItems.add(new SingleChoiceControlNew.Item(4, CalendarUtils.formatRange(context, 2, "%tb")));
                formatItems.add(new SingleChoiceControlNew.Item(5, CalendarUtils.formatRange(context, 2, "%tm")));
                break;
            case 6:
            case 7:
                formatItems.add(new SingleChoiceControlNew.Item(6, CalendarUtils.formatRange(context, 7, "%tA")));
                formatItems.add(new SingleChoiceControlNew.Item(7, CalendarUtils.formatRange(context, 7, "%ta")));
                break;
            case 8:
            case 9:
            case 56:
                formatItems.add(new SingleChoiceControlNew.Item(8, CalendarUtils.formatRange(context, 5, "%td")));
                formatItems.add(new SingleChoiceControlNew.Item(9, CalendarUtils.formatRange(context, 5, "%te")));
                formatItems.add(new SingleChoiceControlNew.Item(56, "Twenty Two"));
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 58:
                formatItems.add(new SingleChoiceControlNew.Item(10, CalendarUtils.formatRange(context, 11, "%tH")));
                formatItems.add(new SingleChoiceControlNew.Item(11, CalendarUtils.formatRange(context, 10, "%tI")));
                formatItems.add(new SingleChoiceControlNew.Item(12, CalendarUtils.formatRange(context, 11, "%tk")));
                formatItems.add(new SingleChoiceControlNew.Item(13, CalendarUtils.formatRange(context, 10, "%tl")));
                formatItems.add(new SingleChoiceControlNew.Item(58, "Zero - Twenty Three"));
                break;
            case 14:
            case 59:
                formatItems.add(new SingleChoiceControlNew.Item(14, "00-59"));
                formatItems.add(new SingleChoiceControlNew.Item(59, "Twenty Two"));
                break;
        }
        return formatItems;
    }

}
