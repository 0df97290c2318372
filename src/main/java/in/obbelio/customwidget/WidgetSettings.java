/*
 * Loads and saves widget skin descriptions as WidgetInfo objects. openSkin first passes the source
 * stream to the JSON reader. If that fails with a MalformedJsonException or an IOException other
 * than FileNotFoundException, openSkin opens a new reader and parses a positional plain-text
 * layout. In that layout a long, fixed sequence of private import helpers each consume an exact
 * number of lines, in a fixed order, from one shared BufferedReader. saveSkin always writes JSON
 * through UObjectWriter, so a skin loaded from the text layout is stored as JSON the next time it
 * is saved. The cache methods map a widget ID to a private file named after that ID, and the edit
 * pair take the ID from the preference key "widgetID".
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.obbelio.customwidget.file_io.FileIO;
import in.obbelio.customwidget.object.AnalogclockObject;
import in.obbelio.customwidget.object.BatteryBarObject;
import in.obbelio.customwidget.object.BatteryCircleObject;
import in.obbelio.customwidget.object.CalendarItemObject;
import in.obbelio.customwidget.object.DateObject;
import in.obbelio.customwidget.object.GmailObject;
import in.obbelio.customwidget.object.ImageObject;
import in.obbelio.customwidget.object.PreferenceTextObject;
import in.obbelio.customwidget.object.SeriesClockObject;
import in.obbelio.customwidget.object.ShapeObject;
import in.obbelio.customwidget.object.TextObject;
import in.obbelio.customwidget.object.TextObjectWith2Fonts;
import in.obbelio.customwidget.object.TimeObject;
import in.obbelio.customwidget.object.UObject;
import in.obbelio.customwidget.object.UObjectReader;
import in.obbelio.customwidget.object.UObjectWriter;
import in.obbelio.customwidget.object.WeatherConditionsIconObject;
import in.obbelio.utility.MalformedJsonException;
import in.obbelio.utility.MyPaint;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Keeps no skin state between calls, because openSkin builds a fresh WidgetInfo each time, so one
 * instance can open or save several files in turn.
 */
public class WidgetSettings {

    /**
     * Forwarded to the stream factories, the JSON writer path and every new WidgetInfo built by
     * openSkin.
     */
    private Context context;
    /**
     * Default shared preferences of the context, used here only to read the integer under
     * "widgetID".
     */
    private SharedPreferences prefs;

