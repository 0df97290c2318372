/*
 * Runs the skin model end to end under Robolectric. A skin's JSON is written into the local skins
 * folder, read back through UccwSkinInflator, and then checked by its objects, its drawn pixels,
 * its saved or copied files, or the strings its text and value providers return. Before every
 * test, setUpSharedObjects puts the context, the Jackson reader and writer and a typeface cache on
 * MyApplication's companion, because the inflator, renderer and providers read them from there.
 * Battery, calendar and weather tests feed their input through a sticky broadcast, a stub content
 * provider or the shared model fields. They then read that input back only through the code under
 * test.
 */
package in.obbelio.customwidget.uccw_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.format.DateUtils;
import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.calendar.CalendarEventsICH;
import in.obbelio.customwidget.calendar.CalendarEventsWrapper;
import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.data_providers.weather.WeatherModel;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.AnalogClockItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.BarcodeItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.HeadingItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.ImageDigitsItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.ObjectItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeatherIconItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.TextItem;
import in.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects.AddObjectAdapterItem;
import in.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects.AddObjectsAdapter;
import in.obbelio.customwidget.typeface.TypefaceCache;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.objects.TextObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.BarProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.ProgressPropertiesHelper;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectPropertiesHelper;
import in.obbelio.customwidget.uccw_model.new_model.objects.shapes.RoundRectObject;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.BatteryStatusTextProvider;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_model.new_model.value_providers.ValueProviderFactory;
import in.obbelio.customwidget.uccw_model.old_model_related.OldWidgetObject;
import in.obbelio.customwidget.uccw_model.old_model_related.OldestWidgetInfo;
import in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper.BatteryMapper;
import in.obbelio.customwidget.uccw_skins_helper.SkinNameUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The skin model: a local skin file is inflated the way the installed-skins list and the widgets
 * do it, and drawn to its bitmap; the rules of the texts it draws and of skin names. The test host starts a plain application; the shared objects the model reads
 * from MyApplication are set up as MyApplication's start-up sets them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UccwModelTest {

    /**
     * A 200 by 100 skin with a fully transparent background and two objects. The first is a text
     * object "Hi" of size 40 at (10,60) in colour -1. The second is a 60 by 60 rectangle at
     * (120,10) in colour -65536. The pixel checks in localSkinIsInflatedAndDrawn depend on these
     * exact numbers.
     */
    private static final String SKIN = "{"
            + "\"meta_data\":{\"name\":\"tiny\",\"width\":200,\"height\":100},"
            + "\"background\":{\"type\":\"BackgroundProperties\",\"mode\":0,\"background\":\"0\",\"alpha\":0},"
            + "\"objects\":["
            + "{\"type\":\"text_object\",\"id\":1,\"drawing_order\":0,\"alpha\":255,"
            + "\"position\":{\"x\":10,\"y\":60},\"size\":40,\"color\":-1,"
            + "\"text_provider\":{\"id\":0},\"text\":\"Hi\"},"
            + "{\"type\":\"rectangle\",\"id\":2,\"drawing_order\":1,\"alpha\":255,"
            + "\"position\":{\"x\":120,\"y\":10},\"width\":60,\"height\":60,\"color\":-65536}"
            + "]}";

    /**
     * Runs before each test, so every test gets a fresh reader, writer and typeface cache bound to
     * that test's Robolectric application rather than one left from an earlier test.
     */
    @Before
    public void setUpSharedObjects() {
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.Companion.setAppContext(app);
        ObjectMapper objectMapper = new ObjectMapper();
        // Field and other auto-detection is switched off first, and getters and setters of any
        // visibility are switched back on, so JSON keys are matched only through accessor methods.
        objectMapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        objectMapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.ANY);
        objectMapper.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.ANY);
        // Empty beans serialise without error, and keys a skin file has but the model lacks are
        // skipped instead of failing the whole read.
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        MyApplication.Companion.setJsonReader(objectMapper.reader());
        MyApplication.Companion.setJsonWriter(objectMapper.writer());
        MyApplication.Companion.setTypefaceCache(new TypefaceCache(app));
    }

    /**
     * Writes json over tiny.uccw in the local skins directory and inflates it as an installed
     * local skin. Every caller shares that one file name, so each call replaces the previous
     * skin's contents, and a failed write throws IOException into the test.
     */
    private static UccwSkin inflate(String json) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File skinFile = new File(UccwFileUtils.getLocalSkinsDir(), "tiny.uccw");
        try (FileWriter writer = new FileWriter(skinFile)) {
            writer.write(json);
        }
        return new UccwSkinInflator(context).inflateSkin(UccwSkinInfo.local("tiny.uccw"));
    }

    @Test
    public void localSkinIsInflatedAndDrawn() throws IOException {
        UccwSkin skin = inflate(SKIN);

        assertNotNull(skin);
        assertEquals(200, skin.metaData.getWidth());
        assertEquals(2, skin.objects.size());
        assertTrue(skin.objects.get(0) instanceof TextObject);
        // The JSON type "rectangle" comes back as a RoundRectObject, and the list keeps the JSON
        // order.
        assertTrue(skin.objects.get(1) instanceof RoundRectObject);

        // The bitmap takes its size straight from meta_data: 200 wide and 100 high.
        Bitmap bitmap = skin.renderBitmap(false);
        assertEquals(200, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());

        // the red square covers (120,10)-(180,70)
        assertEquals(Color.RED, bitmap.getPixel(150, 40));
        // the white text stands left of it, along the baseline at y = 60
        boolean textInked = false;
        // Scans x 10 to 109 and y 20 to 61, and stops at the first pixel with nonzero alpha. The
        // top edge 20 is the position's y of 60 minus the size of 40. The bound 110 keeps the scan
        // clear of the square, which starts at x 120.
        for (int x = 10; x < 110 && !textInked; x++) {
            for (int y = 20; y < 62 && !textInked; y++) {
                textInked = Color.alpha(bitmap.getPixel(x, y)) != 0;
            }
        }
        assertTrue("no text pixels", textInked);
        // the transparent background leaves the rest empty
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(195, 95));
    }

    /**
     * A 300 by 200 skin with a transparent background and no objects. Tests add a single object to
     * it, or replace its "[]" with their own objects array.
     */
    private static final String BLANK = "{\"meta_data\":{\"name\":\"tiny\",\"width\":300,\"height\":200},"
            + "\"background\":{\"type\":\"BackgroundProperties\",\"mode\":0,\"background\":\"0\",\"alpha\":0},"
            + "\"objects\":[]}";

    /** A blank drawn skin with the object the editor's add-objects template builds, drawn again. */
    private static UccwObject<?, ?> addToBlankSkin(ObjectItem template) throws IOException {
        UccwSkin skin = inflate(BLANK);
        skin.renderBitmap(false);
        UccwObject<?, ?> object = template.buildObject(skin);
        // Adding the object to skin.objects is what puts it in the list that later draws through
        // object.skin pick up.
        skin.objects.add(object);
        return object;
    }

    /**
     * Returns true at the first pixel with nonzero alpha. A fully transparent bitmap makes it
     * visit all width times height pixels and return false. On BLANK, any ink can only come from
     * the added object.
     */
    private static boolean inked(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) return true;
            }
        }
        return false;
    }

    /** The colour at the middle of a drawn image object. */
    private static int middleOf(UccwObject<?, ?> image) {
        // Draws the whole skin, then reads the pixel at the object's position plus its bounds'
        // centre. For example, position (20,30) with bounds (0,0)-(64,64) reads pixel (52,62). The
        // cast requires an object whose properties are ImageProperties.
        Bitmap bitmap = image.skin.renderBitmap(false);
        ImageProperties properties = (ImageProperties) image.properties;
        Rect bounds = properties.getBounds();
        return bitmap.getPixel(properties.getPosition().getX() + bounds.centerX(),
                properties.getPosition().getY() + bounds.centerY());
    }

    @Test
    public void weatherIconShowsTheBundledIconOfTheCondition() throws IOException {
        // A new WeatherModel is installed first, so the condition set on the next line is the one
        // the icon reads, not one left by another test.
        MyApplication.Companion.setWeatherModel(new WeatherModel());
        MyApplication.weatherModel.currentCondition = "Light rain";
        UccwObject<?, ?> icon = addToBlankSkin(new WeatherIconItem(RuntimeEnvironment.getApplication(), "Weather", R.drawable.ic_add, 0));

        int rain = middleOf(icon);
        // Full alpha at the centre shows an opaque icon was drawn there, rather than the
        // transparent background showing through.
        assertEquals(255, Color.alpha(rain));
        // "Clear" finds its icon under another name, in another colour
        MyApplication.weatherModel.currentCondition = "Clear";
        // middleOf draws again after the change. A different colour at the same point therefore
        // shows the condition is read when drawing, not when the object was built.
        int clear = middleOf(icon);
        assertEquals(255, Color.alpha(clear));
        assertTrue(rain != clear);
    }

    @Test
    public void imageDigitsShowTheBundledDigitImages() throws IOException {
        UccwObject<?, ?> digits = addToBlankSkin(new ImageDigitsItem("Digits", R.drawable.ic_add));
        // The skin is otherwise transparent, so any ink proves the digit images were found and
        // drawn. Which digits were drawn is not checked.
        assertTrue(inked(digits.skin.renderBitmap(false)));
    }

    @Test
    public void analogClockMinuteHandPointsAtTheMinute() throws IOException {
        UccwObject<?, ?> clock = addToBlankSkin(new AnalogClockItem("Clock", R.drawable.ic_add));
        Context context = RuntimeEnvironment.getApplication();
        // the bundled 128 px hands turn about their middle; only the minute hand reaches 50 px out
        int pivotX = clock.properties.getPosition().getX() + 64;
        int pivotY = clock.properties.getPosition().getY() + 64;
        // The minute is read before and after drawing. If the clock rolled over in between, the
        // bitmap may show either minute, so that pass is dropped and tried once more.
        for (int tries = 0; tries < 2; tries++) {
            int minute = CalendarUtils.getCalendar(context).get(Calendar.MINUTE);
            Bitmap bitmap = clock.skin.renderBitmap(false);
            if (minute != CalendarUtils.getCalendar(context).get(Calendar.MINUTE)) continue;
            // Each minute turns the hand 6 degrees, and 90 is subtracted because angle 0 points
            // right while minute 0 points up. With y growing downward, minute 15 gives 0 degrees
            // (right of the pivot) and minute 30 gives 90 degrees (straight below it).
            double angle = Math.toRadians(minute * 6 - 90);
            // The point 50 px from the pivot along the hand, rounded to the nearest pixel, must be
            // inked.
            assertTrue(Color.alpha(bitmap.getPixel((int) Math.round(pivotX + 50 * Math.cos(angle)),
                    (int) Math.round(pivotY + 50 * Math.sin(angle)))) != 0);
            // and not the other way
            assertEquals(0, Color.alpha(bitmap.getPixel((int) Math.round(pivotX - 50 * Math.cos(angle)),
                    (int) Math.round(pivotY - 50 * Math.sin(angle)))));
            return;
        }
        // This line is reached only when both passes saw the minute change while drawing.
        throw new AssertionError("the minute changed twice while drawing");
    }

    @Test
    public void barcodeIsDrawnInTheBundledFont() throws IOException {
        // it shows the battery level by default
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        // The barcode is added after the sticky broadcast, so the battery level it shows by
        // default is already available. If the bundled font failed to draw, the bitmap would stay
        // transparent.
        UccwObject<?, ?> barcode = addToBlankSkin(new BarcodeItem(RuntimeEnvironment.getApplication(), "Barcode", 0));
        assertTrue(inked(barcode.skin.renderBitmap(false)));
    }

    @Test
    public void savedSkinReadsBackTheSame() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        UccwSkin skin = inflate(SKIN);
        ((TextObjectProperties) skin.objects.get(0).properties).setText("Saved");
        skin.metaData.setWidth(300);

        // save writes back to tiny.uccw, the file the skin was inflated from; that is why
        // inflating the same name again returns the edited values.
        skin.save();

        UccwSkin again = new UccwSkinInflator(context).inflateSkin(UccwSkinInfo.local("tiny.uccw"));
        assertEquals(300, again.metaData.getWidth());
        assertEquals(2, again.objects.size());
        assertEquals("Saved", ((TextObjectProperties) again.objects.get(0).properties).getText());
        // The rectangle survives the round trip with its type intact.
        assertTrue(again.objects.get(1) instanceof RoundRectObject);
    }

    @Test
    public void copiedSkinPointsAtItsOwnCopyOfTheCustomTextFile() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The text file sits in the cache directory, outside any skin folder. A path inside the
        // copy's folder can therefore only come from copySkinTo.
        File words = new File(context.getCacheDir(), "words.txt");
        try (FileWriter writer = new FileWriter(words)) {
            writer.write("one\n");
        }
        // Both objects share the same provider JSON: id 13 together with the file's path.
        String provider = "\"text_provider\":{\"id\":13,\"file\":\"" + words + "\"}";
        // replace swaps BLANK's empty objects array for a series_clock and a week_bar that both
        // use the custom text file.
        UccwSkin skin = inflate(BLANK.replace("[]", "[{\"type\":\"series_clock\",\"id\":1," + provider
                + "},{\"type\":\"week_bar\",\"id\":2," + provider + "}]"));

        skin.copySkinTo("copy");

        // The expected path is words.txt inside the local folder of the skin named "copy".
        String copied = new File(UccwFileUtils.getLocalSkinFolder("copy"), "words.txt").toString();
        assertTrue(new File(copied).exists());
        // The copy is found under the name given to copySkinTo plus the .uccw extension.
        UccwSkin copy = new UccwSkinInflator(context).inflateSkin(UccwSkinInfo.local("copy.uccw"));
        assertEquals(2, copy.objects.size());
        for (UccwObject<?, ?> object : copy.objects) {
            // Each object must point at the copied file rather than the cache-directory original.
            // Both object types are read through TextObjectProperties.
            assertEquals(copied, ((TextObjectProperties) object.properties).getTextProviderInfo().getCustomTextFile());
        }
    }

    @Test
    public void dateTextFollowsLayoutFormatsAndSeparators() {
        Context context = RuntimeEnvironment.getApplication();
        DateTextProvider.DateObjectMeta meta = new DateTextProvider.DateObjectMeta();
        // the editor's "weekday, day month year" preset, in a fixed zone
        meta.setLayoutFormat("wdmy");
        // The first separator goes after the first part and the other two go between the later
        // parts. The expected text shows ", " after the weekday and a single space before the
        // month and before the year.
        meta.setSeparator(", ");
        meta.setSeparator2(" ");
        meta.setSeparator3(" ");
        // The expected string pairs weekday format 7 and month format 4 with the abbreviated %ta
        // and %tb.
        meta.setDayOfTheWeekFormat(7);
        meta.setMonthFormat(4);
        // A fixed zone makes the checked date Tokyo's, whatever zone the test host runs in.
        meta.setTimeZoneId("Asia/Tokyo");
        String json = DateTextProvider.toJson(meta);

        // The text is built through the factory from id 20 with the meta JSON as its extra data.
        // It is compared with the same layout formatted from a Tokyo calendar.
        String text = TextProviderFactory.createTextProvider(context, new TextProviderInfo(20, null), json).getText();

        Calendar tokyo = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        String expected = String.format(Locale.getDefault(), "%ta, %td %tb %tY", tokyo, tokyo, tokyo, tokyo);
        assertEquals(expected, text);

        // a layout of two parts uses only the first separator
        meta.setLayoutFormat("my");
        // Year format 2 matches the two-digit %ty in the expected text.
        meta.setYearFormat(2);
        // This time the provider is built directly from the meta JSON, bypassing the factory.
        text = new DateTextProvider(context, DateTextProvider.toJson(meta)).getText();
        assertEquals(String.format(Locale.getDefault(), "%tb, %ty", tokyo, tokyo), text);

        // text that is no meta falls back to the default "day month year"
        Calendar now = Calendar.getInstance();
        // The fallback uses the full month name %tB and the host's default zone, since no meta
        // supplies a zone.
        assertEquals(String.format(Locale.getDefault(), "%td %tB %tY", now, now, now),
                new DateTextProvider(context, "not json").getText());
    }

    @Test
    public void batteryTextsComeFromTheLastBatteryBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        // A level of 45 on a scale of 50 is 90 percent, so every level check below expects 90
        // rather than the raw 45.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 45);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 50);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        // The broadcast is sent sticky, so the last battery intent stays available to whatever
        // reads the battery state afterwards.
        context.sendStickyBroadcast(battery);

        // a skin's text object with the battery-level source shows it
        TextObjectProperties text = new TextObjectProperties();
        text.setTextProvider(new TextProviderInfo(22, null));
        // The level reaches a text object's display text as the bare number "90".
        assertEquals("90", TextObjectPropertiesHelper.buildDisplayText(context, text, null, false));
        // the picker names the source by its string, whose id the code writes as a number
        assertEquals(context.getString(R.string.battery_level), TextProviderFactory.getProviderName(context, 22));
        // bars, pies and barcodes with value source 0 show the same level
        assertEquals(90, ValueProviderFactory.create(context, 0).value());
        // The charging status maps to the battery_charging string.
        assertEquals(context.getString(R.string.battery_charging), new BatteryStatusTextProvider(context).getText());

        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL);
        // Resending with a new status replaces the sticky intent, so a provider created afterwards
        // reports the full string.
        context.sendStickyBroadcast(battery);
        assertEquals(context.getString(R.string.battery_full), new BatteryStatusTextProvider(context).getText());
    }

    @Test
    public void calendarEventTextsPickTheNumberedEvent() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh wrapper clears events left by other tests. events is indexed from 0 while the
        // provider's number counts from 1, so events[2] is event "3".
        MyApplication.Companion.setCalendarEvents(new CalendarEventsWrapper());
        MyApplication.calendarEvents.events[2].title = "Dentist";

        assertEquals("Dentist", TextProviderFactory.getProviderText(context, 53, "3"));
        // numbers outside 1-10, or no number, show the next event
        assertEquals("Event 1", TextProviderFactory.getProviderText(context, 53, "11"));
        // The expected "Event 1" is the title the fresh wrapper's first event already has, since
        // this test sets no title on it.
        assertEquals("Event 1", TextProviderFactory.getProviderText(context, 53, "next"));
    }

    /** A calendar with one weekly event that began a year ago; its next instance is tomorrow. */
    public static class WeeklyEventCalendar extends ContentProvider {
        /**
         * Fixed once when the class loads, so the rows the provider returns and the assertions
         * compare the same instant.
         */
        static final long NEXT = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row whatever the selection, with values placed by position under the
         * caller's projection. For instances, the second and third columns therefore become the
         * begin and end the test expects.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(p);
            // The first path segment tells an instances query apart from any other query, and
            // every other query gets the event row.
            if (uri.getPathSegments().get(0).equals("instances")) {
                cursor.addRow(new Object[] {5L, NEXT, NEXT + DateUtils.HOUR_IN_MILLIS});
            } else {
                // a repeating event keeps the start of its first instance, and a duration, no end
                cursor.addRow(new Object[] {"Standup", String.valueOf(NEXT - DateUtils.YEAR_IN_MILLIS), null});
            }
            return cursor;
        }
        /**
         * Type lookups and writes do nothing and report no result.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aRepeatingCalendarEventTakesTheTimesOfItsNextInstance() {
        Application app = RuntimeEnvironment.getApplication();
        // READ_CALENDAR is granted to the application so the calendar query is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The stub is registered under com.android.calendar, the authority of CalendarContract
        // URIs, so the reader's queries land in it.
        Robolectric.buildContentProvider(WeeklyEventCalendar.class).create("com.android.calendar");
        MyApplication.Companion.setCalendarEvents(new CalendarEventsWrapper());

        // populate must fill MyApplication.calendarEvents before it returns, since the assertions
        // read it straight away.
        new CalendarEventsICH().populate(app);

        CalendarEventsWrapper.CalendarEvent event = MyApplication.calendarEvents.events[0];
        assertEquals("Standup", event.title);
        // The start comes from the instance row, a year after the event row's own start. That is
        // how a repeating event takes the date of its next occurrence.
        assertEquals(WeeklyEventCalendar.NEXT, event.startTime);
        assertEquals(WeeklyEventCalendar.NEXT + DateUtils.HOUR_IN_MILLIS, event.endTime);
    }

    @Test
    public void addObjectsListShowsHeadingsAndTextPresets() {
        Context context = RuntimeEnvironment.getApplication();
        // The click handler does nothing; only how rows are bound is checked.
        AddObjectsAdapter adapter = new AddObjectsAdapter(item -> { });
        // The lookups right below rely on this first submitted list being readable at positions 0
        // and 1 without waiting.
        adapter.submitList(Arrays.asList(
                new AddObjectAdapterItem(new HeadingItem("Time and date")),
                new AddObjectAdapterItem(new TextItem(context, "Date", 20, 1))));
        FrameLayout parent = new FrameLayout(context);

        // Each row is created for its own view type. The heading's layout has message_text, while
        // the preset's layout has add_object_label, a preview text and a check view.
        RecyclerView.ViewHolder heading = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(heading, 0);
        assertEquals("Time and date", ((TextView) heading.itemView.findViewById(R.id.message_text)).getText().toString());

        RecyclerView.ViewHolder date = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(date, 1);
        assertEquals("Date", ((TextView) date.itemView.findViewById(R.id.add_object_label)).getText().toString());
        // the "day-month-year" preset is previewed with today's date
        Calendar now = Calendar.getInstance();
        assertEquals(String.format(Locale.getDefault(), "%td-%tm-%tY", now, now, now),
                ((TextView) date.itemView.findViewById(R.id.add_object_preview_text)).getText().toString());
        assertEquals(View.GONE, date.itemView.findViewById(R.id.add_object_check).getVisibility());
    }

    @Test
    public void eachWidgetGetsItsOwnCopyOfAnApkSkin() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The skin belongs to another package. widgetIdOfApkSkin selects which widget's private
        // copy is meant.
        UccwSkinInfo info = UccwSkinInfo.apk("clock.uccw", "com.example.skinpack");
        info.widgetIdOfApkSkin = 7;
        // The shared skin file is filled with SKIN, which is the content each widget's copy should
        // end up with.
        File shared = UccwFileUtils.INSTANCE.getApkSkinFile(context, info);
        try (FileWriter writer = new FileWriter(shared)) {
            writer.write(SKIN);
        }

        // As the checks below show, asking for the widget's file also creates it from the shared
        // file.
        File widgetCopy = UccwFileUtils.getLocalApkSkinFile(context, info);

        // package, skin name and widget id run together, so two widgets never share a file
        assertEquals(new File(context.getFilesDir(), "com.example.skinpackclock7.uccw"), widgetCopy);
        assertTrue(widgetCopy.exists());
        // The equal length shows the copy holds the shared file's bytes.
        assertEquals(shared.length(), widgetCopy.length());
    }

    @Test
    public void skinNamesAreCheckedBeforeUse() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // A valid, unused name gives null, meaning there is no error to show.
        assertNull(SkinNameUtils.buildDisplayName(context, "clock"));
        // Errors come back as the name, " - " and the message, so an empty name leaves nothing
        // before the dash.
        assertEquals(" - " + context.getString(R.string.error_empty_skin_name),
                SkinNameUtils.buildDisplayName(context, ""));
        // a dot would clash with the file extension; reserved folder names are refused too
        assertEquals("my.clock - " + context.getString(R.string.error_invalid_skin_name),
                SkinNameUtils.buildDisplayName(context, "my.clock"));
        assertEquals("weather - " + context.getString(R.string.error_invalid_skin_name),
                SkinNameUtils.buildDisplayName(context, "weather"));
        // the name of an installed local skin is taken
        inflate(SKIN);
        // inflate has just written tiny.uccw into the local skins folder, so "tiny" already counts
        // as taken.
        assertEquals("tiny - " + context.getString(R.string.error_skin_existst),
                SkinNameUtils.buildDisplayName(context, "tiny"));
    }

    @Test
    public void oldestSkinFilePathsGoToTheirObjects() throws IOException {
        OldestWidgetInfo info = new OldestWidgetInfo(RuntimeEnvironment.getApplication());
        // five custom text files: the current weather condition, then forecasts 0 to 3
        info.readCustomTextPaths(new BufferedReader(new StringReader("now\nday0\nday1\nday2\nday3\n")));
        // seven image folders, seven scales and the 24-hour flag
        info.readImageFolders(new BufferedReader(new StringReader(
                "year\nmonth\nweekday\nday\nhour\nminute\nampm\n1\n1\n1\n1\n1\n1\n1\ntrue\n")));

        // Only the first line of each reader is checked, each through the widgets slot it lands
        // in.
        assertEquals("now", info.widgets[17].customTextFilePath);
        assertEquals("year", info.widgets[0].imageSourceFolderPath);
    }

    @Test
    public void migratedBatteryOver30PercentTakesTheOver30Colour() {
        OldWidgetObject old = new OldWidgetObject();
        old.batteryLevelLessThan5Color = Color.RED;
        old.batteryLevelBetween15And5Color = Color.YELLOW;
        old.batteryLevelBetween30And15Color = Color.BLUE;
        old.batteryLevelMoreThan30Color = Color.GREEN;
        BarProperties bar = new BarProperties();
        // The mapper spreads the four old per-range colours onto the bar.
        new BatteryMapper().mapBatteryProperties(bar, old);

        // 20 percent falls in the 15 to 30 range and takes blue, while 40 is over 30 and takes
        // green.
        assertEquals(Color.BLUE, ProgressPropertiesHelper.getColorForLevel(bar, 20));
        assertEquals(Color.GREEN, ProgressPropertiesHelper.getColorForLevel(bar, 40));
    }
}
