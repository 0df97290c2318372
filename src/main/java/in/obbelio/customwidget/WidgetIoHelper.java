/*
 * Loads and saves widget descriptions (OldWidgetInfo). Saving hands the widget to UObjectWriter's
 * JSON writer on a stream chosen by an ExportImportMode, or stores it in preferences under an app
 * widget id. Loading goes through loadWidgetInfo. For PRIVATE mode it first asks the per-id
 * preferences cache, then it reads a JSON stream, and for a widget linked to a skin in another
 * package it merges the widget with that skin read from the package's assets. When the JSON read
 * ends in MalformedJsonException or IOException, readWidgetInfoFromReader parses an older
 * line-per-value format in one fixed order through the static read helpers. A complete read from
 * SDCARD or SDCARD_UCCW_FOLDER is then written back as JSON. The lineReadComplete field carries
 * the line read's outcome back to loadWidgetInfo, so that read must finish before the write-back
 * check.
 */
package in.obbelio.customwidget;

import android.content.Context;

import in.obbelio.customwidget.object.AnalogclockObject;
import in.obbelio.customwidget.object.BatteryBarObject;
import in.obbelio.customwidget.object.BatteryCircleObject;
import in.obbelio.customwidget.object.CalendarItemObject;
import in.obbelio.customwidget.object.DateObject;
import in.obbelio.customwidget.object.GmailObject;
import in.obbelio.customwidget.object.ImageObject;
import in.obbelio.customwidget.object.Objectable;
import in.obbelio.customwidget.object.OldWidgetInfo;
import in.obbelio.customwidget.object.PreferenceTextObject;
import in.obbelio.customwidget.object.SeriesClockObject;
import in.obbelio.customwidget.object.ShapeObject;
import in.obbelio.customwidget.object.TextObject;
import in.obbelio.customwidget.object.TextObjectWith2Fonts;
import in.obbelio.customwidget.object.TimeObject;
import in.obbelio.customwidget.object.UObjectReader;
import in.obbelio.customwidget.object.UObjectWriter;
import in.obbelio.customwidget.object.WeatherConditionsIconObject;
import in.obbelio.uccwlibrary.utility.StringUtil;
import in.obbelio.utility.MalformedJsonException;
import in.obbelio.utility.MyPaint;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;



/**
 * An instance keeps only the context, the preference converter and the flag from the last line
 * read, and each save or load creates its own factory to open a stream.
 */
public class WidgetIoHelper{
	/**
	 * Serves the per-app-widget cache: saveWidgetInfoInCacheForAppwidgetId stores through it, and
	 * loadWidgetInfo asks it first in PRIVATE mode, opening a stream only when it returns null.
	 */
	private WidgetInfoJsonToString jsonConverter;

    /**
     * Chooses where a widget is read from or written to; the reader and writer factories map each
     * value to a location. Here PRIVATE turns on the preferences lookup, EXTERNAL_ASSET with a
     * package name opens a skin from another package, and only SDCARD and SDCARD_UCCW_FOLDER
     * qualify for rewriting a line-format file as JSON.
     */
    public static enum ExportImportMode{
        PRIVATE,
        SDCARD_UCCW_FOLDER,
        ASSET,
        SDCARD,
        EXTERNAL_ASSET,
        EXTERNAL_SKIN_RAW_FOLDER,
        SDCARD_UCCW_OUTPUT_FOLDER
    };

    /**
     * This is used when saving widget in Uccw Output folder.
     * @param widgetName widget name
     * @param widgetInfo widget to be saved
     */
    public void saveFileInUccwOutputFolder(String widgetName,
                                                    OldWidgetInfo widgetInfo) {
        writeWidgetInfoToStream(widgetName, widgetInfo, ExportImportMode.SDCARD_UCCW_OUTPUT_FOLDER);
    }

	/**
	 * Needed by every OldWidgetInfo built here and by both stream factories; set once in the
	 * constructor.
	 */
	private Context context;

	// true only when the last line-based read reached its final field
	private boolean lineReadComplete;

	public WidgetIoHelper(Context context) {
		this.context = context;
        // Created at construction because the cache save and the PRIVATE load path both call it
        // without a null check.
        jsonConverter = new WidgetInfoJsonToString(context);
	}
	
	/**
	 * Pairs with getWidgetInfoFromSdcard, which reads the SDCARD mode back under the same name.
	 */
	public void saveFileInSdcard(String widgetName, OldWidgetInfo widgetInfo){
        writeWidgetInfoToStream(widgetName, widgetInfo, ExportImportMode.SDCARD);
	}

    /**
     * Pairs with getWidgetInfoFromInternalSkin, which loads SDCARD_UCCW_FOLDER under the same
     * name.
     */
    public void saveSkinInSdcard(String widgetName, OldWidgetInfo widgetInfo){
        writeWidgetInfoToStream(widgetName, widgetInfo, ExportImportMode.SDCARD_UCCW_FOLDER);
    }

    /**
     * Opens the output stream for the name and mode and passes it with the widget to
     * UObjectWriter, which writes it as JSON. Any IOException, including one from opening the
     * stream, is printed and swallowed, so callers get no sign of whether anything was written.
     */
    private void writeWidgetInfoToStream(String widgetName, OldWidgetInfo widgetInfo, ExportImportMode exportImportMode) {
        try {
            new UObjectWriter().writeJsonStreamForWidgetInfo(new BufferedWriterFactory().getOutputStream(
                    context, widgetName, exportImportMode), widgetInfo);
        } catch (IOException ioEx){
            ioEx.printStackTrace();
        }
    }

    public OldWidgetInfo getWidgetInfoFromCacheForAppwidgetId(int appWidgetId){
        // The name is a fixed prefix plus the id, so id 42 gives uccw42 and the empty-name check
        // never applies. The id drives the preferences lookup, and the name is used only if that
        // lookup returns null.
        return loadWidgetInfo("uccw" + appWidgetId, ExportImportMode.PRIVATE, null, appWidgetId);
    }

    public void saveWidgetInfoInCacheForAppwidgetId(OldWidgetInfo widgetInfo, int appWidgetId){
        // Stores only in preferences; a later load for the same id finds it there before any
        // stream is opened.
        jsonConverter.saveWidgetInfoToPrefsFor(appWidgetId, widgetInfo);
    }