    /**
     * Looks up the default preferences once; readWidgetToEditFromCache and saveEditedWidgetToCache
     * both read through this instance.
     */
    public WidgetSettings(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Always returns a WidgetInfo, even when nothing could be read. A missing file leaves the
     * freshly constructed defaults, and a text-layout parse that stops early keeps every field set
     * before the failing line. importMode and pkgName are only forwarded to BufferedReaderFactory,
     * which decides where fileName is opened.
     */
    public WidgetInfo openSkin(String fileName, ExportImportMode importMode, String pkgName) {
        // Set to true only when the JSON attempt fails with a parse error or a general I/O error;
        // it stays false after a successful read and after a missing file.
        boolean readFromOldFormat = false;
        // The local variable shares its class's name; in expressions such as WidgetInfo.shape1 the
        // variable takes precedence, so every such access below reaches a field of this new
        // instance. The same instance is later filled by the text parser, so any value the JSON
        // reader set before failing remains unless a later line overwrites it.
        WidgetInfo WidgetInfo = new WidgetInfo(context, MyPaint.getTextPaint(), null);
        // One FileIO instance serves both the JSON attempt and the text-layout reader.
        FileIO fileIO = new FileIO();

        try {
            // The JSON reader fills WidgetInfo in place from the stream that the factory opens for
            // the given mode, file name and package.
            new UObjectReader().readJsonStreamForWidgetInfo(new BufferedReaderFactory()
                    .getInputStream(this, fileName, importMode, pkgName, fileIO, context),
                    WidgetInfo);
        } catch (MalformedJsonException e) {
           // A malformed JSON body is taken as the sign that the source uses the text layout.
           readFromOldFormat = true;
        } catch(FileNotFoundException e) {
        }catch (IOException e) {
            // Any other I/O failure also falls back to the text layout. FileNotFoundException is a
            // subclass of IOException, so it has to be caught first; putting it after this catch
            // would not compile. Catching it first means a missing file skips the fallback.
            readFromOldFormat = true;
        }

        // skins that are not JSON are read line by line in the old plain text format
        if(readFromOldFormat) {
            // Declared outside the try so that the finally block can close it whichever catch ends
            // the parse.
            BufferedReader br = null;
            try {
                // Obtains a separate reader from the factory instead of reusing the JSON stream;
                // the text parse starts from the first line this reader yields.
                br = new BufferedReaderFactory().getBufferedReader(this, fileName, importMode, pkgName, fileIO, br,
                        context);
                importBackgroundMember(WidgetInfo, br);
                importCalendarMembers1(WidgetInfo, br);
                // When the file ends early, readLine returns null. Boolean.valueOf(null) gives
                // false, Integer.valueOf(null) throws NumberFormatException and
                // Float.valueOf(null) throws NullPointerException. The catches below then end the
                // parse, and string setters before that point simply receive null.
                importAnalogClock(WidgetInfo.analogclockObject, br);
                importCalendarMembers2(WidgetInfo, br);
                importMembersDrawingOrder(WidgetInfo, br);
                importMembersToDraw(WidgetInfo, br);
                // The battery level and battery status members share one 15-line TextObject
                // layout, read back to back.
                importBatteryLevelMember(WidgetInfo.batteryLevelObject, br);
                importBatteryLevelMember(WidgetInfo.batteryStatusObject, br);
                // The week bar is the longest single block, at 27 lines.
                importWeekBarMember(WidgetInfo, br);
                // Each weather text member takes 17 lines and each weather icon 8 lines, so one
                // forecast day of four texts and an icon spans 76 lines.
                importPreferenceTextObject(WidgetInfo.currentTemperature, br);
                importPreferenceTextObject(WidgetInfo.currentCondition, br);
                importPreferenceTextObject(WidgetInfo.currentHumidity, br);
                importPreferenceTextObject(WidgetInfo.currentWindCondition, br);
                importIconWeatherConditions(WidgetInfo.iconCurrentConditions, br);
                importPreferenceTextObject(WidgetInfo.forecastDay0, br);
                importPreferenceTextObject(WidgetInfo.forecast0Min, br);
                importPreferenceTextObject(WidgetInfo.forecast0Max, br);
                importPreferenceTextObject(WidgetInfo.forecast0Condition, br);
                importIconWeatherConditions(WidgetInfo.iconForecast0Conditions, br);
                importPreferenceTextObject(WidgetInfo.forecastDay1, br);
                importPreferenceTextObject(WidgetInfo.forecast1Min, br);
                importPreferenceTextObject(WidgetInfo.forecast1Max, br);
                importPreferenceTextObject(WidgetInfo.forecast1Condition, br);
                importIconWeatherConditions(WidgetInfo.iconForecast1Conditions, br);
                importPreferenceTextObject(WidgetInfo.forecastDay2, br);
                importPreferenceTextObject(WidgetInfo.forecast2Min, br);
                importPreferenceTextObject(WidgetInfo.forecast2Max, br);
                importPreferenceTextObject(WidgetInfo.forecast2Condition, br);
                importIconWeatherConditions(WidgetInfo.iconForecast2Conditions, br);
                importPreferenceTextObject(WidgetInfo.forecastDay3, br);
                importPreferenceTextObject(WidgetInfo.forecast3Min, br);
                importPreferenceTextObject(WidgetInfo.forecast3Max, br);
                importPreferenceTextObject(WidgetInfo.forecast3Condition, br);
                importIconWeatherConditions(WidgetInfo.iconForecast3Conditions, br);
                // Five shapes of 12 lines each; for shapes, the enabled flag and drawing order
                // come after the geometry, whereas text members read them first.
                importShapeMember(WidgetInfo.shape1, br);
                importShapeMember(WidgetInfo.shape2, br);
                importShapeMember(WidgetInfo.shape3, br);
                importShapeMember(WidgetInfo.shape4, br);
                importShapeMember(WidgetInfo.shape5, br);
                // The battery bar takes 16 lines.
                importBatteryBar(WidgetInfo.batteryBar, br);
                importImageMember(WidgetInfo.image1, br);
                importImageMember(WidgetInfo.image2, br);
                importImageMember(WidgetInfo.image3, br);
                importImageMember(WidgetInfo.image4, br);
                // A single scale line for the analog clock, separate from its earlier 10-line
                // block.
                importAnalogClockExtraSettings(WidgetInfo, br);
                // Eight series clock members of 23 lines each, 184 lines in total, in the order
                // whose inactive fonts importSeriesClockInactiveFont later reads.
                importSeriesClockMember(WidgetInfo.circleClock, br);
                importSeriesClockMember(WidgetInfo.hourSeries, br);
                importSeriesClockMember(WidgetInfo.minuteSeries, br);
                importSeriesClockMember(WidgetInfo.ampmSeries, br);
                importSeriesClockMember(WidgetInfo.dayOfTheMonthSeries, br);
                importSeriesClockMember(WidgetInfo.dayOfTheWeekSeries, br);
                importSeriesClockMember(WidgetInfo.monthSeries, br);
                importSeriesClockMember(WidgetInfo.yearSeries, br);
                // The battery circle takes 14 lines.
                importBatteryCircle(WidgetInfo.batteryCircle, br);
                // Shape colours are read again here after importShapeMember has already set them,
                // so for each of the five shapes this later value is the one that remains.
                importShapeMemberColor(WidgetInfo, br);
                importBatteryBarExtended(WidgetInfo, br);
                // Missed calls, SMS and week number take 14 lines each; the static texts 3 to 7
                // that follow take 15 each, with the text itself on the last line.
                importTextMember(WidgetInfo.missedCalls, br);
                importTextMember(WidgetInfo.sms, br);
                importTextMember(WidgetInfo.weekNumber, br);
                importStaticTextMember(WidgetInfo.staticText3_Object, br);
                importStaticTextMember(WidgetInfo.staticText4_Object, br);
                importStaticTextMember(WidgetInfo.staticText5_Object, br);
                importStaticTextMember(WidgetInfo.staticText6_Object, br);
                importStaticTextMember(WidgetInfo.staticText7_Object, br);
                // 63 lines of second-font and custom-text settings for the seven calendar members.
                importExtendedCalendarMemberSettings(WidgetInfo, br);
                // Fifteen hotspots of 8 lines each, 120 lines; their internal types come much
                // later, from importHotspots2.
                importHotspots(WidgetInfo, br);
                importCustomTextForWeatherConditions(WidgetInfo, br);
                importImageSourceSettingsForCalendarMembers(WidgetInfo, br);
                importSeriesClockInactiveFont(WidgetInfo, br);
                importAnalogClockExtendedSettings(WidgetInfo, br);
                // The alarm time member uses the same 14-line text layout.
                importTextMember(WidgetInfo.alarmTimeObject, br);
                // Each Gmail text member is followed straight away by its two account and label
                // lines, so the five members interleave as 14 + 2 lines each.
                importTextMember(WidgetInfo.gmail_1, br);
                importGmailAccountAndLabelInfo(WidgetInfo.gmail_1, br);
                importTextMember(WidgetInfo.gmail_2, br);
                importGmailAccountAndLabelInfo(WidgetInfo.gmail_2, br);
                importTextMember(WidgetInfo.gmail_3, br);
                importGmailAccountAndLabelInfo(WidgetInfo.gmail_3, br);
                importTextMember(WidgetInfo.gmail_4, br);
                importGmailAccountAndLabelInfo(WidgetInfo.gmail_4, br);
                importTextMember(WidgetInfo.gmail_5, br);
                importGmailAccountAndLabelInfo(WidgetInfo.gmail_5, br);
                // Home screen width and height and the skin name appear only this late in the
                // layout.
                importWidgetMetaData(WidgetInfo, br);
                importPreferenceTextObject(WidgetInfo.locationObject, br);
                // Must follow importHotspots, since it only sets a further field on the same 15
                // hotspots.
                importHotspots2(WidgetInfo, br);
                importWidgetMetaData2(WidgetInfo, br);
                // Time and date objects close the layout with 17 and 20 lines, read through
                // importUObject and importTextObject.
                importTimeObject(WidgetInfo.timeObject, br);
                importDateObject(WidgetInfo.dateObject, br);

            } catch (IOException e) {

            } catch (NumberFormatException e) {

            } catch (NullPointerException e) {

            } finally {
                // Errors on close are ignored; by this point the WidgetInfo holds whatever was
                // parsed.
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        // Runs on every path, including a missing file and a partial parse, so the path correction
        // also applies to default values.
        WidgetInfo.correctResourcePaths();
        return WidgetInfo;
    }

    /**
     * Reads 20 lines: 8 base lines, then 7 text lines, then the layout format, separator and day,
     * month and year formats as raw strings.
     */
    private void importDateObject(DateObject dateObject, BufferedReader br) throws NumberFormatException, IOException {
        importUObject(dateObject, br);
        importTextObject(dateObject, br);
        dateObject.setLayoutFormat(br.readLine());
        dateObject.setSeparator(br.readLine());
        dateObject.setDayFormat(br.readLine());
        dateObject.setMonthFormat(br.readLine());
        dateObject.setYearFormat(br.readLine());
    }

    /**
     * Reads 17 lines: the same 8 base and 7 text lines as the date object, then the format and
     * separator strings.
     */
    private void importTimeObject(TimeObject timeObject, BufferedReader br) throws NumberFormatException, IOException {
        importUObject(timeObject, br);
        importTextObject(timeObject, br);
        timeObject.setFormat(br.readLine());
        timeObject.setSeparator(br.readLine());
    }

    /**
     * Reads an 8-line base block: enabled flag, drawing order, x, y, size, angle, alpha and
     * colour. Only the time and date objects use it; the other helpers read the flag and order
     * through importMembersToDrawAndDrawingOrder and set the position through getPosition.
     */
    private void importUObject(UObject uObject, BufferedReader br) throws NumberFormatException, IOException {
        // Boolean.valueOf yields true only for "true" in any letter case; any other text,
        // including null at the end of the file, gives false without throwing.
        uObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        uObject.setDrawingOrder(Integer.valueOf(br.readLine()));
        uObject.setPositionX(Integer.valueOf(br.readLine()));
        uObject.setPositionY(Integer.valueOf(br.readLine()));
        uObject.setSize(Integer.valueOf(br.readLine()));
        uObject.setAngle(Float.valueOf(br.readLine()));
        uObject.setAlpha(Integer.valueOf(br.readLine()));
        uObject.setColor(Integer.valueOf(br.readLine()));
    }

    /**
     * Reads 7 lines: text, typeface, alignment, then shadow radius, dx, dy and colour. A new
     * shadow object is built on every call, so members never share a shadow layer.
     */
    private void importTextObject(TextObject textObject, BufferedReader br) throws NumberFormatException, IOException {
        textObject.setText(br.readLine());
        textObject.setTextTypeface(br.readLine());
        textObject.setAlign(Integer.valueOf(br.readLine()));
        WidgetMemberShadowLayer shadow = new WidgetMemberShadowLayer();
        shadow.setRadius(Float.valueOf(br.readLine()));
        shadow.setDx(Float.valueOf(br.readLine()));
        shadow.setDy(Float.valueOf(br.readLine()));
        shadow.setColor(Integer.valueOf(br.readLine()));
        textObject.setTextShadow(shadow);
    }

    /**
     * Reads 2 lines: the skin type as an integer, then the package name as a raw string.
     */
    private void importWidgetMetaData2(WidgetInfo WidgetInfo, BufferedReader br)
            throws NumberFormatException, IOException {
        WidgetInfo.skinEntry.setSkinType(Integer.valueOf(br.readLine()));
        WidgetInfo.skinEntry.setPkgName(br.readLine());
    }

    /**
     * Reads 15 lines, one internal type per hotspot from index 0 to 14, applied to the hotspots
     * already filled by importHotspots.
     */
    private void importHotspots2(WidgetInfo WidgetInfo, BufferedReader br)
            throws NumberFormatException, IOException {
        for (int i = 0; i < 15; i++) {
            WidgetInfo.hotspot[i].setInternalHotspotType(Integer.valueOf(br.readLine()));
        }
    }

    /**
     * Reads 3 lines; the two integers are unboxed straight into the home screen size fields.
     */
    private void importWidgetMetaData(WidgetInfo WidgetInfo, BufferedReader br) throws IOException {
        WidgetInfo.homescreenWidth = Integer.valueOf(br.readLine());
        WidgetInfo.homescreenHeight = Integer.valueOf(br.readLine());
        WidgetInfo.skinEntry.setSkinName(br.readLine());
    }

    /**
     * Reads 2 lines, the account name and then the label name, stored as raw strings and null past
     * the end of the file.
     */
    private void importGmailAccountAndLabelInfo(GmailObject gmail, BufferedReader br) throws IOException {
        gmail.setAccountName(br.readLine());
        gmail.setLabelName(br.readLine());
    }

    /**
     * Reads 9 lines: three mode strings, then hour and minute radius, hour and minute width, and
     * hour and minute colour.
     */
    private void importAnalogClockExtendedSettings(WidgetInfo WidgetInfo, BufferedReader br) throws IOException {
        WidgetInfo.analogclockObject.setMode(br.readLine());
        WidgetInfo.analogclockObject.setStep_mode(br.readLine());
        WidgetInfo.analogclockObject.setHour_mode(br.readLine());

        WidgetInfo.analogclockObject.setHourRadius(Integer.valueOf(br.readLine()));
        WidgetInfo.analogclockObject.setMinuteRadius(Integer.valueOf(br.readLine()));
        WidgetInfo.analogclockObject.setHourWidth(Integer.valueOf(br.readLine()));
        WidgetInfo.analogclockObject.setMinuteWidth(Integer.valueOf(br.readLine()));
        WidgetInfo.analogclockObject.setHour_color(Integer.valueOf(br.readLine()));
        WidgetInfo.analogclockObject.setMinute_color(Integer.valueOf(br.readLine()));
    }

    /**
     * Reads 8 lines, the second typeface for each series member in the same order openSkin uses
     * for importSeriesClockMember.
     */
    private void importSeriesClockInactiveFont(WidgetInfo WidgetInfo, BufferedReader br) throws IOException {
        WidgetInfo.circleClock.setTextTypeface2(br.readLine());
        WidgetInfo.hourSeries.setTextTypeface2(br.readLine());
        WidgetInfo.minuteSeries.setTextTypeface2(br.readLine());
        WidgetInfo.ampmSeries.setTextTypeface2(br.readLine());
        WidgetInfo.dayOfTheMonthSeries.setTextTypeface2(br.readLine());
        WidgetInfo.dayOfTheWeekSeries.setTextTypeface2(br.readLine());
        WidgetInfo.monthSeries.setTextTypeface2(br.readLine());
        WidgetInfo.yearSeries.setTextTypeface2(br.readLine());
    }

    /**
     * Reads 15 lines: seven image folder paths, then seven scales in the same member order (year,
     * month, day of week, day of month, hour, minute, AM/PM), then one 24-hour flag for the hour
     * member only. The time separator takes no part in this block.
     */
    private void importImageSourceSettingsForCalendarMembers(WidgetInfo WidgetInfo, BufferedReader br) throws IOException {
        WidgetInfo.yearObject.setImagesFolderPath(br.readLine());
        WidgetInfo.monthObject.setImagesFolderPath(br.readLine());
        WidgetInfo.dayOfTheWeekObject.setImagesFolderPath(br.readLine());
        WidgetInfo.dayOfTheMonthObject.setImagesFolderPath(br.readLine());
        WidgetInfo.hourObject.setImagesFolderPath(br.readLine());
        WidgetInfo.minuteObject.setImagesFolderPath(br.readLine());
        WidgetInfo.ampmObject.setImagesFolderPath(br.readLine());

        WidgetInfo.yearObject.setScale(Float.valueOf(br.readLine()));
        WidgetInfo.monthObject.setScale(Float.valueOf(br.readLine()));
        WidgetInfo.dayOfTheWeekObject.setScale(Float.valueOf(br.readLine()));
        WidgetInfo.dayOfTheMonthObject.setScale(Float.valueOf(br.readLine()));
        WidgetInfo.hourObject.setScale(Float.valueOf(br.readLine()));
        WidgetInfo.minuteObject.setScale(Float.valueOf(br.readLine()));
        WidgetInfo.ampmObject.setScale(Float.valueOf(br.readLine()));

        WidgetInfo.hourObject.setIs24HourFormatForImage(Boolean.valueOf(br.readLine()));
    }


    /**
     * Reads 5 lines: the custom text path for the current condition, then for forecasts 0 to 3.
     */
    private void importCustomTextForWeatherConditions(WidgetInfo WidgetInfo, BufferedReader br) throws IOException {
        WidgetInfo.currentCondition.setCustomTextFilePath(br.readLine());

        WidgetInfo.forecast0Condition.setCustomTextFilePath(br.readLine());
        WidgetInfo.forecast1Condition.setCustomTextFilePath(br.readLine());
        WidgetInfo.forecast2Condition.setCustomTextFilePath(br.readLine());
        WidgetInfo.forecast3Condition.setCustomTextFilePath(br.readLine());
    }

    /**
     * Reads 120 lines, 8 per hotspot for indexes 0 to 14: type, position x and y, dimension x and
     * y, package name, class name and label.
     */
    private void importHotspots(WidgetInfo WidgetInfo, BufferedReader br) throws NumberFormatException, IOException {
        for (int i = 0; i < 15; i++) {
            WidgetInfo.hotspot[i].setType(Integer.valueOf(br.readLine()));
            WidgetInfo.hotspot[i].getPosition().x = Integer.valueOf(br.readLine());
            WidgetInfo.hotspot[i].getPosition().y = Integer.valueOf(br.readLine());
            WidgetInfo.hotspot[i].getDimensions().x = Integer.valueOf(br.readLine());
            WidgetInfo.hotspot[i].getDimensions().y = Integer.valueOf(br.readLine());
            WidgetInfo.hotspot[i].setPkgName(br.readLine());
            WidgetInfo.hotspot[i].setClassName(br.readLine());
            WidgetInfo.hotspot[i].setLabel(br.readLine());
        }
    }

    /**
     * Reads 63 lines in two batches. Year, day of month, hour and minute first get their 8-line
     * second-font blocks and then their custom text paths. Month, day of week and AM/PM then get
     * the same treatment. Any change to this grouping shifts the file layout.
     */
    private void importExtendedCalendarMemberSettings(WidgetInfo WidgetInfo, BufferedReader br)
            throws NumberFormatException, IOException {
        importExtendedWidgetMemberSettingsSubFunction(WidgetInfo.yearObject, br);
        importExtendedWidgetMemberSettingsSubFunction(WidgetInfo.dayOfTheMonthObject, br);
        importExtendedWidgetMemberSettingsSubFunction(WidgetInfo.hourObject, br);
        importExtendedWidgetMemberSettingsSubFunction(WidgetInfo.minuteObject, br);

        importExtendedWidgetMemberCustomText(WidgetInfo.yearObject, br);
        importExtendedWidgetMemberCustomText(WidgetInfo.dayOfTheMonthObject, br);
        importExtendedWidgetMemberCustomText(WidgetInfo.hourObject, br);
        importExtendedWidgetMemberCustomText(WidgetInfo.minuteObject, br);

        importExtendedWidgetMemberSettingsSubFunction(WidgetInfo.monthObject, br);
        importExtendedWidgetMemberSettingsSubFunction(WidgetInfo.dayOfTheWeekObject, br);
        importExtendedWidgetMemberSettingsSubFunction(WidgetInfo.ampmObject, br);

        importExtendedWidgetMemberCustomText(WidgetInfo.monthObject, br);
        importExtendedWidgetMemberCustomText(WidgetInfo.dayOfTheWeekObject, br);
        importExtendedWidgetMemberCustomText(WidgetInfo.ampmObject, br);
    }

    /**
     * Reads one line, the custom text file path, as a raw string.
     */
    private void importExtendedWidgetMemberCustomText(CalendarItemObject calendarObject, BufferedReader br) throws IOException {
        calendarObject.setCustomTextFilePath(br.readLine());
    }

    /**
     * Reads 8 lines: second size, typeface, colour and alpha, then a second shadow's radius, dx,
     * dy and colour.
     */
    private void importExtendedWidgetMemberSettingsSubFunction(TextObjectWith2Fonts calendarObject, BufferedReader br) throws IOException {
        calendarObject.setSize2(Integer.valueOf(br.readLine()));
        calendarObject.setTextTypeface2(br.readLine());
        calendarObject.setColor2(Integer.valueOf(br.readLine()));
        calendarObject.setAlpha2(Integer.valueOf(br.readLine()));

        WidgetMemberShadowLayer shadow2 = new WidgetMemberShadowLayer();
        shadow2.setRadius(Float.valueOf(br.readLine()));
        shadow2.setDx(Float.valueOf(br.readLine()));
        shadow2.setDy(Float.valueOf(br.readLine()));
        shadow2.setColor(Integer.valueOf(br.readLine()));

        calendarObject.setTextShadow2(shadow2);
    }

    /**
     * Reads 15 lines: the 14-line text member block, then the text itself, which would replace any
     * text set earlier.
     */
    private void importStaticTextMember(TextObject textObject, BufferedReader br)
            throws NumberFormatException, IOException {
        importTextMember(textObject, br);
        textObject.setText(br.readLine());
    }

    /**
     * Reads 14 lines: enabled flag, drawing order, x, y, angle, alpha, colour, typeface, size,
     * alignment and four shadow lines. This order differs from readTextObjectAsCalendarObject,
     * which starts with the typeface and skips two lines, so the two layouts cannot be swapped.
     */
    private void importTextMember(TextObject textObject,
                                  BufferedReader br) throws NumberFormatException, IOException {
        importMembersToDrawAndDrawingOrder(textObject, br);
        textObject.getPosition().x = Integer.valueOf(br.readLine());
        textObject.getPosition().y = Integer.valueOf(br.readLine());
        textObject.setAngle(Float.valueOf(br.readLine()));
        textObject.setAlpha(Integer.valueOf(br.readLine()));

        textObject.setColor(Integer.valueOf(br.readLine()));
        textObject.setTextTypeface(br.readLine());
        textObject.setSize(Integer.valueOf(br.readLine()));
        textObject.setAlign(Integer.valueOf(br.readLine()));

        WidgetMemberShadowLayer shadow = new WidgetMemberShadowLayer();
        shadow.setRadius(Float.valueOf(br.readLine()));
        shadow.setDx(Float.valueOf(br.readLine()));
        shadow.setDy(Float.valueOf(br.readLine()));
        shadow.setColor(Integer.valueOf(br.readLine()));
        textObject.setTextShadow(shadow);
    }

    /**
     * Reads 3 lines: the style string and two text sizes.
     */
    private void importBatteryBarExtended(WidgetInfo WidgetInfo, BufferedReader br) throws IOException {
        WidgetInfo.batteryBar.setStyle(br.readLine());
        WidgetInfo.batteryBar.setBarcodeBatteryLevelTextSize(Integer.valueOf(br.readLine()));
        WidgetInfo.batteryBar.setBarcodeBaseTextSize(Integer.valueOf(br.readLine()));
    }

    /**
     * Reads 5 lines, one colour each for shapes 1 to 5.
     */
    private void importShapeMemberColor(WidgetInfo WidgetInfo, BufferedReader br) throws NumberFormatException, IOException {
        WidgetInfo.shape1.setColor(Integer.valueOf(br.readLine()));
        WidgetInfo.shape2.setColor(Integer.valueOf(br.readLine()));
        WidgetInfo.shape3.setColor(Integer.valueOf(br.readLine()));
        WidgetInfo.shape4.setColor(Integer.valueOf(br.readLine()));
        WidgetInfo.shape5.setColor(Integer.valueOf(br.readLine()));
    }

    /**
     * Reads 14 lines: enabled flag, drawing order, x, y, angle, alpha, base width and height,
     * stroke width, four level colours in the order of the setters below, and the style string.
     */
    private void importBatteryCircle(BatteryCircleObject batteryCircle, BufferedReader br) throws IOException {
        importMembersToDrawAndDrawingOrder(batteryCircle, br);
        batteryCircle.getPosition().x = Integer.valueOf(br.readLine());
        batteryCircle.getPosition().y = Integer.valueOf(br.readLine());
        batteryCircle.setAngle(Float.valueOf(br.readLine()));
        batteryCircle.setAlpha(Integer.valueOf(br.readLine()));
        batteryCircle.setBaseWidth(Integer.valueOf(br.readLine()));
        batteryCircle.setBaseHeight(Integer.valueOf(br.readLine()));

        batteryCircle.setCircleStrokeWidth(Integer.valueOf(br.readLine()));

        batteryCircle.setBatteryLevelMoreThan30Color(Integer.valueOf(br.readLine()));
        batteryCircle.setBatteryLevelBetween30And15Color(Integer.valueOf(br.readLine()));
        batteryCircle.setBatteryLevelBetween15And5Color(Integer.valueOf(br.readLine()));
        batteryCircle.setBatteryLevelLessThan5Color(Integer.valueOf(br.readLine()));

        batteryCircle.setStyle(br.readLine());
    }

    /**
     * Reads 23 lines. After the position, angle and alpha come colour, colour 3 and colour 2 in
     * that order, so the third colour sits before the second in the file. These are followed by a
     * second alpha, typeface, size, two 4-line shadows, path direction, radius and format.
     */
    private void importSeriesClockMember(SeriesClockObject seriesClockMember, BufferedReader br)
            throws IOException {
        importMembersToDrawAndDrawingOrder(seriesClockMember, br);
        seriesClockMember.getPosition().x = Integer.valueOf(br.readLine());
        seriesClockMember.getPosition().y = Integer.valueOf(br.readLine());
        seriesClockMember.setAngle(Float.valueOf(br.readLine()));
        seriesClockMember.setAlpha(Integer.valueOf(br.readLine()));
        seriesClockMember.setColor(Integer.valueOf(br.readLine()));
        seriesClockMember.setColor3(Integer.valueOf(br.readLine()));
        seriesClockMember.setColor2(Integer.valueOf(br.readLine()));
        seriesClockMember.setAlpha2(Integer.valueOf(br.readLine()));
        seriesClockMember.setTextTypeface(br.readLine());
        seriesClockMember.setSize(Integer.valueOf(br.readLine()));

        WidgetMemberShadowLayer shadow = new WidgetMemberShadowLayer();
        shadow.setRadius(Float.valueOf(br.readLine()));
        shadow.setDx(Float.valueOf(br.readLine()));
        shadow.setDy(Float.valueOf(br.readLine()));
        shadow.setColor(Integer.valueOf(br.readLine()));
        seriesClockMember.setTextShadow(shadow);

        WidgetMemberShadowLayer shadow2 = new WidgetMemberShadowLayer();
        shadow2.setRadius(Float.valueOf(br.readLine()));
        shadow2.setDx(Float.valueOf(br.readLine()));
        shadow2.setDy(Float.valueOf(br.readLine()));
        shadow2.setColor(Integer.valueOf(br.readLine()));
        seriesClockMember.setTextShadow2(shadow2);

        seriesClockMember.setPathDirection(Integer.valueOf(br.readLine()));
        seriesClockMember.setRadius(Integer.valueOf(br.readLine()));
        seriesClockMember.setFormat(br.readLine());
    }

    /**
     * Reads one line, the analog clock scale, as a float.
     */
    private void importAnalogClockExtraSettings(WidgetInfo WidgetInfo, BufferedReader br) throws NumberFormatException, IOException {
        WidgetInfo.analogclockObject.setScale(Float.valueOf(br.readLine()));
    }

    /**
     * Reads 8 lines: enabled flag, drawing order, x, y, angle, alpha, image address and scale.
     * Weather icons use the same layout.
     */
    private void importImageMember(ImageObject imageObject, BufferedReader br)
            throws NumberFormatException, IOException {
        importMembersToDrawAndDrawingOrder(imageObject, br);
        imageObject.getPosition().x = Integer.valueOf(br.readLine());
        imageObject.getPosition().y = Integer.valueOf(br.readLine());
        imageObject.setAngle(Float.valueOf(br.readLine()));
        imageObject.setAlpha(Integer.valueOf(br.readLine()));
        imageObject.setImageAddress(br.readLine());
        imageObject.setScale(Float.valueOf(br.readLine()));
    }

    /**
     * Reads the same 8-line layout as importImageMember, with the enabled flag and drawing order
     * read inline.
     */
    private void importIconWeatherConditions(WeatherConditionsIconObject iconWeatherConditions, BufferedReader br) throws IOException {
        iconWeatherConditions.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        iconWeatherConditions.setDrawingOrder(Integer.valueOf(br.readLine()));

        iconWeatherConditions.getPosition().x = Integer.valueOf(br.readLine());
        iconWeatherConditions.getPosition().y = Integer.valueOf(br.readLine());
        iconWeatherConditions.setAngle(Float.valueOf(br.readLine()));
        iconWeatherConditions.setAlpha(Integer.valueOf(br.readLine()));
        iconWeatherConditions.setImageAddress(br.readLine());
        iconWeatherConditions.setScale(Float.valueOf(br.readLine()));
    }

    /**
     * Reads 16 lines: enabled flag, drawing order, x, y, angle, alpha, base size, colour, base
     * roundness, progress bar height and roundness, and four level colours.
     */
    private void importBatteryBar(BatteryBarObject batteryBarObject,
                                  BufferedReader br) throws NumberFormatException, IOException {
        importMembersToDrawAndDrawingOrder(batteryBarObject, br);
        batteryBarObject.getPosition().x = Integer.valueOf(br.readLine());
        batteryBarObject.getPosition().y = Integer.valueOf(br.readLine());
        batteryBarObject.setAngle(Float.valueOf(br.readLine()));
        batteryBarObject.setAlpha(Integer.valueOf(br.readLine()));
        batteryBarObject.setBaseWidth(Integer.valueOf(br.readLine()));
        batteryBarObject.setBaseHeight(Integer.valueOf(br.readLine()));
        batteryBarObject.setColor(Integer.valueOf(br.readLine()));
        batteryBarObject.setBaseRoundness(Integer.valueOf(br.readLine()));
        batteryBarObject.setProgressBarHeight(Integer.valueOf(br.readLine()));
        batteryBarObject.setProgressBarRoundness(Integer.valueOf(br.readLine()));

        batteryBarObject.setBatteryLevelMoreThan30Color(Integer.valueOf(br.readLine()));
        batteryBarObject.setBatteryLevelBetween30And15Color(Integer.valueOf(br.readLine()));
        batteryBarObject.setBatteryLevelBetween15And5Color(Integer.valueOf(br.readLine()));
        batteryBarObject.setBatteryLevelLessThan5Color(Integer.valueOf(br.readLine()));

    }

    /**
     * Reads 12 lines; unlike most members, the enabled flag and drawing order come last, after the
     * line width.
     */
    private void importShapeMember(ShapeObject shapeObject, BufferedReader br)
            throws NumberFormatException, IOException {

        shapeObject.getPosition().x = Integer.valueOf(br.readLine());
        shapeObject.getPosition().y = Integer.valueOf(br.readLine());
        shapeObject.setAngle(Float.valueOf(br.readLine()));
        shapeObject.setAlpha(Integer.valueOf(br.readLine()));

        shapeObject.setColor(Integer.valueOf(br.readLine()));
        shapeObject.setShapeType(br.readLine());
        shapeObject.setWidth(Integer.valueOf(br.readLine()));
        shapeObject.setHeight(Integer.valueOf(br.readLine()));
        shapeObject.setRoundRectRX(Float.valueOf(br.readLine()));
        shapeObject.setLineWidth(Integer.valueOf(br.readLine()));

        importMembersToDrawAndDrawingOrder(shapeObject, br);
    }

    /**
     * Reads 17 lines: typeface, size and colour, two skipped lines, a 4-line shadow, then x, y,
     * angle, alpha, text and alignment, and finally the enabled flag and drawing order.
     */
    private void importPreferenceTextObject(PreferenceTextObject preferencesTextObject,
                                            BufferedReader br) throws IOException {
        preferencesTextObject.setTextTypeface(br.readLine());
        preferencesTextObject.setSize(Integer.valueOf(br.readLine()));
        preferencesTextObject.setColor(Integer.valueOf(br.readLine()));
        // two unused legacy lines
        br.readLine();
        br.readLine();

        WidgetMemberShadowLayer shadow = new WidgetMemberShadowLayer();
        shadow.setRadius(Float.valueOf(br.readLine()));
        shadow.setDx(Float.valueOf(br.readLine()));
        shadow.setDy(Float.valueOf(br.readLine()));
        shadow.setColor(Integer.valueOf(br.readLine()));
        preferencesTextObject.setTextShadow(shadow);


        preferencesTextObject.getPosition().x = Integer.valueOf(br.readLine());
        preferencesTextObject.getPosition().y = Integer.valueOf(br.readLine());
        preferencesTextObject.setAngle(Float.valueOf(br.readLine()));
        preferencesTextObject.setAlpha(Integer.valueOf(br.readLine()));
        preferencesTextObject.setText(br.readLine());
        preferencesTextObject.setAlign(Integer.valueOf(br.readLine()));

        importMembersToDrawAndDrawingOrder(preferencesTextObject, br);
    }

    /**
     * Reads 13 enabled flags, one per member, in the fixed member order shared with
     * importMembersDrawingOrder.
     */
    private void importMembersToDraw(WidgetInfo WidgetInfo, BufferedReader br) throws IOException {
        WidgetInfo.yearObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        WidgetInfo.monthObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        WidgetInfo.dayOfTheWeekObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        WidgetInfo.dayOfTheMonthObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        WidgetInfo.hourObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        WidgetInfo.minuteObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        WidgetInfo.timeSeparatorObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        WidgetInfo.ampmObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        WidgetInfo.staticText1_Object.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        WidgetInfo.staticText2_Object.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        WidgetInfo.analogclockObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        WidgetInfo.batteryLevelObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        WidgetInfo.batteryStatusObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
    }

    /**
     * Reads 13 drawing orders in the same member order as importMembersToDraw; a non-numeric line
     * throws and ends the parse.
     */
    private void importMembersDrawingOrder(WidgetInfo WidgetInfo, BufferedReader br) throws IOException {
        WidgetInfo.yearObject.setDrawingOrder(Integer.valueOf(br.readLine()));
        WidgetInfo.monthObject.setDrawingOrder(Integer.valueOf(br.readLine()));
        WidgetInfo.dayOfTheWeekObject.setDrawingOrder(Integer.valueOf(br.readLine()));
        WidgetInfo.dayOfTheMonthObject.setDrawingOrder(Integer.valueOf(br.readLine()));
        WidgetInfo.hourObject.setDrawingOrder(Integer.valueOf(br.readLine()));
        WidgetInfo.minuteObject.setDrawingOrder(Integer.valueOf(br.readLine()));
        WidgetInfo.timeSeparatorObject.setDrawingOrder(Integer.valueOf(br.readLine()));
        WidgetInfo.ampmObject.setDrawingOrder(Integer.valueOf(br.readLine()));
        WidgetInfo.staticText1_Object.setDrawingOrder(Integer.valueOf(br.readLine()));
        WidgetInfo.staticText2_Object.setDrawingOrder(Integer.valueOf(br.readLine()));
        WidgetInfo.analogclockObject.setDrawingOrder(Integer.valueOf(br.readLine()));
        WidgetInfo.batteryLevelObject.setDrawingOrder(Integer.valueOf(br.readLine()));
        WidgetInfo.batteryStatusObject.setDrawingOrder(Integer.valueOf(br.readLine()));
    }

    /**
     * Reads 2 lines, the enabled flag and then the drawing order; most member helpers call this,
     * either first or last depending on the member.
     */
    private void importMembersToDrawAndDrawingOrder(UObject uObject, BufferedReader br) throws IOException {
        uObject.setEnabledToDraw(Boolean.valueOf(br.readLine()));
        uObject.setDrawingOrder(Integer.valueOf(br.readLine()));
    }

    /**
     * Reads 10 alignments in the member order of importCalendarMembers1.
     */
    private void importCalendarMembers2(WidgetInfo WidgetInfo, BufferedReader br) throws IOException {
        WidgetInfo.yearObject.setAlign(Integer.valueOf(br.readLine()));
        WidgetInfo.monthObject.setAlign(Integer.valueOf(br.readLine()));
        WidgetInfo.dayOfTheWeekObject.setAlign(Integer.valueOf(br.readLine()));
        WidgetInfo.dayOfTheMonthObject.setAlign(Integer.valueOf(br.readLine()));
        WidgetInfo.hourObject.setAlign(Integer.valueOf(br.readLine()));
        WidgetInfo.minuteObject.setAlign(Integer.valueOf(br.readLine()));
        WidgetInfo.timeSeparatorObject.setAlign(Integer.valueOf(br.readLine()));
        WidgetInfo.ampmObject.setAlign(Integer.valueOf(br.readLine()));
        WidgetInfo.staticText1_Object.setAlign(Integer.valueOf(br.readLine()));
        WidgetInfo.staticText2_Object.setAlign(Integer.valueOf(br.readLine()));
    }

    /**
     * Reads 10 lines: hour hand image, x, y, alpha, minute hand image, three skipped lines, and
     * the two default-image flags.
     */
    private void importAnalogClock(AnalogclockObject analogclockObject,
                                   BufferedReader br) throws IOException {
        analogclockObject.setHourhandImageAddress(br.readLine());
        analogclockObject.getPosition().x = Integer.valueOf(br.readLine());
        analogclockObject.getPosition().y = Integer.valueOf(br.readLine());
        analogclockObject.setAlpha(Integer.valueOf(br.readLine()));
        analogclockObject.setMinuteHandImageAddress(br.readLine());
        // three unused legacy lines
        br.readLine();
        br.readLine();
        br.readLine();
        analogclockObject.setHourHandImageDefault(Boolean.valueOf(br.readLine()));
        analogclockObject.setMinuteHandImageDefault(Boolean.valueOf(br.readLine()));
    }

    /**
     * Reads 140 lines, 14 per member. The time separator and both static texts use the text
     * variant, whose last line becomes the text rather than a format.
     */
    private void importCalendarMembers1(WidgetInfo WidgetInfo, BufferedReader br)
            throws IOException {

        readCalendarObject(WidgetInfo.yearObject, br);
        readCalendarObject(WidgetInfo.monthObject, br);
        readCalendarObject(WidgetInfo.dayOfTheWeekObject, br);
        readCalendarObject(WidgetInfo.dayOfTheMonthObject, br);
        readCalendarObject(WidgetInfo.hourObject, br);
        readCalendarObject(WidgetInfo.minuteObject, br);
        readTextObjectAsCalendarObject(WidgetInfo.timeSeparatorObject, br);
        readCalendarObject(WidgetInfo.ampmObject, br);
        readTextObjectAsCalendarObject(WidgetInfo.staticText1_Object, br);
        readTextObjectAsCalendarObject(WidgetInfo.staticText2_Object, br);
    }

    /**
     * Matches readCalendarObject line for line, except that the final line is stored with setText
     * instead of setFormat.
     */
    private void readTextObjectAsCalendarObject(TextObject calendar, BufferedReader br) throws IOException, NumberFormatException {
        calendar.setTextTypeface(br.readLine());
        calendar.setSize(Integer.valueOf(br.readLine()));
        calendar.setColor(Integer.valueOf(br.readLine()));
        // two unused legacy lines
        br.readLine();
        br.readLine();

        WidgetMemberShadowLayer shadow = new WidgetMemberShadowLayer();
        shadow.setRadius(Float.valueOf(br.readLine()));
        shadow.setDx(Float.valueOf(br.readLine()));
        shadow.setDy(Float.valueOf(br.readLine()));
        shadow.setColor(Integer.valueOf(br.readLine()));
        calendar.setTextShadow(shadow);

        calendar.getPosition().x = Integer.valueOf(br.readLine());
        calendar.getPosition().y = Integer.valueOf(br.readLine());
        calendar.setAngle(Float.valueOf(br.readLine()));
        calendar.setAlpha(Integer.valueOf(br.readLine()));
        calendar.setText(br.readLine());
    }

    /**
     * Reads 14 lines: typeface, size and colour, two skipped lines, a 4-line shadow, x, y, angle,
     * alpha and format.
     */
    private void readCalendarObject(CalendarItemObject calendar,
                                    BufferedReader br) throws IOException, NumberFormatException {
        calendar.setTextTypeface(br.readLine());
        calendar.setSize(Integer.valueOf(br.readLine()));
        calendar.setColor(Integer.valueOf(br.readLine()));
        // two unused legacy lines
        br.readLine();
        br.readLine();

        WidgetMemberShadowLayer shadow = new WidgetMemberShadowLayer();
        shadow.setRadius(Float.valueOf(br.readLine()));
        shadow.setDx(Float.valueOf(br.readLine()));
        shadow.setDy(Float.valueOf(br.readLine()));
        shadow.setColor(Integer.valueOf(br.readLine()));
        calendar.setTextShadow(shadow);

        calendar.getPosition().x = Integer.valueOf(br.readLine());
        calendar.getPosition().y = Integer.valueOf(br.readLine());
        calendar.setAngle(Float.valueOf(br.readLine()));
        calendar.setAlpha(Integer.valueOf(br.readLine()));
        calendar.setFormat(br.readLine());
    }

    /**
     * Reads 5 lines: width, height, colour, image address and alpha, with the address placed
     * between the two numbers.
     */
    private void importBackgroundMember(WidgetInfo WidgetInfo,
                                        BufferedReader br) throws IOException {
        WidgetInfo.background.setWidth(Integer.valueOf(br.readLine()));
        WidgetInfo.background.setHeight(Integer.valueOf(br.readLine()));
        WidgetInfo.background.setColor(Integer.valueOf(br.readLine()));
        WidgetInfo.background.setImageAddress(br.readLine());
        WidgetInfo.background.setAlpha(Integer.valueOf(br.readLine()));
    }

    /**
     * Reads 15 lines: typeface, size and colour, two skipped lines, a 4-line shadow, then x, y,
     * angle, alpha, text and alignment.
     */
    private void importBatteryLevelMember(TextObject textObject,
                                          BufferedReader br) throws IOException {
        textObject.setTextTypeface(br.readLine());
        textObject.setSize(Integer.valueOf(br.readLine()));
        textObject.setColor(Integer.valueOf(br.readLine()));
        // two unused legacy lines
        br.readLine();
        br.readLine();

        WidgetMemberShadowLayer shadow = new WidgetMemberShadowLayer();
        shadow.setRadius(Float.valueOf(br.readLine()));
        shadow.setDx(Float.valueOf(br.readLine()));
        shadow.setDy(Float.valueOf(br.readLine()));
        shadow.setColor(Integer.valueOf(br.readLine()));
        textObject.setTextShadow(shadow);

        textObject.getPosition().x = Integer.valueOf(br.readLine());
        textObject.getPosition().y = Integer.valueOf(br.readLine());
        textObject.setAngle(Float.valueOf(br.readLine()));
        textObject.setAlpha(Integer.valueOf(br.readLine()));
        textObject.setText(br.readLine());
        textObject.setAlign(Integer.valueOf(br.readLine()));
    }

    /**
     * Reads 27 lines: 3 font lines, 2 skipped, a 4-line shadow, 6 placement and format lines, 3
     * second-font lines, a second shadow, second alpha and both spacings, then the enabled flag
     * and drawing order.
     */
    private void importWeekBarMember(WidgetInfo WidgetInfo, BufferedReader br) throws IOException {
        WidgetInfo.weekBarObject.setTextTypeface(br.readLine());
        WidgetInfo.weekBarObject.setSize(Integer.valueOf(br.readLine()));
        WidgetInfo.weekBarObject.setColor(Integer.valueOf(br.readLine()));
        // two unused legacy lines
        br.readLine();
        br.readLine();

        WidgetMemberShadowLayer shadow = new WidgetMemberShadowLayer();
        shadow.setRadius(Float.valueOf(br.readLine()));
        shadow.setDx(Float.valueOf(br.readLine()));
        shadow.setDy(Float.valueOf(br.readLine()));
        shadow.setColor(Integer.valueOf(br.readLine()));
        WidgetInfo.weekBarObject.setTextShadow(shadow);

        WidgetInfo.weekBarObject.getPosition().x = Integer.valueOf(br.readLine());
        WidgetInfo.weekBarObject.getPosition().y = Integer.valueOf(br.readLine());
        WidgetInfo.weekBarObject.setAngle(Float.valueOf(br.readLine()));
        WidgetInfo.weekBarObject.setAlpha(Integer.valueOf(br.readLine()));
        WidgetInfo.weekBarObject.setFormat(br.readLine());
        WidgetInfo.weekBarObject.setAlign(Integer.valueOf(br.readLine()));

        WidgetInfo.weekBarObject.setTextTypeface2(br.readLine());
        WidgetInfo.weekBarObject.setSize2(Integer.valueOf(br.readLine()));
        WidgetInfo.weekBarObject.setColor2(Integer.valueOf(br.readLine()));

        WidgetMemberShadowLayer shadow2 = new WidgetMemberShadowLayer();
        shadow2.setRadius(Float.valueOf(br.readLine()));
        shadow2.setDx(Float.valueOf(br.readLine()));
        shadow2.setDy(Float.valueOf(br.readLine()));
        shadow2.setColor(Integer.valueOf(br.readLine()));
        WidgetInfo.weekBarObject.setTextShadow2(shadow2);

        WidgetInfo.weekBarObject.setAlpha2(Integer.valueOf(br.readLine()));
        WidgetInfo.weekBarObject.setHorizontalSpacing(Integer.valueOf(br.readLine()));
        WidgetInfo.weekBarObject.setVerticalSpacing(Integer.valueOf(br.readLine()));
        importMembersToDrawAndDrawingOrder(WidgetInfo.weekBarObject, br);
    }





    /**
     * Always writes JSON, whatever format the skin was read from. An I/O failure is printed and
     * the method returns normally either way.
     */
    public void saveSkin(String fileName, WidgetInfo WidgetInfo,
                         ExportImportMode exportMode) {
        try {
            new UObjectWriter().writeJsonStreamForWidgetInfo(new BufferedWriterFactory().getOutputStream(context, fileName, exportMode), WidgetInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The file name is "uccw" followed by the decimal ID, so ID 42 opens "uccw42" in PRIVATE mode
     * with no package name.
     */
    public WidgetInfo readWidgetInfo(int widgetID) {
        return openSkin("uccw" + widgetID, ExportImportMode.PRIVATE, null);
    }

    /**
     * Uses the ID stored under "widgetID"; if none is stored, getInt returns 0 and this reads
     * "uccw0".
     */
    public WidgetInfo readWidgetToEditFromCache() {
        return readWidgetInfo(prefs.getInt("widgetID", 0));
    }

    /**
     * Uses the same key and default as readWidgetToEditFromCache, so it writes back to the same
     * file as long as the preference has not changed in between.
     */
    public void saveEditedWidgetToCache(WidgetInfo WidgetInfo) {
        writeWidgetToCache(WidgetInfo, prefs.getInt("widgetID", 0));
    }

    /**
     * Write counterpart of readWidgetInfo, using the same "uccw" plus ID name in PRIVATE mode.
     */
    public void writeWidgetToCache(WidgetInfo WidgetInfo, int widgetID) {
        saveSkin("uccw" + widgetID, WidgetInfo, ExportImportMode.PRIVATE);
    }

    /**
     * Passed unchanged to the reader and writer factories, which choose the source or target; this
     * class itself selects only PRIVATE.
     */
    public enum ExportImportMode {
        PRIVATE,
        SDCARD,
        ASSET,
        SDCARD_ZIP,
        EXTERNAL_ASSET
    }
}
