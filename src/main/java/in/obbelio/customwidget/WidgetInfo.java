package in.obbelio.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

import in.obbelio.customwidget.ReorderMembers.UObjectSortInfo;
import in.obbelio.customwidget.android_activity.SkinEntry;
import in.obbelio.customwidget.calendarformats.CalendarFormatsConstants;
import in.obbelio.customwidget.object.AlarmTimeObject;
import in.obbelio.customwidget.object.AnalogclockObject;
import in.obbelio.customwidget.object.BackgroundObject;
import in.obbelio.customwidget.object.BatteryBarObject;
import in.obbelio.customwidget.object.BatteryCircleObject;
import in.obbelio.customwidget.object.BatteryLevelObject;
import in.obbelio.customwidget.object.BatteryStatusObject;
import in.obbelio.customwidget.object.CalendarItemObject;
import in.obbelio.customwidget.object.DateObject;
import in.obbelio.customwidget.object.GmailObject;
import in.obbelio.customwidget.object.ImageObject;
import in.obbelio.customwidget.object.LocationObject;
import in.obbelio.customwidget.object.MissedCallObject;
import in.obbelio.customwidget.object.ObjectsCollection;
import in.obbelio.customwidget.object.ObjectsInfo;
import in.obbelio.customwidget.object.PreferenceTextObject;
import in.obbelio.customwidget.object.PreferenceTextObjectDisabled;
import in.obbelio.customwidget.object.ReadWriteJson;
import in.obbelio.customwidget.object.SeriesClockObject;
import in.obbelio.customwidget.object.SeriesClockSingleElementObject;
import in.obbelio.customwidget.object.ShapeObject;
import in.obbelio.customwidget.object.SmsObject;
import in.obbelio.customwidget.object.TemperatureObject;
import in.obbelio.customwidget.object.TemperatureObjectDisabled;
import in.obbelio.customwidget.object.TextObject;
import in.obbelio.customwidget.object.TimeObject;
import in.obbelio.customwidget.object.UObject;
import in.obbelio.customwidget.object.WeatherConditionsIconObject;
import in.obbelio.customwidget.object.WeatherConditionsIconObjectDisabled;
import in.obbelio.customwidget.object.WeatherConditionsObject;
import in.obbelio.customwidget.object.WeatherConditionsObjectDisabled;
import in.obbelio.customwidget.object.WeatherCurrentConditionsIconObject;
import in.obbelio.customwidget.object.WeekBarObject;
import in.obbelio.customwidget.object.WeekNumberObject;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonToken;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Portion of the Model in the MVC pattern. It is also the main model. All other
 * models are part of reference here.
 * */

public class WidgetInfo implements ReadWriteJson {

	static final String ID = "id";
	static final String METADATA_ID = "metadata_id";
	static final String HOTSPOT_ID = "hotspot_id";
	private Context context;
	private Canvas canvas;
	private TextPaint textPaint;

	private ArrayList<UObject> listOfUObjects;

	public BackgroundObject background;
	public CalendarItemObject yearObject;
	public CalendarItemObject monthObject;
	public CalendarItemObject dayOfTheWeekObject;
	public CalendarItemObject dayOfTheMonthObject;
	public CalendarItemObject hourObject;
	public CalendarItemObject minuteObject;
	public TextObject timeSeparatorObject;
	public CalendarItemObject ampmObject;
	public TextObject staticText1_Object;
	public TextObject staticText2_Object;

	public AnalogclockObject analogclockObject;
	public BatteryLevelObject batteryLevelObject;
	public BatteryStatusObject batteryStatusObject;
	public WeekBarObject weekBarObject;
	public TemperatureObject currentTemperature;
	public WeatherConditionsObject currentCondition;
	// Format Symbol
	public PreferenceTextObject currentHumidity;
	public PreferenceTextObject currentWindCondition;
	public WeatherCurrentConditionsIconObject iconCurrentConditions;

	public PreferenceTextObject forecastDay0;
	// Format Symbol
	public TemperatureObject forecast0Min;
	// Format Symbol
	public TemperatureObject forecast0Max;
	// Format Symbol
	public WeatherConditionsObject forecast0Condition;
	public WeatherConditionsIconObject iconForecast0Conditions;

	public PreferenceTextObject forecastDay1;
	// Format Symbol
	public TemperatureObject forecast1Min;
	// Format Symbol
	public TemperatureObject forecast1Max;
	// Format Symbol
	public WeatherConditionsObject forecast1Condition;
	public WeatherConditionsIconObject iconForecast1Conditions;