    public OldWidgetInfo getWidgetInfoFromSkinStoredOnExternalApkInAssetsFolder(String skinName, String pkgName){
        // The id argument is 0 because only PRIVATE mode uses it; the package name tells the
        // factory whose assets to open.
        return loadWidgetInfo(skinName, ExportImportMode.EXTERNAL_ASSET, pkgName, 0);
    }

    public OldWidgetInfo getWidgetInfoFromInternalSkin(String skinName){
        // SDCARD_UCCW_FOLDER is one of the two modes whose line-format files are rewritten as JSON
        // after a complete read.
        return loadWidgetInfo(skinName, ExportImportMode.SDCARD_UCCW_FOLDER, null, 0);
    }
	
	public OldWidgetInfo getWidgetInfoFromSdcard(String widgetName){
        return loadWidgetInfo(widgetName, ExportImportMode.SDCARD, null, 0);
	}

    /**
     * Builds a widget on every path. An empty name gives a default widget, an unreadable linked
     * skin gives a banner, and a missing source gives a widget marked not properly loaded;
     * otherwise the parsed result is returned. The sort-order and resource-path corrections at the
     * end run only for plain JSON loads and for the line-format fallback. Early returns for linked
     * skins and missing files skip them.
     */
    private OldWidgetInfo loadWidgetInfo(String widgetName, ExportImportMode exportImportMode, String pkgName, int appWidgetId){
        // set when the json could not be read; the old line based format is read then and saved again
        boolean readFromSource = false;
        // Default result, returned unchanged when the name is empty.
        OldWidgetInfo widgetInfo = new OldWidgetInfo(context, MyPaint.getTextPaint(), null);
        if(StringUtil.isStringEmpty(widgetName))
            return widgetInfo;

        InputStream inputStream;
        try {
            if (exportImportMode.equals(ExportImportMode.PRIVATE)) {
                // A null answer means nothing is cached for this id, and the stream below is tried
                // instead.
                widgetInfo = jsonConverter.getWidgetInfoJsonFromPrefsFor(appWidgetId);
            }
            // Runs for every mode other than PRIVATE, and for PRIVATE when the cache was empty.
            // The widget is replaced only after the stream has opened, so if opening throws
            // FileNotFoundException the variable still holds what the cache returned, possibly
            // null.
            if (!exportImportMode.equals(ExportImportMode.PRIVATE) || widgetInfo == null) {
                inputStream = new BufferedReaderFactory().getInputStream(widgetName, exportImportMode, pkgName, context);
                widgetInfo = new OldWidgetInfo(context, MyPaint.getTextPaint(), null);
                // Only exceptions change the path from here; the boolean this call returns is not
                // used, unlike the skin read below.
                new UObjectReader().readJsonStreamIntoWidgetInfo(inputStream, widgetInfo);
            }
            // A widget that links to a skin keeps its own data but takes the skin from another
            // package's assets, opened by the skin name and package stored in its skin entry.
            if(widgetInfo.isExternalSkin()){
                String skinPkgName = widgetInfo.getSkinEntry().getPkgName();
                String skinName = widgetInfo.getSkinEntry().getSkinName();

                OldWidgetInfo apkSkinInfo = new OldWidgetInfo(context, MyPaint.getTextPaint(), null);
                inputStream = new BufferedReaderFactory().getInputStream(
                        skinName, ExportImportMode.EXTERNAL_ASSET, skinPkgName, context);


                // On success the hour format is made editable on the skin, the widget's data is
                // moved onto it, and that result is returned directly.
                if(new UObjectReader().readJsonStreamIntoWidgetInfo(inputStream, apkSkinInfo)) {
                    apkSkinInfo.hourObject.setFormatEditableInExternalApk(true);
                    return widgetInfo.transferDataToApkSkin(apkSkinInfo);
                }
                else{
                    // When the skin cannot be read, the widget is replaced by a simple banner
                    // built from the package-not-installed drawable and flagged so callers can
                    // tell the package is missing.
                    widgetInfo = widgetInfo.getSimpleBanner(R.drawable.ic_packagenotinstalledapplink, 25);

                    widgetInfo.setPackageNotInstalled(true);
                    return widgetInfo;
                }
            }
        } catch (MalformedJsonException jsonEx){
            // Unlike a missing file, this falls through to the line-format reader instead of
            // returning.
            readFromSource = true;
        } catch (FileNotFoundException fnEx){
            // Null only when the preferences lookup returned null and opening the stream then
            // failed.
            if(widgetInfo == null) {
                widgetInfo = new OldWidgetInfo(context, MyPaint.getTextPaint(), null);
            }

            // A missing source is returned at once, marked not properly loaded, with no fallback
            // read and no write-back.
            widgetInfo.setProperlyLoaded(false);
            return widgetInfo;
        } catch (IOException ioEx){
            // FileNotFoundException is a subclass of IOException, so its handler must stay above
            // this one to keep missing files off the fallback path.
            readFromSource = true;
        }

        if(readFromSource){
            // Discards any partly filled JSON result and reads the same name and mode again in the
            // line-per-value format, recording in lineReadComplete whether every field was
            // reached.
            widgetInfo = readWidgetInfoFromReader(widgetName, exportImportMode, pkgName);
        }
        // Applied to JSON results and fallback results alike, including fallback reads that
        // stopped early.
        widgetInfo.checkSortOrders();
        widgetInfo.correctResourcePaths();
        // PRIVATE and asset-based sources are not rewritten even after a complete read, and an old
        // file that failed to parse is left on disk as it is.
        if(readFromSource && lineReadComplete && (exportImportMode.equals(ExportImportMode.SDCARD_UCCW_FOLDER)
                || exportImportMode.equals(ExportImportMode.SDCARD))){
            // Writes back to the same name and mode the widget was read from, and only after a
            // complete line-based read.
            writeWidgetInfoToStream(widgetName, widgetInfo, exportImportMode);
        }
        return widgetInfo;
    }