	public PreferenceTextObject forecastDay2;
	// Format Symbol
	public TemperatureObject forecast2Min;
	// Format Symbol
	public TemperatureObject forecast2Max;
	// Format Symbol
	public WeatherConditionsObject forecast2Condition;
	public WeatherConditionsIconObject iconForecast2Conditions;

	public PreferenceTextObject forecastDay3;
	// Format Symbol
	public TemperatureObject forecast3Min;
	// Format Symbol
	public TemperatureObject forecast3Max;
	// Format Symbol
	public WeatherConditionsObject forecast3Condition;
	public WeatherConditionsIconObject iconForecast3Conditions;

	public ShapeObject shape1;
	public ShapeObject shape2;
	public ShapeObject shape3;
	public ShapeObject shape4;
	public ShapeObject shape5;
	public BatteryBarObject batteryBar;

	public ImageObject image1;
	public ImageObject image2;
	public ImageObject image3;
	public ImageObject image4;

	public SeriesClockObject circleClock;
	public SeriesClockObject hourSeries;
	public SeriesClockObject minuteSeries;
	public SeriesClockObject ampmSeries;
	public SeriesClockObject dayOfTheMonthSeries;
	public SeriesClockObject dayOfTheWeekSeries;
	public SeriesClockObject monthSeries;
	public SeriesClockObject yearSeries;
	public BatteryCircleObject batteryCircle;
	public MissedCallObject missedCalls;
	public SmsObject sms;
	public WeekNumberObject weekNumber;
	public TextObject staticText3_Object;
	public TextObject staticText4_Object;
	public TextObject staticText5_Object;
	public TextObject staticText6_Object;
	public TextObject staticText7_Object;

	public AlarmTimeObject alarmTimeObject;

	public GmailObject gmail_1;
	public GmailObject gmail_2;
	public GmailObject gmail_3;
	public GmailObject gmail_4;
	public GmailObject gmail_5;

	public LocationObject locationObject;

	public TimeObject timeObject;

	public DateObject dateObject;

	public int homescreenWidth;
	public int homescreenHeight;
	public String sdcardAddressString;
	private boolean isInitializeHotspot;
	private boolean isNewWidget;

	public Hotspot[] hotspot;

	public SkinEntry skinEntry;

	/**
	 * Leaves the canvas null; the draw methods pass the field through unchanged, so call setCanvas
	 * before drawing.
	 */
	public WidgetInfo(Context context, TextPaint textPaint) {
		this(context, textPaint, null);
	}

	public WidgetInfo(Context context, TextPaint textPaint, Canvas canvas) {

		setContext(context);

		setTextPaint(textPaint);

		this.canvas = canvas;

		// This one SkinEntry is passed to every object built below.
		skinEntry = new SkinEntry(0, "", "");
		homescreenWidth = 0;
		homescreenHeight = 0;
		sdcardAddressString = AppConstants.EXTERNAL_STORAGE_PATH;
		isInitializeHotspot = false;
		isNewWidget = false;
		// Fixed at 15 slots. readJsonUObjects indexes this array directly by the stored
		// hotspot_id, so stored ids must be 0 to 14. writeJsonUObjects always writes all 15.
		hotspot = new Hotspot[15];
		for (int i = 0; i < hotspot.length; i++) {
			hotspot[i] = new Hotspot(textPaint, context);
		}

		// Holds the background (id -1) and ids 0 to 28 and 39 to 74, which is 66 entries. Every
		// lookup, count, draw and JSON pass below walks only this list.
		listOfUObjects = new ArrayList<UObject>();

		// Id -1 marks the background. Counting, reordering and the enabled-status array skip it by
		// that id. After a drawing-order reset it sorts first.
		background = new BackgroundObject(-1, textPaint, context, skinEntry);
		listOfUObjects.add(background);

		// java.util.Formatter date conversions: %tY is the four-digit year, %tb the abbreviated
		// month, %tA the full weekday, %td the two-digit day of month, %tI the 12-hour hour, %tp
		// am/pm. Upper-case %T upper-cases the result.
		yearObject = new CalendarItemObject(0, textPaint, context, "%tY",
				CalendarFormatsConstants.YearFormats.getCalendarFormatInfo(),
				skinEntry);
		listOfUObjects.add(yearObject);

		monthObject = new CalendarItemObject(1, textPaint, context, "%tb",
				CalendarFormatsConstants.MonthFormats.getCalendarFormatInfo(),
				skinEntry);
		listOfUObjects.add(monthObject);

		dayOfTheWeekObject = new CalendarItemObject(2, textPaint, context,
				"%tA",
				CalendarFormatsConstants.DayOfTheWeekFormats
						.getCalendarFormatInfo(), skinEntry);
		listOfUObjects.add(dayOfTheWeekObject);

		dayOfTheMonthObject = new CalendarItemObject(3, textPaint, context,
				"%td",
				CalendarFormatsConstants.DayOfTheMonthFormats
						.getCalendarFormatInfo(), skinEntry);
		listOfUObjects.add(dayOfTheMonthObject);

		hourObject = new CalendarItemObject(4, textPaint, context, "%tI",
				CalendarFormatsConstants.HourFormats.getCalendarFormatInfo(),
				skinEntry);
		listOfUObjects.add(hourObject);

		minuteObject = new CalendarItemObject(5, textPaint, context, "%TM",
				CalendarFormatsConstants.MinuteFormats.getCalendarFormatInfo(),
				skinEntry);
		listOfUObjects.add(minuteObject);

		timeSeparatorObject = new TextObject(6, textPaint, context, skinEntry);
		timeSeparatorObject.setText(":");
		listOfUObjects.add(timeSeparatorObject);

		ampmObject = new CalendarItemObject(7, textPaint, context, "%tp",
				CalendarFormatsConstants.AmpmFormats.getCalendarFormatInfo(),
				skinEntry);
		listOfUObjects.add(ampmObject);

		staticText1_Object = new TextObject(8, textPaint, context, skinEntry);
		listOfUObjects.add(staticText1_Object);

		staticText2_Object = new TextObject(9, textPaint, context, skinEntry);
		listOfUObjects.add(staticText2_Object);

		analogclockObject = new AnalogclockObject(10, textPaint, context,
				skinEntry);
		listOfUObjects.add(analogclockObject);

		batteryLevelObject = new BatteryLevelObject(11, textPaint, context,
				skinEntry);
		listOfUObjects.add(batteryLevelObject);

		batteryStatusObject = new BatteryStatusObject(12, textPaint, context,
				skinEntry);
		listOfUObjects.add(batteryStatusObject);

		weekBarObject = new WeekBarObject(13, textPaint, context, skinEntry);
		listOfUObjects.add(weekBarObject);

		currentTemperature = new TemperatureObject(14, textPaint, context,
				"currentTemperature", "CT", skinEntry);
		listOfUObjects.add(currentTemperature);

		currentCondition = new WeatherConditionsObject(15, textPaint, context,
				"currentCondition", "CC", skinEntry);
		listOfUObjects.add(currentCondition);

		currentHumidity = new PreferenceTextObject(16, textPaint, context,
				"currentHumidity", "CH", skinEntry);
		listOfUObjects.add(currentHumidity);

		currentWindCondition = new PreferenceTextObject(17, textPaint, context,
				"currentWindCondition", "CWC", skinEntry);
		listOfUObjects.add(currentWindCondition);

		iconCurrentConditions = new WeatherCurrentConditionsIconObject(18,
				textPaint, context, "currentCondition", "CC", skinEntry);
		listOfUObjects.add(iconCurrentConditions);

		forecastDay0 = new PreferenceTextObject(19, textPaint, context,
				"forecastDay0", "FD0", skinEntry);
		listOfUObjects.add(forecastDay0);

		forecast0Min = new TemperatureObject(20, textPaint, context,
				"forecast0Min", "F0MIN", skinEntry);
		listOfUObjects.add(forecast0Min);

		forecast0Max = new TemperatureObject(21, textPaint, context,
				"forecast0Max", "F0MAX", skinEntry);
		listOfUObjects.add(forecast0Max);

		forecast0Condition = new WeatherConditionsObject(22, textPaint,
				context, "forecast0Condition", "F0CON", skinEntry);
		listOfUObjects.add(forecast0Condition);

		iconForecast0Conditions = new WeatherConditionsIconObject(23,
				textPaint, context, "forecast0Condition", "F0CON", skinEntry);
		listOfUObjects.add(iconForecast0Conditions);

		forecastDay1 = new PreferenceTextObject(24, textPaint, context,
				"forecastDay1", "FD1", skinEntry);
		listOfUObjects.add(forecastDay1);

		forecast1Min = new TemperatureObject(25, textPaint, context,
				"forecast1Min", "F1MIN", skinEntry);
		listOfUObjects.add(forecast1Min);

		forecast1Max = new TemperatureObject(26, textPaint, context,
				"forecast1Max", "F1MAX", skinEntry);
		listOfUObjects.add(forecast1Max);

		forecast1Condition = new WeatherConditionsObject(27, textPaint,
				context, "forecast1Condition", "F1CON", skinEntry);
		listOfUObjects.add(forecast1Condition);

		iconForecast1Conditions = new WeatherConditionsIconObject(28,
				textPaint, context, "forecast1Condition", "F1CON", skinEntry);
		listOfUObjects.add(iconForecast1Conditions);

		// Ids 29 to 38 are built but not added to listOfUObjects. They are never drawn, counted,
		// found by getUObjectFromId, or written or read by the JSON methods, and isObjectEnabled
		// reports false for them.
		forecastDay2 = new PreferenceTextObjectDisabled(29, textPaint, context,
				"forecastDay2", "FD2", skinEntry);

		forecast2Min = new TemperatureObjectDisabled(30, textPaint, context,
				"forecast2Min", "F2MIN", skinEntry);

		forecast2Max = new TemperatureObjectDisabled(31, textPaint, context,
				"forecast2Max", "F2MAX", skinEntry);

		forecast2Condition = new WeatherConditionsObjectDisabled(32, textPaint,
				context, "forecast2Condition", "F2CON", skinEntry);

		iconForecast2Conditions = new WeatherConditionsIconObjectDisabled(33,
				textPaint, context, "forecast2Condition", "F2CON", skinEntry);

		forecastDay3 = new PreferenceTextObjectDisabled(34, textPaint, context,
				"forecastDay3", "FD3", skinEntry);

		forecast3Min = new TemperatureObjectDisabled(35, textPaint, context,
				"forecast3Min", "F3MIN", skinEntry);

		forecast3Max = new TemperatureObjectDisabled(36, textPaint, context,
				"forecast3Max", "F3MAX", skinEntry);

		forecast3Condition = new WeatherConditionsObjectDisabled(37, textPaint,
				context, "forecast3Condition", "F3CON", skinEntry);

		iconForecast3Conditions = new WeatherConditionsIconObjectDisabled(38,
				textPaint, context, "forecast3Condition", "F3CON", skinEntry);

		shape1 = new ShapeObject(39, textPaint, context, skinEntry);
		listOfUObjects.add(shape1);

		shape2 = new ShapeObject(40, textPaint, context, skinEntry);
		listOfUObjects.add(shape2);

		shape3 = new ShapeObject(41, textPaint, context, skinEntry);
		listOfUObjects.add(shape3);

		shape4 = new ShapeObject(42, textPaint, context, skinEntry);
		listOfUObjects.add(shape4);

		shape5 = new ShapeObject(43, textPaint, context, skinEntry);
		listOfUObjects.add(shape5);

		batteryBar = new BatteryBarObject(44, textPaint, context, skinEntry);
		listOfUObjects.add(batteryBar);

		image1 = new ImageObject(45, textPaint, context, skinEntry);
		listOfUObjects.add(image1);

		image2 = new ImageObject(46, textPaint, context, skinEntry);
		listOfUObjects.add(image2);

		image3 = new ImageObject(47, textPaint, context, skinEntry);
		listOfUObjects.add(image3);

		image4 = new ImageObject(48, textPaint, context, skinEntry);
		listOfUObjects.add(image4);

		circleClock = new SeriesClockObject(49, textPaint, context, "0",
				CalendarFormatsConstants.SeriesClockFormats
						.getCalendarFormatInfo(), skinEntry);
		circleClock.setColor3Required(true);
		listOfUObjects.add(circleClock);

		hourSeries = new SeriesClockSingleElementObject(50, textPaint, context,
				"%tI", CalendarFormatsConstants.HourFormats
						.getCalendarFormatInfoSeries(), skinEntry);
		listOfUObjects.add(hourSeries);

		minuteSeries = new SeriesClockSingleElementObject(51, textPaint,
				context, "%TM",
				CalendarFormatsConstants.MinuteFormats
						.getCalendarFormatInfoSeries(), skinEntry);
		listOfUObjects.add(minuteSeries);

		ampmSeries = new SeriesClockSingleElementObject(52, textPaint,
				context, "%tp", CalendarFormatsConstants.AmpmFormats
						.getCalendarFormatInfoSeries(), skinEntry);
		listOfUObjects.add(ampmSeries);

		dayOfTheMonthSeries = new SeriesClockSingleElementObject(53, textPaint,
				context, "%td",
				CalendarFormatsConstants.DayOfTheMonthFormats
						.getCalendarFormatInfoSeries(), skinEntry);
		listOfUObjects.add(dayOfTheMonthSeries);

		dayOfTheWeekSeries = new SeriesClockSingleElementObject(54, textPaint,
				context, "%ta", CalendarFormatsConstants.DayOfTheWeekFormats
						.getCalendarFormatInfoSeries(), skinEntry);
		listOfUObjects.add(dayOfTheWeekSeries);

		monthSeries = new SeriesClockSingleElementObject(55, textPaint,
				context, "%Tb",
				CalendarFormatsConstants.MonthFormats
						.getCalendarFormatInfoSeries(), skinEntry);
		listOfUObjects.add(monthSeries);

		yearSeries = new SeriesClockSingleElementObject(56, textPaint,
				context, "%tY",
				CalendarFormatsConstants.YearFormats
						.getCalendarFormatInfoSeries(), skinEntry);
		listOfUObjects.add(yearSeries);

		batteryCircle = new BatteryCircleObject(57, textPaint, context,
				skinEntry);
		listOfUObjects.add(batteryCircle);

		missedCalls = new MissedCallObject(58, textPaint, context, skinEntry);
		listOfUObjects.add(missedCalls);

		sms = new SmsObject(59, textPaint, context, skinEntry);
		listOfUObjects.add(sms);

		weekNumber = new WeekNumberObject(60, textPaint, context, skinEntry);
		listOfUObjects.add(weekNumber);

		staticText3_Object = new TextObject(61, textPaint, context, skinEntry);
		listOfUObjects.add(staticText3_Object);

		staticText4_Object = new TextObject(62, textPaint, context, skinEntry);
		listOfUObjects.add(staticText4_Object);

		staticText5_Object = new TextObject(63, textPaint, context, skinEntry);
		listOfUObjects.add(staticText5_Object);

		staticText6_Object = new TextObject(64, textPaint, context, skinEntry);
		listOfUObjects.add(staticText6_Object);

		staticText7_Object = new TextObject(65, textPaint, context, skinEntry);
		listOfUObjects.add(staticText7_Object);

		alarmTimeObject = new AlarmTimeObject(66, textPaint, context,
				skinEntry);
		listOfUObjects.add(alarmTimeObject);

		gmail_1 = new GmailObject(67, textPaint, context, skinEntry);
		listOfUObjects.add(gmail_1);

		gmail_2 = new GmailObject(68, textPaint, context, skinEntry);
		listOfUObjects.add(gmail_2);

		gmail_3 = new GmailObject(69, textPaint, context, skinEntry);
		listOfUObjects.add(gmail_3);

		gmail_4 = new GmailObject(70, textPaint, context, skinEntry);
		listOfUObjects.add(gmail_4);

		gmail_5 = new GmailObject(71, textPaint, context, skinEntry);
		listOfUObjects.add(gmail_5);

		locationObject = new LocationObject(72, textPaint, context, "cityName",
				"New york, USA", skinEntry);
		listOfUObjects.add(locationObject);

		timeObject = new TimeObject(73, textPaint, context, skinEntry, "%tI",
				CalendarFormatsConstants.HourFormats
						.getCalendarFormatInfoSeries());
		listOfUObjects.add(timeObject);

		dateObject = new DateObject(74, textPaint, context, skinEntry);
		listOfUObjects.add(dateObject);
	}