    /**
     * In the older format each property sits on its own line, in one fixed order and without keys.
     * Each readLine call takes exactly one value, and only the position in the stream decides
     * which setter gets it. Inserting, removing or reordering any read moves every later value
     * onto the wrong property. A failure stops the parse where it happens: earlier values stay
     * set, later ones keep their constructor defaults, and the widget is marked not properly
     * loaded.
     */
    private OldWidgetInfo readWidgetInfoFromReader(String widgetName, ExportImportMode exportImportMode, String pkgName){
        OldWidgetInfo widgetInfo = new OldWidgetInfo(context, MyPaint.getTextPaint());
        BufferedReader bufferedReader = null;
        // Reset before reading, so a failure anywhere below leaves it false for the write-back
        // check in loadWidgetInfo.
        lineReadComplete = false;

        try{
            // values are read one per line in a fixed order
            bufferedReader =new BufferedReaderFactory().getBufferedReader(this, widgetName, exportImportMode, pkgName, null, context);


            // At end of stream readLine returns null. Integer.valueOf(null) then throws
            // NumberFormatException and Float.valueOf(null) throws NullPointerException, and both
            // are caught below. Boolean.valueOf(null) simply yields false, so a file that ends
            // inside a run of flags is only caught at the next numeric field.
            widgetInfo.background.setWidth(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.background.setHeight(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.background.setColor(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.background.setImageAddress(bufferedReader.readLine());
            widgetInfo.background.setAlpha(Integer.valueOf(bufferedReader.readLine()));



            // The static texts read with readStaticText carry no alignment, drawing order or
            // enabled flag, because those come in the grouped blocks further down.
            readCoreProperties(widgetInfo.yearObject, bufferedReader);
            readCoreProperties(widgetInfo.monthObject, bufferedReader);
            readCoreProperties(widgetInfo.dayOfTheWeekObject, bufferedReader);
            readCoreProperties(widgetInfo.dayOfTheMonthObject, bufferedReader);
            readCoreProperties(widgetInfo.hourObject, bufferedReader);
            readCoreProperties(widgetInfo.minuteObject, bufferedReader);
            readStaticText(widgetInfo.timeSeparatorObject, bufferedReader);
            readCoreProperties(widgetInfo.ampmObject, bufferedReader);
            readStaticText(widgetInfo.staticText1_Object, bufferedReader);
            readStaticText(widgetInfo.staticText2_Object, bufferedReader);

            // The analog clock takes ten lines here, and the three skipped lines must still be
            // consumed. Its scale, modes, radii, widths and colors come much later in the stream.
            AnalogclockObject analogclockObject = widgetInfo.analogclockObject;
            analogclockObject.setHourhandImageAddress(bufferedReader.readLine());
            analogclockObject.getPosition().x = Integer.valueOf(bufferedReader.readLine());
            analogclockObject.getPosition().y = Integer.valueOf(bufferedReader.readLine());
            analogclockObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));
            analogclockObject.setMinuteHandImageAddress(bufferedReader.readLine());
            // three unused lines
            bufferedReader.readLine();
            bufferedReader.readLine();
            bufferedReader.readLine();
            analogclockObject.setHourHandImageDefault(Boolean.valueOf(bufferedReader.readLine()));
            analogclockObject.setMinuteHandImageDefault(Boolean.valueOf(bufferedReader.readLine()));
            //alignments
            widgetInfo.yearObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
            widgetInfo.monthObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
            widgetInfo.dayOfTheWeekObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
            widgetInfo.dayOfTheMonthObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
            widgetInfo.hourObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
            widgetInfo.minuteObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
            widgetInfo.timeSeparatorObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
            widgetInfo.ampmObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
            widgetInfo.staticText1_Object.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
            widgetInfo.staticText2_Object.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
            //drawing orders
            widgetInfo.yearObject.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.monthObject.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.dayOfTheWeekObject.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.dayOfTheMonthObject.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.hourObject.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.minuteObject.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.timeSeparatorObject.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.ampmObject.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.staticText1_Object.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.staticText2_Object.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.analogclockObject.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.batteryLevelObject.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.batteryStatusObject.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
            //enabled states
            widgetInfo.yearObject.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            widgetInfo.monthObject.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            widgetInfo.dayOfTheWeekObject.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            widgetInfo.dayOfTheMonthObject.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            widgetInfo.hourObject.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            widgetInfo.minuteObject.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            widgetInfo.timeSeparatorObject.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            widgetInfo.ampmObject.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            widgetInfo.staticText1_Object.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            widgetInfo.staticText2_Object.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            widgetInfo.analogclockObject.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            widgetInfo.batteryLevelObject.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            widgetInfo.batteryStatusObject.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
            // These two use the variant that also reads an alignment, since the alignment block
            // above does not cover them.
            readAlignedStaticText(widgetInfo.batteryLevelObject, bufferedReader);
            readAlignedStaticText(widgetInfo.batteryStatusObject, bufferedReader);


            // The week bar's first font set is laid out like a static text, with format and
            // alignment after alpha instead of text.
            widgetInfo.weekBarObject.setTextTypeface(bufferedReader.readLine());
            widgetInfo.weekBarObject.setSize(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.weekBarObject.setColor(Integer.valueOf(bufferedReader.readLine()));
            bufferedReader.readLine();
            bufferedReader.readLine();

            ObjectShadow objectShadow = new ObjectShadow();
            objectShadow.setRadius(Float.valueOf(bufferedReader.readLine()));
            objectShadow.setDx(Float.valueOf(bufferedReader.readLine()));
            objectShadow.setDy(Float.valueOf(bufferedReader.readLine()));
            objectShadow.setColor(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.weekBarObject.setTextShadow(objectShadow);
            widgetInfo.weekBarObject.getPosition().x = Integer.valueOf(bufferedReader.readLine());
            widgetInfo.weekBarObject.getPosition().y = Integer.valueOf(bufferedReader.readLine());
            widgetInfo.weekBarObject.setAngle(Float.valueOf(bufferedReader.readLine()));
            widgetInfo.weekBarObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.weekBarObject.setFormat(bufferedReader.readLine());
            widgetInfo.weekBarObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());

            // Second font set: typeface, size, color, shadow, second alpha, then horizontal and
            // vertical spacing.
            widgetInfo.weekBarObject.setTextTypeface2(bufferedReader.readLine());
            widgetInfo.weekBarObject.setSize2(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.weekBarObject.setColor2(Integer.valueOf(bufferedReader.readLine()));

            ObjectShadow objectShadow2 = new ObjectShadow();
            objectShadow2.setRadius(Float.valueOf(bufferedReader.readLine()));
            objectShadow2.setDx(Float.valueOf(bufferedReader.readLine()));
            objectShadow2.setDy(Float.valueOf(bufferedReader.readLine()));
            objectShadow2.setColor(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.weekBarObject.setTextShadow2(objectShadow2);
            widgetInfo.weekBarObject.setAlpha2(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.weekBarObject.setHorizontalSpacing(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.weekBarObject.setVerticalSpacing(Integer.valueOf(bufferedReader.readLine()));

            // The cast fixes the two-line Objectable overload whatever the field's declared type,
            // so only the enabled flag and drawing order are read.
            readCoreProperties((Objectable) widgetInfo.weekBarObject, bufferedReader);


            // Java picks each call's overload from the field's declared type, and that overload
            // sets how many lines are consumed. Changing a field's type therefore changes how this
            // stream is parsed.
            readProperties(widgetInfo.currentTemperature, bufferedReader);
            readProperties(widgetInfo.currentCondition, bufferedReader);
            readProperties(widgetInfo.currentHumidity, bufferedReader);
            readProperties(widgetInfo.currentWindCondition, bufferedReader);
            readProperties(widgetInfo.iconCurrentConditions, bufferedReader);
            readProperties(widgetInfo.forecastDay0, bufferedReader);
            readProperties(widgetInfo.forecast0Min, bufferedReader);
            readProperties(widgetInfo.forecast0Max, bufferedReader);
            readProperties(widgetInfo.forecast0Condition, bufferedReader);
            readProperties(widgetInfo.iconForecast0Conditions, bufferedReader);
            readProperties(widgetInfo.forecastDay1, bufferedReader);
            readProperties(widgetInfo.forecast1Min, bufferedReader);
            readProperties(widgetInfo.forecast1Max, bufferedReader);
            readProperties(widgetInfo.forecast1Condition, bufferedReader);
            readProperties(widgetInfo.iconForecast1Conditions, bufferedReader);
            readProperties(widgetInfo.forecastDay2, bufferedReader);
            readProperties(widgetInfo.forecast2Min, bufferedReader);
            readProperties(widgetInfo.forecast2Max, bufferedReader);
            readProperties(widgetInfo.forecast2Condition, bufferedReader);
            readProperties(widgetInfo.iconForecast2Conditions, bufferedReader);
            readProperties(widgetInfo.forecastDay3, bufferedReader);
            readProperties(widgetInfo.forecast3Min, bufferedReader);
            readProperties(widgetInfo.forecast3Max, bufferedReader);
            readProperties(widgetInfo.forecast3Condition, bufferedReader);
            readProperties(widgetInfo.iconForecast3Conditions, bufferedReader);

            readProperties(widgetInfo.shape1, bufferedReader);
            readProperties(widgetInfo.shape2, bufferedReader);
            readProperties(widgetInfo.shape3, bufferedReader);
            readProperties(widgetInfo.shape4, bufferedReader);
            readProperties(widgetInfo.shape5, bufferedReader);

            //BatteryBarObject
            BatteryBarObject batteryBarObject = widgetInfo.batteryBar;
            // Core properties first, then fourteen value lines ending with color30, color15,
            // color5 and color0.
            readCoreProperties(batteryBarObject, bufferedReader);
            batteryBarObject.getPosition().x = Integer.valueOf(bufferedReader.readLine());
            batteryBarObject.getPosition().y = Integer.valueOf(bufferedReader.readLine());
            batteryBarObject.setAngle(Float.valueOf(bufferedReader.readLine()));
            batteryBarObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));
            batteryBarObject.setBaseWidth(Integer.valueOf(bufferedReader.readLine()));
            batteryBarObject.setBaseHeight(Integer.valueOf(bufferedReader.readLine()));
            batteryBarObject.setColor(Integer.valueOf(bufferedReader.readLine()));
            batteryBarObject.setBaseRoundness(Integer.valueOf(bufferedReader.readLine()));
            batteryBarObject.setProgressBarHeight(Integer.valueOf(bufferedReader.readLine()));
            batteryBarObject.setProgressBarRoundness(Integer.valueOf(bufferedReader.readLine()));
            batteryBarObject.setColor30(Integer.valueOf(bufferedReader.readLine()));
            batteryBarObject.setColor15(Integer.valueOf(bufferedReader.readLine()));
            batteryBarObject.setColor5(Integer.valueOf(bufferedReader.readLine()));
            batteryBarObject.setColor0(Integer.valueOf(bufferedReader.readLine()));


            readProperties(widgetInfo.image1, bufferedReader);
            readProperties(widgetInfo.image2, bufferedReader);
            readProperties(widgetInfo.image3, bufferedReader);
            readProperties(widgetInfo.image4, bufferedReader);

            // The analog clock scale stands alone here, between the images and the series clocks.
            widgetInfo.analogclockObject.setScale(Float.valueOf(bufferedReader.readLine()));

            readProperties(widgetInfo.circleClock, bufferedReader);
            readProperties(widgetInfo.hourSeries, bufferedReader);
            readProperties(widgetInfo.minuteSeries, bufferedReader);
            readProperties(widgetInfo.ampmSeries, bufferedReader);
            readProperties(widgetInfo.dayOfTheMonthSeries, bufferedReader);
            readProperties(widgetInfo.dayOfTheWeekSeries, bufferedReader);
            readProperties(widgetInfo.monthSeries, bufferedReader);
            readProperties(widgetInfo.yearSeries, bufferedReader);

            BatteryCircleObject batteryCircleObject = widgetInfo.batteryCircle;
            // Core properties, then twelve lines ending with the four level colors and the style
            // string.
            readCoreProperties(batteryCircleObject, bufferedReader);
            batteryCircleObject.getPosition().x = Integer.valueOf(bufferedReader.readLine());
            batteryCircleObject.getPosition().y = Integer.valueOf(bufferedReader.readLine());
            batteryCircleObject.setAngle(Float.valueOf(bufferedReader.readLine()));
            batteryCircleObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));
            batteryCircleObject.setBaseWidth(Integer.valueOf(bufferedReader.readLine()));
            batteryCircleObject.setBaseHeight(Integer.valueOf(bufferedReader.readLine()));
            batteryCircleObject.setCircleStrokeWidth(Integer.valueOf(bufferedReader.readLine()));
            batteryCircleObject.setColor30(Integer.valueOf(bufferedReader.readLine()));
            batteryCircleObject.setColor15(Integer.valueOf(bufferedReader.readLine()));
            batteryCircleObject.setColor5(Integer.valueOf(bufferedReader.readLine()));
            batteryCircleObject.setColor0(Integer.valueOf(bufferedReader.readLine()));
            batteryCircleObject.setStyle(bufferedReader.readLine());

            // Read after the shape blocks, so these replace any color the shape readers set
            // earlier.
            widgetInfo.shape1.setColor(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.shape2.setColor(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.shape3.setColor(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.shape4.setColor(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.shape5.setColor(Integer.valueOf(bufferedReader.readLine()));

            // The battery bar's style and two barcode text sizes are stored here, apart from its
            // block above.
            widgetInfo.batteryBar.setStyle(bufferedReader.readLine());
            widgetInfo.batteryBar.setBarcodeBatteryLevelTextSize(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.batteryBar.setBarcodeBaseTextSize(Integer.valueOf(bufferedReader.readLine()));
            // These three use the text layout without the trailing text line.
            readTextObjectWithoutText(widgetInfo.missedCalls, bufferedReader);
            readTextObjectWithoutText(widgetInfo.sms, bufferedReader);
            readTextObjectWithoutText(widgetInfo.weekNumber, bufferedReader);

            readCoreProperties(widgetInfo.staticText3_Object, bufferedReader);
            readCoreProperties(widgetInfo.staticText4_Object, bufferedReader);
            readCoreProperties(widgetInfo.staticText5_Object, bufferedReader);
            readCoreProperties(widgetInfo.staticText6_Object, bufferedReader);
            readCoreProperties(widgetInfo.staticText7_Object, bufferedReader);

            // The casts select the second-font overload, reading second size, typeface, color,
            // alpha and shadow; the uncast calls that follow use whichever overload fits each
            // field's declared type. Year, day of month, hour and minute are stored before the
            // month, day of week and AM/PM group, and that split must be kept.
            readProperties((TextObjectWith2Fonts) widgetInfo.yearObject, bufferedReader);
            readProperties((TextObjectWith2Fonts) widgetInfo.dayOfTheMonthObject, bufferedReader);
            readProperties((TextObjectWith2Fonts) widgetInfo.hourObject, bufferedReader);
            readProperties((TextObjectWith2Fonts) widgetInfo.minuteObject, bufferedReader);


            readProperties(widgetInfo.yearObject, bufferedReader);
            readProperties(widgetInfo.dayOfTheMonthObject, bufferedReader);
            readProperties(widgetInfo.hourObject, bufferedReader);
            readProperties(widgetInfo.minuteObject, bufferedReader);

            readProperties((TextObjectWith2Fonts) widgetInfo.monthObject, bufferedReader);
            readProperties((TextObjectWith2Fonts) widgetInfo.dayOfTheWeekObject, bufferedReader);
            readProperties((TextObjectWith2Fonts) widgetInfo.ampmObject, bufferedReader);


            readProperties(widgetInfo.monthObject, bufferedReader);
            readProperties(widgetInfo.dayOfTheWeekObject, bufferedReader);
            readProperties(widgetInfo.ampmObject, bufferedReader);


            // Exactly fifteen hotspots of eight lines each: type, x, y, dimension x and y, package
            // name, class name and label. getHotspots() must return at least fifteen entries,
            // because a shorter array throws ArrayIndexOutOfBoundsException, which none of the
            // handlers below catch.
            for (int i = 0; i<15; i++){
                widgetInfo.getHotspots()[i].setType
                        (Integer.valueOf(bufferedReader.readLine()));

                widgetInfo.getHotspots()[i].getPosition().x =
                        Integer.valueOf(bufferedReader.readLine());

                widgetInfo.getHotspots()[i].getPosition().y =
                        Integer.valueOf(bufferedReader.readLine());

                widgetInfo.getHotspots()[i].getDimensions().x =
                        Integer.valueOf(bufferedReader.readLine());

                widgetInfo.getHotspots()[i].getDimensions().y =
                        Integer.valueOf(bufferedReader.readLine());

                widgetInfo.getHotspots()[i].setPkgName(bufferedReader.readLine());

                widgetInfo.getHotspots()[i].setClassName(bufferedReader.readLine());

                widgetInfo.getHotspots()[i].setLabel(bufferedReader.readLine());
            }

            // The condition objects' custom text paths are stored here, after the hotspots, not
            // with their weather blocks.
            widgetInfo.currentCondition.setCustomTextFilePath(bufferedReader.readLine());
            widgetInfo.forecast0Condition.setCustomTextFilePath(bufferedReader.readLine());
            widgetInfo.forecast1Condition.setCustomTextFilePath(bufferedReader.readLine());
            widgetInfo.forecast2Condition.setCustomTextFilePath(bufferedReader.readLine());
            widgetInfo.forecast3Condition.setCustomTextFilePath(bufferedReader.readLine());

            // Image folder paths and then scales for the seven date and time objects, listed in
            // the same order in both runs.
            widgetInfo.yearObject.setImagesFolderPath(bufferedReader.readLine());
            widgetInfo.monthObject.setImagesFolderPath(bufferedReader.readLine());
            widgetInfo.dayOfTheWeekObject.setImagesFolderPath(bufferedReader.readLine());
            widgetInfo.dayOfTheMonthObject.setImagesFolderPath(bufferedReader.readLine());
            widgetInfo.hourObject.setImagesFolderPath(bufferedReader.readLine());
            widgetInfo.minuteObject.setImagesFolderPath(bufferedReader.readLine());
            widgetInfo.ampmObject.setImagesFolderPath(bufferedReader.readLine());

            widgetInfo.yearObject.setScale(Float.valueOf(bufferedReader.readLine()));
            widgetInfo.monthObject.setScale(Float.valueOf(bufferedReader.readLine()));
            widgetInfo.dayOfTheWeekObject.setScale(Float.valueOf(bufferedReader.readLine()));
            widgetInfo.dayOfTheMonthObject.setScale(Float.valueOf(bufferedReader.readLine()));
            widgetInfo.hourObject.setScale(Float.valueOf(bufferedReader.readLine()));
            widgetInfo.minuteObject.setScale(Float.valueOf(bufferedReader.readLine()));
            widgetInfo.ampmObject.setScale(Float.valueOf(bufferedReader.readLine()));

            widgetInfo.hourObject.setIs24HourFormatForImage(Boolean.valueOf(bufferedReader.readLine()));

            // Second typefaces for the eight series clocks, in the order their blocks were read
            // above.
            widgetInfo.circleClock.setTextTypeface2(bufferedReader.readLine());
            widgetInfo.hourSeries.setTextTypeface2(bufferedReader.readLine());
            widgetInfo.minuteSeries.setTextTypeface2(bufferedReader.readLine());
            widgetInfo.ampmSeries.setTextTypeface2(bufferedReader.readLine());
            widgetInfo.dayOfTheMonthSeries.setTextTypeface2(bufferedReader.readLine());
            widgetInfo.dayOfTheWeekSeries.setTextTypeface2(bufferedReader.readLine());
            widgetInfo.monthSeries.setTextTypeface2(bufferedReader.readLine());
            widgetInfo.yearSeries.setTextTypeface2(bufferedReader.readLine());

            // Mode strings are stored as raw text, followed by the numeric hand radii, widths and
            // colors.
            widgetInfo.analogclockObject.setMode(bufferedReader.readLine());
            widgetInfo.analogclockObject.setStep_mode(bufferedReader.readLine());
            widgetInfo.analogclockObject.setHour_mode(bufferedReader.readLine());

            widgetInfo.analogclockObject.setHourRadius(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.analogclockObject.setMinuteRadius(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.analogclockObject.setHourWidth(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.analogclockObject.setMinuteWidth(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.analogclockObject.setHour_color(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.analogclockObject.setMinute_color(Integer.valueOf(bufferedReader.readLine()));

            // Each mail entry is read in two steps: first its text layout without text, then the
            // readProperties overload for its declared type.
            readTextObjectWithoutText(widgetInfo.alarmTimeObject, bufferedReader);
            readTextObjectWithoutText(widgetInfo.gmail_1, bufferedReader);
            readProperties(widgetInfo.gmail_1, bufferedReader);

            readTextObjectWithoutText(widgetInfo.gmail_2, bufferedReader);
            readProperties(widgetInfo.gmail_2, bufferedReader);

            readTextObjectWithoutText(widgetInfo.gmail_3, bufferedReader);
            readProperties(widgetInfo.gmail_3, bufferedReader);

            readTextObjectWithoutText(widgetInfo.gmail_4, bufferedReader);
            readProperties(widgetInfo.gmail_4, bufferedReader);

            readTextObjectWithoutText(widgetInfo.gmail_5, bufferedReader);
            readProperties(widgetInfo.gmail_5, bufferedReader);

            // App widget size and skin name; the skin type and package name come only after the
            // location block and the second hotspot pass.
            widgetInfo.setAppWidgetWidth(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.setAppWidgetHeight(Integer.valueOf(bufferedReader.readLine()));
            widgetInfo.getSkinEntry().setSkinName(bufferedReader.readLine());

            readProperties(widgetInfo.locationObject, bufferedReader);

            // Second pass over the same fifteen hotspots, one internal type each, matched by index
            // to the first loop.
            for (int i = 0; i<15; i++){
                widgetInfo.getHotspots()[i].setInternalHotspotType(Integer.valueOf(bufferedReader.readLine()));
            }


            widgetInfo.getSkinEntry().setSkinType
                    (Integer.valueOf(bufferedReader.readLine()));

            widgetInfo.getSkinEntry().setPkgName(bufferedReader.readLine());
            TimeObject timeObject = widgetInfo.timeObject;
            // The Objectable cast reads the eight shared lines first, then the uncast call reads
            // the overload for the field's declared type.
            readProperties((Objectable) timeObject, bufferedReader);
            readProperties(timeObject, bufferedReader);
            timeObject.setFormat(bufferedReader.readLine());
            timeObject.setSeparator(bufferedReader.readLine());

            DateObject dateObject = widgetInfo.dateObject;
            readProperties((Objectable) dateObject, bufferedReader);
            readProperties(dateObject, bufferedReader);
            dateObject.setLayoutFormat(bufferedReader.readLine());
            dateObject.setSeparator(bufferedReader.readLine());
            dateObject.setDayFormat(bufferedReader.readLine());
            dateObject.setMonthFormat(bufferedReader.readLine());
            dateObject.setYearFormat(bufferedReader.readLine());
            // Set only after the last date field; any exception above skips it, so loadWidgetInfo
            // will not write the widget back.
            lineReadComplete = true;

        } catch (NumberFormatException nfe) {
            widgetInfo.setProperlyLoaded(false);
        } catch (NullPointerException npe) {
            widgetInfo.setProperlyLoaded(false);
        } catch (IOException e) {
            widgetInfo.setProperlyLoaded(false);
        } finally {
            // Closed whenever it was opened; a failing close is ignored because all values have
            // been read by then.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    // swallow, since not much to do
                }
            }
        }
        // Called on every path, including after a failed parse, so it works on whatever values
        // were read.
        widgetInfo.getDrawingOrdersFromOldUCCWFormat();
        return widgetInfo;
    }
	
	/**
	 * Eight lines: enabled flag, drawing order, x, y, size, angle, alpha and color.
	 */
	private static void readProperties(Objectable objectable, BufferedReader bufferedReader) throws IOException{
		objectable.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
		objectable.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
		objectable.setPositionX(Integer.valueOf(bufferedReader.readLine()));
		objectable.setPositionY(Integer.valueOf(bufferedReader.readLine()));
		objectable.setSize(Integer.valueOf(bufferedReader.readLine()));
		objectable.setAngle(Float.valueOf(bufferedReader.readLine()));
		objectable.setAlpha(Integer.valueOf(bufferedReader.readLine()));
		objectable.setColor(Integer.valueOf(bufferedReader.readLine()));
	}
	
	/**
	 * Seven lines: text, typeface, alignment and a four-line shadow of radius, dx, dy and color.
	 * There is no position or enabled flag, so callers pair it with readProperties(Objectable)
	 * when those are stored.
	 */
	private static void readProperties(TextObject textObject, BufferedReader bufferedReader) throws IOException{
		textObject.setText(bufferedReader.readLine());
		textObject.setTextTypeface(bufferedReader.readLine());
		textObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
		ObjectShadow objectShadow=new ObjectShadow();
		objectShadow.setRadius(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDx(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDy(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setColor(Integer.valueOf(bufferedReader.readLine()));
		textObject.setTextShadow(objectShadow);
	}
	
	/**
	 * Two lines: account name, then label name.
	 */
	private static void readProperties(GmailObject gmailObject, BufferedReader bufferedReader) throws IOException{
		gmailObject.setAccountName(bufferedReader.readLine());
		gmailObject.setLabelName(bufferedReader.readLine());
	}
	
	/**
	 * One line: the custom text file path.
	 */
	private static void readProperties(CalendarItemObject calendarItemObject, BufferedReader bufferedReader) throws IOException{
		calendarItemObject.setCustomTextFilePath(bufferedReader.readLine());
	}
	
	/**
	 * Eight lines for the second font: size, typeface, color, alpha, then its shadow. Size comes
	 * before typeface here, the reverse of the first-font readers.
	 */
	private static void readProperties(TextObjectWith2Fonts textObjectWith2Fonts, BufferedReader bufferedReader) throws IOException{
		textObjectWith2Fonts.setSize2(Integer.valueOf(bufferedReader.readLine()));
		textObjectWith2Fonts.setTextTypeface2(bufferedReader.readLine());
		textObjectWith2Fonts.setColor2(Integer.valueOf(bufferedReader.readLine()));
		textObjectWith2Fonts.setAlpha2(Integer.valueOf(bufferedReader.readLine()));
	
		//second shadow
		ObjectShadow objectShadow2=new ObjectShadow();
		objectShadow2.setRadius(Float.valueOf(bufferedReader.readLine()));
		objectShadow2.setDx(Float.valueOf(bufferedReader.readLine()));
		objectShadow2.setDy(Float.valueOf(bufferedReader.readLine()));
		objectShadow2.setColor(Integer.valueOf(bufferedReader.readLine()));
	textObjectWith2Fonts.setTextShadow2(objectShadow2);
	}
	
	/**
	 * Fifteen lines: the fourteen of readTextObjectWithoutText, then the text itself.
	 */
	private static void readCoreProperties(TextObject textObject, BufferedReader bufferedReader) throws IOException{
		readTextObjectWithoutText(textObject, bufferedReader);
		textObject.setText(bufferedReader.readLine());
	}
	
	/**
	 * Fourteen lines: enabled flag and drawing order, then x, y, angle, alpha, color, typeface,
	 * size, alignment and the shadow. The Objectable cast is required. Without it the call
	 * resolves to the TextObject overload of readCoreProperties, which calls back into this method
	 * and recurses until the stack overflows.
	 */
	private static void readTextObjectWithoutText(TextObject textObject, BufferedReader bufferedReader) throws IOException{
		readCoreProperties((Objectable) textObject, bufferedReader);
		textObject.getPosition().x = Integer.valueOf(bufferedReader.readLine());
		textObject.getPosition().y = Integer.valueOf(bufferedReader.readLine());
		textObject.setAngle(Float.valueOf(bufferedReader.readLine()));
		textObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));
		textObject.setColor(Integer.valueOf(bufferedReader.readLine()));
		textObject.setTextTypeface(bufferedReader.readLine());
		textObject.setSize(Integer.valueOf(bufferedReader.readLine()));
		textObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
		ObjectShadow objectShadow=new ObjectShadow();
		objectShadow.setRadius(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDx(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDy(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setColor(Integer.valueOf(bufferedReader.readLine()));
		textObject.setTextShadow(objectShadow);
	}
	
	/**
	 * Twenty-three lines: enabled flag and drawing order, position, angle, alpha, three colors
	 * stored as first, third, second, then second alpha, typeface, size, two shadows, path
	 * direction, radius and format.
	 */
	private static void readProperties(SeriesClockObject seriesClockObject, BufferedReader bufferedReader) throws IOException{
		readCoreProperties((Objectable) seriesClockObject, bufferedReader);
		seriesClockObject.getPosition().x = Integer.valueOf(bufferedReader.readLine());
		seriesClockObject.getPosition().y = Integer.valueOf(bufferedReader.readLine());
		seriesClockObject.setAngle(Float.valueOf(bufferedReader.readLine()));
		seriesClockObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));
		seriesClockObject.setColor(Integer.valueOf(bufferedReader.readLine()));//1st color  
		seriesClockObject.setColor3(Integer.valueOf(bufferedReader.readLine()));//3rd color  
		seriesClockObject.setColor2(Integer.valueOf(bufferedReader.readLine()));//2nd color
	
		seriesClockObject.setAlpha2(Integer.valueOf(bufferedReader.readLine()));
		seriesClockObject.setTextTypeface(bufferedReader.readLine());
		seriesClockObject.setSize(Integer.valueOf(bufferedReader.readLine()));
		ObjectShadow objectShadow=new ObjectShadow();
		objectShadow.setRadius(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDx(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDy(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setColor(Integer.valueOf(bufferedReader.readLine()));
		
	seriesClockObject.setTextShadow(objectShadow);
	
	//shadow2
	ObjectShadow objectShadow2=new ObjectShadow();
	objectShadow2.setRadius(Float.valueOf(bufferedReader.readLine()));
	objectShadow2.setDx(Float.valueOf(bufferedReader.readLine()));
	objectShadow2.setDy(Float.valueOf(bufferedReader.readLine()));
	objectShadow2.setColor(Integer.valueOf(bufferedReader.readLine()));
	seriesClockObject.setTextShadow2(objectShadow2);
	
		seriesClockObject.setPathDirection(Integer.valueOf(bufferedReader.readLine()));
		seriesClockObject.setRadius(Integer.valueOf(bufferedReader.readLine()));
		seriesClockObject.setFormat(bufferedReader.readLine());
	}
	
	/**
	 * Core properties, then position, angle, alpha, image address and scale. How many core lines
	 * are read depends on which readCoreProperties overload matches ImageObject.
	 */
	private static void readProperties(ImageObject imageObject, BufferedReader bufferedReader) throws IOException{
		readCoreProperties(imageObject, bufferedReader);
		imageObject.getPosition().x = Integer.valueOf(bufferedReader.readLine());
		imageObject.getPosition().y = Integer.valueOf(bufferedReader.readLine());
		imageObject.setAngle(Float.valueOf(bufferedReader.readLine()));
		imageObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));
		
		imageObject.setImageAddress(bufferedReader.readLine());
		imageObject.setScale(Float.valueOf(bufferedReader.readLine()));
	}
	
	/**
	 * Eight lines: like readProperties(Objectable) but without size and color, ending with the
	 * image address and scale.
	 */
	private static void readProperties(WeatherConditionsIconObject weatherConditionsIconObject, BufferedReader bufferedReader) throws IOException{
		weatherConditionsIconObject.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
		weatherConditionsIconObject.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
		weatherConditionsIconObject.getPosition().x = Integer.valueOf(bufferedReader.readLine());
		weatherConditionsIconObject.getPosition().y = Integer.valueOf(bufferedReader.readLine());
		weatherConditionsIconObject.setAngle(Float.valueOf(bufferedReader.readLine()));
		weatherConditionsIconObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));
		
		weatherConditionsIconObject.setImageAddress(bufferedReader.readLine());
		weatherConditionsIconObject.setScale(Float.valueOf(bufferedReader.readLine()));
	}
	
	/**
	 * Ten shape lines, with the core properties at the end instead of the start; the shape type is
	 * kept as the raw string.
	 */
	private static void readProperties(ShapeObject shapeObject, BufferedReader bufferedReader) throws IOException{
		shapeObject.getPosition().x = Integer.valueOf(bufferedReader.readLine());
		shapeObject.getPosition().y = Integer.valueOf(bufferedReader.readLine());
		shapeObject.setAngle(Float.valueOf(bufferedReader.readLine()));
		shapeObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));
		shapeObject.setColor(Integer.valueOf(bufferedReader.readLine()));
		shapeObject.setShapeType(bufferedReader.readLine());
		shapeObject.setBoundingWidth(Integer.valueOf(bufferedReader.readLine()));
		shapeObject.setBoundingHeight(Integer.valueOf(bufferedReader.readLine()));
		shapeObject.setRoundRectRX(Float.valueOf(bufferedReader.readLine()));
		shapeObject.setLineWidth(Integer.valueOf(bufferedReader.readLine()));
		readCoreProperties(shapeObject, bufferedReader);
	}
	
	/**
	 * Seventeen lines, laid out like readStaticText plus an alignment after the text. The enabled
	 * flag and drawing order come last through the Objectable cast.
	 */
	private static void readProperties(PreferenceTextObject preferenceTextObject, BufferedReader bufferedReader) throws IOException{
		preferenceTextObject.setTextTypeface(bufferedReader.readLine());
		preferenceTextObject.setSize(Integer.valueOf(bufferedReader.readLine()));
		preferenceTextObject.setColor(Integer.valueOf(bufferedReader.readLine()));
		// two unused lines
		bufferedReader.readLine();
		bufferedReader.readLine();
		ObjectShadow objectShadow=new ObjectShadow();
		objectShadow.setRadius(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDx(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDy(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setColor(Integer.valueOf(bufferedReader.readLine()));
		preferenceTextObject.setTextShadow(objectShadow);
		
		preferenceTextObject.getPosition().x=Integer.valueOf(bufferedReader.readLine());
		preferenceTextObject.getPosition().y=Integer.valueOf(bufferedReader.readLine());
		preferenceTextObject.setAngle(Float.valueOf(bufferedReader.readLine()));
		preferenceTextObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));
		preferenceTextObject.setText(bufferedReader.readLine());
		preferenceTextObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
		readCoreProperties((Objectable) preferenceTextObject, bufferedReader);
	}
	
	/**
	 * Two lines: the enabled flag, true only for the text true in any case, then the drawing
	 * order.
	 */
	private static void readCoreProperties(Objectable objectable, BufferedReader bufferedReader) throws IOException{
		objectable.setEnabledToDraw(Boolean.valueOf(bufferedReader.readLine()));
		objectable.setDrawingOrder(Integer.valueOf(bufferedReader.readLine()));
	}
	
	/**
	 * Fourteen lines: typeface, size, color, two skipped, shadow, x, y, angle, alpha and text;
	 * alignment, drawing order and enabled flag for these objects are stored elsewhere.
	 */
	private static void readStaticText(TextObject textObject, BufferedReader bufferedReader) throws IOException{
		textObject.setTextTypeface(bufferedReader.readLine());
		textObject.setSize(Integer.valueOf(bufferedReader.readLine()));
		textObject.setColor(Integer.valueOf(bufferedReader.readLine()));
		// two unused lines
		bufferedReader.readLine();
		bufferedReader.readLine();
		ObjectShadow objectShadow=new ObjectShadow();
		objectShadow.setRadius(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDx(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDy(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setColor(Integer.valueOf(bufferedReader.readLine()));
		textObject.setTextShadow(objectShadow);
				
		textObject.getPosition().x = Integer.valueOf(bufferedReader.readLine());
		textObject.getPosition().y = Integer.valueOf(bufferedReader.readLine());
		textObject.setAngle(Float.valueOf(bufferedReader.readLine()));
		textObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));
		textObject.setText(bufferedReader.readLine());
	}
	
	/**
	 * Fourteen lines in the readStaticText layout, ending with a format string instead of text.
	 */
	private static void readCoreProperties(CalendarItemObject calendarItemObject, BufferedReader bufferedReader) throws IOException{
		calendarItemObject.setTextTypeface(bufferedReader.readLine());
		calendarItemObject.setSize(Integer.valueOf(bufferedReader.readLine()));
		calendarItemObject.setColor(Integer.valueOf(bufferedReader.readLine()));
		// two unused lines
		bufferedReader.readLine();
		bufferedReader.readLine();
		ObjectShadow objectShadow=new ObjectShadow();
		objectShadow.setRadius(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDx(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDy(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setColor(Integer.valueOf(bufferedReader.readLine()));
		calendarItemObject.setTextShadow(objectShadow);
		
		calendarItemObject.getPosition().x=Integer.valueOf(bufferedReader.readLine());
		calendarItemObject.getPosition().y=Integer.valueOf(bufferedReader.readLine());
		calendarItemObject.setAngle(Float.valueOf(bufferedReader.readLine()));
		calendarItemObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));

		calendarItemObject.setFormat(bufferedReader.readLine());
		
	}
	
	/**
	 * Fifteen lines: the readStaticText layout followed by the alignment.
	 */
	private static void readAlignedStaticText(TextObject textObject, BufferedReader bufferedReader) throws IOException{
		textObject.setTextTypeface(bufferedReader.readLine());
		textObject.setSize(Integer.valueOf(bufferedReader.readLine()));
		textObject.setColor(Integer.valueOf(bufferedReader.readLine()));
		// two unused lines
		bufferedReader.readLine();
		bufferedReader.readLine();
		ObjectShadow objectShadow=new ObjectShadow();
		objectShadow.setRadius(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDx(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setDy(Float.valueOf(bufferedReader.readLine()));
		objectShadow.setColor(Integer.valueOf(bufferedReader.readLine()));
		textObject.setTextShadow(objectShadow);
		
		textObject.getPosition().x = Integer.valueOf(bufferedReader.readLine());
		textObject.getPosition().y = Integer.valueOf(bufferedReader.readLine());
		textObject.setAngle(Float.valueOf(bufferedReader.readLine()));
		textObject.setAlpha(Integer.valueOf(bufferedReader.readLine()));
		textObject.setText(bufferedReader.readLine());
		textObject.setAlign(Integer.valueOf(bufferedReader.readLine()).intValue());
	}



}