	/**
	 * Does not sort first. Draws every listed object whose id matches, in the list's current
	 * order.
	 */
	public void draw(int itemID) {
		for (UObject uObject : listOfUObjects) {
			if (uObject.getObjectID() == itemID) {
				uObject.drawIfEnabled(canvas);
			}
		}

	}

	/**
	 * Sorting on every call matters because other methods, such as getEnabledStatusOfObjects, may
	 * have left the shared list in id order.
	 */
	public void draw() {
		sortUObjectsInTheirDrawingOrder();
		for (UObject uObject : listOfUObjects) {
			uObject.drawIfEnabled(canvas);
		}
	}

	/**
	 * Draws the run of objects between two objects, by drawing order. The start is inclusive when
	 * isStartDrawn is true, the end inclusive when isEndDrawn is true. Example: orders 3, 5, 7, 9
	 * with start 5 and end 9, both flags false, draws only 7.
	 */
	public void draw(int startId, int endId, boolean isStartDrawn,
			boolean isEndDrawn) {

		sortUObjectsInTheirDrawingOrder();
		// An id not in the list yields -1 here. The start bound then only drops objects with order
		// -1 or below, and an end of -1 stops the loop only at such an object.
		int startDrawingOrder = getDrawingOrder(startId);
		int endDrawingOrder = getDrawingOrder(endId);
		
		for (UObject uObject : listOfUObjects) {
			if (isStartDrawn) {
				if (uObject.getDrawingOrder() < startDrawingOrder) {
					continue;
				}
			}
			else {
				if (uObject.getDrawingOrder() <= startDrawingOrder) {
					continue;
				}
			}
						
			if (!isEndDrawn) {
				if (uObject.getDrawingOrder() == endDrawingOrder) {
					break;
				}
			}
			uObject.drawIfEnabled(canvas);
			if (uObject.getDrawingOrder() == endDrawingOrder){
				break;
			}
		}
	}

	/**
	 * Returns -1 when no listed object has this id.
	 */
	private int getDrawingOrder(int objectId){
		for (UObject uObject : listOfUObjects) {
			if (uObject.getObjectID() == objectId) {
				return uObject.getDrawingOrder();
			}
		}
		return -1;
	}
	
	/**
	 * Uses UObject's own ordering, which the range draw relies on to be drawing order. Sorts the
	 * shared list in place, so callers holding getListOfUObjects see the new order.
	 */
	private void sortUObjectsInTheirDrawingOrder() {
		Collections.sort(listOfUObjects);
	}

	/**
	 * Leaves the shared list in ascending id order until the next drawing-order sort.
	 */
	private void sortUObjectsInTheOrderOfIDs() {
		Collections.sort(listOfUObjects, new IDComparator());
	}

	public int getUObjectsSize() {
		return listOfUObjects.size();
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public TextPaint getTextPaint() {
		return textPaint;
	}

	public void setTextPaint(TextPaint textPaint) {
		this.textPaint = textPaint;
	}

	public void setWidgetName(String widgetName) {
		skinEntry.setSkinName(widgetName);
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Excludes the background (id -1) even when it is enabled.
	 */
	public int getNoOfObjectsEnabled() {
		int number = 0;
		for (UObject uObject : listOfUObjects) {
			if (uObject.getObjectID() != -1 && uObject.isEnabledToDraw())
				number++;
		}
		return number;
	}

	/**
	 * Counts only listed objects: 65 non-background entries minus the enabled ones. Ids 29 to 38
	 * are never included.
	 */
	public int getNoOfObjectsDisabled() {
		return getNoOfObjectsLessBackground() - getNoOfObjectsEnabled(); 
	}

	public int getNoOfObjectsLessBackground() {
		// Assumes exactly one background entry in the list.
		return getUObjectsSize() - 1;
	}

	/**
	 * Any repeated drawing order makes the order ambiguous, so all orders are reset rather than
	 * repaired one by one.
	 */
	public void checkSortOrders() {
		ArrayList<Integer> list = getListOfDrawingOrders();
		if (Utility.checkForDuplicates(list))
			resetDrawingOrdersOfObjects();
	}

	/**
	 * Sets each drawing order equal to its object id. This gives unique orders, with the
	 * background at -1 drawn first.
	 */
	private void resetDrawingOrdersOfObjects() {

		for (UObject uObject : listOfUObjects) {
			uObject.setDrawingOrder(uObject.getObjectID());
		}

	}

	private ArrayList<Integer> getListOfDrawingOrders() {
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (UObject uObject : listOfUObjects) {
			list.add(uObject.getDrawingOrder());
		}
		return list;
	}

	/**
	 * Only enabled, non-background objects, listed in current drawing order. The background's
	 * position is never offered for reordering.
	 */
	public ArrayList<UObjectSortInfo> getSortableInfoList() {
		sortUObjectsInTheirDrawingOrder();
		ArrayList<UObjectSortInfo> list = new ArrayList<UObjectSortInfo>();
		for (UObject uObject : listOfUObjects) {
			if (uObject.getObjectID() == -1)
				continue;
			if (uObject.isEnabledToDraw()) {
				list.add(new UObjectSortInfo(getObjectName(uObject.getObjectID()),
								uObject.getObjectID(), uObject.getDrawingOrder()));				
			}
		}
		return list;
	}
	
	// -2 stands for the hotspots entry, -1 for the background
	public String getObjectName(int objectID){
		if (objectID == -2)
			return context.getString(R.string.hotspots);
		else if (objectID == -1)
			return context.getString(R.string.background);
		else {
			// Indexes the string array by object id, so the array needs an entry at every id used.
			// Any other negative id, or one past its end, throws.
			String[] listOfObjects = context.getResources().getStringArray(
					R.array.widget_members_list_for_reordering);
			return listOfObjects[objectID];
		}
	}

	/**
	 * Ids in the list that match no object are ignored. Objects not named keep their order, and
	 * the background's order is never changed here.
	 */
	public void setSortOrders(ArrayList<UObjectSortInfo> uObjectSortInfoList) {
		for (int i = 0; i < uObjectSortInfoList.size(); i++) {
			UObjectSortInfo info = uObjectSortInfoList.get(i);
			for (UObject uObject : listOfUObjects) {
				if (uObject.getObjectID() == -1)
					continue;
				if (info.getId() == uObject.getObjectID()) {
					uObject.setDrawingOrder(info.getSortOrder());
				}
			}
		}
	}

	/**
	 * Re-sorts the shared list by id. The index is the position after skipping the background, not
	 * the object id. Because ids 29 to 38 are absent, id 39 lands at index 29. The array has 65
	 * slots.
	 */
	public boolean[] getEnabledStatusOfObjects() {
		sortUObjectsInTheOrderOfIDs();
		boolean[] list = new boolean[getNoOfObjectsLessBackground()];
		int i = 0;
		for (UObject uObject : listOfUObjects) {
			if (uObject.getObjectID() == -1)
				continue;
			list[i] = uObject.isEnabledToDraw();
			i++;
		}
		return list;
	}

	/**
	 * The hotspots entry (-2) and background entry (-1) are always listed first, whatever their
	 * state. After them come entries from ObjectsCollection whose id is enabled here.
	 */
	public ArrayList<ObjectsInfo> getEnabledObjectsInfo() {
		ArrayList<ObjectsInfo> enabledObjectsList = new ArrayList<ObjectsInfo>();

		ObjectsCollection listOfObjects = new ObjectsCollection(getContext());
		ArrayList<ObjectsInfo> allObjectsList = listOfObjects.getListAllObjects();

		enabledObjectsList.add(new ObjectsInfo(context.getString(R.string.
				hotspots), -2));
		enabledObjectsList.add(new ObjectsInfo(context.getString(R.string.
				background), -1));

		for(ObjectsInfo info : allObjectsList){									
			if (isObjectEnabled(info.getId())){
				enabledObjectsList.add(info);
			}
		}
		return enabledObjectsList;
	}

	/**
	 * Returns false for an id with no listed object.
	 */
	public boolean isObjectEnabled(int id) {
		for (UObject uObject : listOfUObjects) {
			if (uObject.getObjectID() == id) {
				return uObject.isEnabledToDraw();
			}
		}
		return false;
	}

	public void setObjectEnabled(int objectID, boolean isEnabled) {
		for (UObject uObject : listOfUObjects) {
			if (uObject.getObjectID() == objectID) {
				uObject.setEnabledToDraw(isEnabled);
			}
		}
	}

	/**
	 * Returns null for an unknown id. readJsonUObject relies on that to skip stored objects it
	 * cannot place.
	 */
	public UObject getUObjectFromId(int idOfObjectBeingEdited) {
		for (UObject uObject : listOfUObjects) {
			if (uObject.getObjectID() == idOfObjectBeingEdited) {
				return uObject;
			}
		}
		return null;
	}

	/**
	 * Only enabled objects contribute, including the background when it is enabled.
	 */
	public ArrayList<String> getResourceAddresses() {
		ArrayList<String> resourceAddressList = new ArrayList<String>();
		for (UObject uObject : listOfUObjects) {
			if (uObject.isEnabledToDraw()) {
				uObject.addResourceAddress(resourceAddressList);
			}
		}

		return resourceAddressList;
	}

	public void updateResourceAddressesForNewLocations(String newFolderAddress) {
		for (UObject uObject : listOfUObjects) {
			if (uObject.isEnabledToDraw()) {
				uObject.updateResourceAddressesForNewLocations(newFolderAddress);
			}
		}
	}

	/**
	 * Runs only when the path read from the saved metadata differs from this device's external
	 * storage path. Enabled objects are then re-pointed at that stored path.
	 */
	public void correctResourcePaths() {
		if (!sdcardAddressString.equals(AppConstants.EXTERNAL_STORAGE_PATH)) {
			for (UObject uObject : listOfUObjects) {
				if (uObject.isEnabledToDraw()) {
					uObject.correctResourceAddress(sdcardAddressString);
				}
			}
		}
	}

	public void removeGmailAccountInfo() {

		gmail_1.setAccountName("");
		gmail_2.setAccountName("");
		gmail_3.setAccountName("");
		gmail_4.setAccountName("");
		gmail_5.setAccountName("");
	}

	public ArrayList<UObject> getListOfUObjects() {
		return listOfUObjects;
	}

	/**
	 * Writes this device's current external storage path, not sdcardAddressString. A file saved
	 * here therefore records where its resources live here, for correctResourcePaths on load.
	 */
	@Override
	public void writeJson(JsonWriter writer) throws IOException {
		writer.name("homescreenWidth").value(homescreenWidth);
		writer.name("homescreenHeight").value(homescreenHeight);
		writer.name("skin_name").value(skinEntry.getSkinName());
		writer.name("skin_type").value(skinEntry.getSkinType());
		writer.name("pkg_name").value(skinEntry.getPkgName());
		writer.name("sdadd_string").value(AppConstants.EXTERNAL_STORAGE_PATH);
		writer.name("init_htspts").value(isInitializeHotspot);
		writer.name("s_n_w").value(isNewWidget);
	}

	@Override
	public void readJson(JsonReader reader) throws IOException {
		while (reader.hasNext()) {
			String name = reader.nextName();
			readJson(reader, name);
		}

	}

	/**
	 * For skin_name, pkg_name and sdadd_string, a JSON null fails its test and falls to the final
	 * branch. The value is skipped and the current field kept. The int and boolean keys have no
	 * null check.
	 */
	@Override
	public void readJson(JsonReader reader, String name) throws IOException {
		if (name.equals("homescreenWidth")) {
			homescreenWidth = reader.nextInt();
		} else if (name.equals("homescreenHeight")) {
			homescreenHeight = reader.nextInt();
		} else if (name.equals("skin_name") && reader.peek() != JsonToken.NULL) {
			skinEntry.setSkinName(reader.nextString());
		} else if (name.equals("skin_type")) {
			skinEntry.setSkinType(reader.nextInt());
		} else if (name.equals("pkg_name") && reader.peek() != JsonToken.NULL) {
			skinEntry.setPkgName(reader.nextString());
		} else if (name.equals("sdadd_string") && reader.peek() != JsonToken.NULL) {
			sdcardAddressString = reader.nextString();
		} else if (name.equals("init_htspts")) {
			isInitializeHotspot = reader.nextBoolean();
		} else if (name.equals("s_n_w")) {
			isNewWidget = reader.nextBoolean();
		} else {
			reader.skipValue();
		}
	}

	/**
	 * Array layout: one object per enabled UObject, then all 15 hotspots, then one metadata
	 * object, tagged by id, hotspot_id and metadata_id respectively. Disabled objects are not
	 * written, so on load they keep their constructed defaults.
	 */
	public void writeJsonUObjects(JsonWriter writer) throws IOException {
		
		ArrayList<UObject> uObjects = getListOfUObjects();
		
		writer.beginArray();
		
		for (UObject uObject : uObjects) {
			
			if (!uObject.isEnabledToDraw()) continue;
			
			writer.beginObject();
			// The id key must come before the object's own fields. The reader hands the rest of
			// this JSON object to the UObject once it sees id.
			writer.name(ID).value(uObject.getObjectID());
			uObject.writeJson(writer);
			writer.endObject();
		}
		Hotspot[] hotspots = hotspot;
		for(int i = 0; i < hotspots.length; i++){
			writer.beginObject();
			writer.name(HOTSPOT_ID).value(i);
			hotspots[i].writeJson(writer);
			writer.endObject();			
		}
		writer.beginObject();
		// The value is only a tag. The reader discards it with nextInt.
		writer.name(METADATA_ID).value(99L);
		writeJson(writer);
		writer.endObject();
		writer.endArray();
	}
	
	public void readJsonUObjects(JsonReader reader) throws IOException{	
		reader.beginArray();
		
		while(reader.hasNext()){
			readJsonUObject(reader);
		}
		
		reader.endArray();
	}
	
	/**
	 * Each array element is one JSON object whose first key tells which target owns the remaining
	 * keys. After id, hotspot_id or metadata_id, the target's readJson consumes the rest of the
	 * object. For an unknown id the remaining keys are skipped one at a time.
	 */
	private void readJsonUObject(JsonReader reader) throws IOException{
		reader.beginObject();
		while (reader.hasNext()){
			String name = reader.nextName();
			UObject uObject;
			if (name.equals(ID)){
				int id = reader.nextInt();
				uObject = getUObjectFromId(id);
				if (uObject != null) {
					uObject.readJson(reader);
				}	
				continue;
			}
			if (name.equals(HOTSPOT_ID)){
				int id = reader.nextInt();
				// An index outside 0 to 14 throws ArrayIndexOutOfBoundsException.
				hotspot[id].readJson(reader);
				continue;
			}
			if (name.equals(METADATA_ID)){
				reader.nextInt();
				readJson(reader);
				continue;
			}
			reader.skipValue();
		}
		reader.endObject();
	}
	
	public void setSkinEntry(SkinEntry skinEntry) {
		this.skinEntry = skinEntry;
	}

	public boolean isInitializeHotspot() {
		return isInitializeHotspot;
	}

	public void setInitializeHotspot(boolean isInitializeHotspot) {
		this.isInitializeHotspot = isInitializeHotspot;
	}

	public boolean isNewWidget() {
		return isNewWidget;
	}

	public void setNewWidget(boolean isNewWidget) {
		this.isNewWidget = isNewWidget;
	}	
	
	/**
	 * Ascending object id, so the background (-1) comes first.
	 */
	private class IDComparator implements Comparator<UObject> {

		@Override
		public int compare(UObject first, UObject second) {
			return first.getObjectID() > second.getObjectID() ? 1
					: (first.getObjectID() == second.getObjectID() ? 0 : -1);
		}

	}

}
