/*
 * Holds the full set of drawable widget objects and 15 touch hotspots for one skin, and draws,
 * reorders, saves and repositions them as a group. The constructor asks a UObjectFactory for each
 * object in a fixed sequence, keeps it in a final field and appends it to listOfUObjects, the list
 * that the draw, lookup and bulk methods walk. Drawing order and id order are both produced by
 * sorting that shared list in place, so sorting by id (getEnabledStatusOfObjects) changes the
 * order that later range draws see until the list is sorted again. writeJsonUObjects and
 * readJsonUObjects save and restore the enabled objects, the hotspots and the widget's own
 * metadata as one JSON array, and reading updates the existing objects in place. Moving the
 * widget's position shifts each enabled object by the same delta.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.ReorderMembers.UObjectSortInfo;
import in.obbelio.customwidget.hotspots.Hotspot;
import in.obbelio.customwidget.position.Position;
import in.obbelio.uccwlibrary.utility.StringUtil;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonToken;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.Utility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.ObjectIdComparator;

/**
 * Positionable and ReadWriteJson are met by working through the contained objects: position
 * setters move the enabled objects, while writeJson and readJson cover only the widget's own
 * metadata fields, which writeJsonUObjects wraps as the last element of its array.
 */
public class OldWidgetInfo implements Positionable, ReadWriteJson{

	/**
	 * Starting value of maxWidth (and MAX_HEIGHT of maxHeight); saved JSON or setMaxWidth can
	 * replace it for a given widget.
	 */
	public static final int MAX_WIDTH = 800;

	public static final int MAX_HEIGHT = 800;

	/**
	 * Update type codes for isUpdateRequired, which passes the code unchanged to each enabled
	 * UObject's own isUpdateRequired.
	 */
	public static final int WIDGET_UPDATE_TYPE_NONE = -1;

	public static final int WIDGET_UPDATE_TYPE_DEFAULT = 0;

	public static final int WIDGET_UPDATE_TYPE_TASKER_VARIABLE = 1;

	public static final int WIDGET_UPDATE_TYPE_WEATHER_DATA = 2;

	public static final int WIDGET_UPDATE_TYPE_ALARM = 3;

	private Context context;
	//Has all the data to maintain one Skin
		
	private SkinEntry skinEntry;
	
	//Height And width of widget
	private int appWidgetWidth;

	private int appWidgetHeight;

	/**
	 * Sized to 15 by the constructor; writeJsonUObjects writes each entry under its array index,
	 * and readJsonUObjects uses the stored hotspot_id directly as an index into this array.
	 */
	private Hotspot[] hotspots;

	/**
	 * Starts as AppConstants.EXTERNAL_STORAGE_PATH, is replaced by the sdadd_string value when
	 * JSON is read, and is handed to each enabled object by correctResourcePaths.
	 */
	public String sdcardAddressString; 

	//Whether touch is required on the widget
	private boolean initializeHotspot;

	/**
	 * Set to true by the constructor; only setProperlyLoaded changes it afterwards.
	 */
	private boolean properlyLoaded;
	
	/**
	 * TRUE if new widget has been created
	 */
	private boolean newWidget; 

	/**
	 * Supplies display names for ordinary object ids in getObjectName and the ObjectInfo list
	 * returned by getUObjectsCollection.
	 */
	private UObjectsCollection uObjectsCollection;

	/**
	 * The single list of every object built in the constructor; sorting reorders it in place, and
	 * getListOfUObjects hands out this same list, so callers see those reorders.
	 */
	private ArrayList<Objectable> listOfUObjects;
	/**
	 * Built after skinEntry is set, because it receives that SkinEntry and this instance to create
	 * every object.
	 */
	private UObjectFactory uObjectFactory; 
	/**
	 * Each final object field refers to the same instance held in listOfUObjects, so changes made
	 * through either are seen by both, and readJsonUObjects fills these instances in place instead
	 * of replacing them.
	 */
	public final BackgroundObject background;
	public final CalendarItemObject yearObject;
	public final CalendarItemObject monthObject;

	public final CalendarItemObject dayOfTheWeekObject;
	public final CalendarItemObject dayOfTheMonthObject;
	public final CalendarItemObject hourObject;
	public final CalendarItemObject minuteObject;
	public final TextObject timeSeparatorObject;
	public final CalendarItemObject ampmObject;
	public final TextObject staticText1_Object;
	public final TextObject staticText2_Object;
	public final AnalogclockObject analogclockObject;
	public final BatteryLevelObject batteryLevelObject;
	public final BatteryStatusObject batteryStatusObject;
	public final WeekBarObject weekBarObject;
	public final TemperatureObject currentTemperature;
	public final WeatherConditionsObject currentCondition;
	public final PreferenceTextObject currentHumidity;
	public final PreferenceTextObject currentWindCondition;
	public final WeatherCurrentConditionsIconObject iconCurrentConditions;

	public final PreferenceTextObject forecastDay0;
	public final TemperatureObject forecast0Min;
	public final TemperatureObject forecast0Max;
	public final WeatherConditionsObject forecast0Condition;
	public final WeatherConditionsIconObject iconForecast0Conditions;

	public final PreferenceTextObject forecastDay1;
	public final TemperatureObject forecast1Min;
	public final TemperatureObject forecast1Max;
	public final WeatherConditionsObject forecast1Condition;
	public final WeatherConditionsIconObject iconForecast1Conditions;

	public final PreferenceTextObject forecastDay2;
	public final TemperatureObject forecast2Min;
	public final TemperatureObject forecast2Max;
	public final WeatherConditionsObject forecast2Condition;
	public final WeatherConditionsIconObject iconForecast2Conditions;

	public final PreferenceTextObject forecastDay3;
	public final TemperatureObject forecast3Min;
	public final TemperatureObject forecast3Max;
	public final WeatherConditionsObject forecast3Condition;
	public final WeatherConditionsIconObject iconForecast3Conditions;

	public final PreferenceTextObject forecastDay4;
	public final TemperatureObject forecast4Min;
	public final TemperatureObject forecast4Max;
	public final WeatherConditionsObject forecast4Condition;
	public final WeatherConditionsIconObject iconForecast4Conditions;

	public final ShapeObject shape1;
	public final ShapeObject shape2;
	public final ShapeObject shape3;
	public final ShapeObject shape4;
	public final ShapeObject shape5;
	public final ShapeObject shape6;
	public final ShapeObject shape7;
	public final ShapeObject shape8;
	public final ShapeObject shape9;
	public final ShapeObject shape10;
	public final ShapeObject shape11;
	public final ShapeObject shape12;
	public final ShapeObject shape13;
	public final ShapeObject shape14;
	public final ShapeObject shape15;
	public final ShapeObject shape16;
	public final ShapeObject shape17;
	public final ShapeObject shape18;
	public final ShapeObject shape19;
	public final ShapeObject shape20;

	public final BatteryBarObject batteryBar;

	public final ImageObject image1;
	public final ImageObject image2;
	public final ImageObject image3;
	public final ImageObject image4;

	public final SeriesClockObject circleClock;
	public final SeriesClockObject hourSeries;
	public final SeriesClockObject minuteSeries;
	public final SeriesClockObject ampmSeries;
	public final SeriesClockObject dayOfTheMonthSeries;
	public final SeriesClockObject dayOfTheWeekSeries;
	public final SeriesClockObject monthSeries;
	public final SeriesClockObject yearSeries;

	public final BatteryCircleObject batteryCircle;
	public final MissedCallObject missedCalls;
	public final SmsObject sms;
	public final WeekNumberObject weekNumber;

	public final TextObject staticText3_Object;
	public final TextObject staticText4_Object;
	public final TextObject staticText5_Object;
	public final TextObject staticText6_Object;
	public final TextObject staticText7_Object;
	public final AlarmTimeObject alarmTimeObject;

	public final GmailObject gmail_1;
	public final GmailObject gmail_2;
	public final GmailObject gmail_3;
	public final GmailObject gmail_4;
	public final GmailObject gmail_5;

	public final LocationObject locationObject;

	public final TimeObject timeObject;
	public final DateObject dateObject;

	public final EventCalendarObject eventCalendarObject;
	public final EventCalendarTimeObject eventCalendarTimeObject;
	
	public final TaskerVariableObject taskerVariable1_Object;
	public final TaskerVariableObject taskerVariable2_Object;
	public final TaskerVariableObject taskerVariable3_Object;
	public final TaskerVariableObject taskerVariable4_Object;
	public final TaskerVariableObject taskerVariable5_Object;
	public final TaskerVariableObject taskerVariable6_Object;
	public final TaskerVariableObject taskerVariable7_Object;
	public final TaskerVariableObject taskerVariable8_Object;
	public final TaskerVariableObject taskerVariable9_Object;
	public final TaskerVariableObject taskerVariable10_Object;
	
	public final TaskerVariableObject taskerVariable11_Object;
	public final TaskerVariableObject taskerVariable12_Object;
	public final TaskerVariableObject taskerVariable13_Object;
	public final TaskerVariableObject taskerVariable14_Object;
	public final TaskerVariableObject taskerVariable15_Object;
	public final TaskerVariableObject taskerVariable16_Object;
	public final TaskerVariableObject taskerVariable17_Object;
	public final TaskerVariableObject taskerVariable18_Object;
	public final TaskerVariableObject taskerVariable19_Object;
	public final TaskerVariableObject taskerVariable20_Object;
	
	/**
	 * Changed only through setObjectIdUnderEditOp, which keeps it at -1 unless the requested id is
	 * in range and enabled.
	 */
	private int objectIdUnderEditOp;
	private int hotspotIdUnderEditOp;
	/**
	 * Raised by setRefreshRequired and lowered by resetRefreshRequired; the constructor starts it
	 * at false.
	 */
	private boolean refreshRequired;
	public TextPaint getPaint() {
		return paint;
	}

	/**
	 * The same TextPaint is given to every hotspot and to the factory, so they all share this one
	 * paint instance.
	 */
	private TextPaint paint;
	/**
	 * The widget's origin, starting at (0, 0); the position setters shift objects by the
	 * difference from this value.
	 */
	private Position position;

	/**
	 * Delegates with a null canvas.
	 */
	public OldWidgetInfo(Context context, TextPaint paint){
		
		this(context, paint, null);
	}

	public OldWidgetInfo(Context context, TextPaint paint, Canvas canvas){
		// Fields are set in a set order: skinEntry must exist before the factory is built, and
		// hotspots are created with a reference to this instance before any object field has been
		// assigned.
		setContext(context);
		this.paint = paint;
		setProperlyLoaded(true);

		position = new Position(0, 0);
		refreshRequired = false;

		// Placeholder entry (type 0, empty name and package) until readJson or setWidgetName fills
		// it.
		setSkinEntry(new SkinEntry(0, "", ""));
		//Height And width of widget
		setAppWidgetWidth(0);
		setAppWidgetHeight(0);

		// Default resource root; readJson overwrites it from the saved sdadd_string value.
		sdcardAddressString = AppConstants.EXTERNAL_STORAGE_PATH;

		initializeHotspot = false;

		newWidget = false;

		uObjectsCollection = new UObjectsCollection(context);

		// Each hotspot receives its array index as its id, so index and id stay equal for the
		// whole array.
		setHotspots(new Hotspot[15]);
		//Initiate Hotspots with ids
		for(int i = 0; i < hotspots.length; i++){
			hotspots[i] = new Hotspot(paint, context, i, this);
		}

		// Runs before listOfUObjects is created; isObjectEnabled returns false for -1 while the
		// list is null, so the field ends at -1 here.
		setObjectIdUnderEditOp(-1);
		// Hotspot 0 is the starting selection; this setter does no range check.
		setHotspotIdUnderEditOp(0);

		// Filled only below, in a fixed sequence that is also the list order until the first sort.
		listOfUObjects = new ArrayList<Objectable>();

		uObjectFactory = new UObjectFactory(context, paint, skinEntry, this);

		// The background is appended first, so until a sort it is entry 0 of the list.
		background = uObjectFactory.getBackground();
		listOfUObjects.add(background);

		yearObject = uObjectFactory.getYear();
		listOfUObjects.add(yearObject);

		monthObject = uObjectFactory.getMonth();
		listOfUObjects.add(monthObject);

		dayOfTheWeekObject = uObjectFactory.getDayOfTheWeek();
		listOfUObjects.add(dayOfTheWeekObject);

		dayOfTheMonthObject = uObjectFactory.getDayOfTheMonth();
		listOfUObjects.add(dayOfTheMonthObject);

		hourObject = uObjectFactory.getHour();
		listOfUObjects.add(hourObject);

		minuteObject = uObjectFactory.getMinute();
		listOfUObjects.add(minuteObject);

		timeSeparatorObject = uObjectFactory.getTimeSeparator();
		listOfUObjects.add(timeSeparatorObject);

		ampmObject = uObjectFactory.getAmpm();
		listOfUObjects.add(ampmObject);

		staticText1_Object = uObjectFactory.getStaticText1();
		listOfUObjects.add(staticText1_Object);

		staticText2_Object = uObjectFactory.getStaticText2();
		listOfUObjects.add(staticText2_Object);

		analogclockObject = uObjectFactory.getAnalogclock();
		listOfUObjects.add(analogclockObject);

		batteryLevelObject = uObjectFactory.getBatteryLevel();
		listOfUObjects.add(batteryLevelObject);

		batteryStatusObject = uObjectFactory.getBatteryStatus();
		listOfUObjects.add(batteryStatusObject);

		weekBarObject = uObjectFactory.getWeekBar();
		listOfUObjects.add(weekBarObject);

		currentTemperature = uObjectFactory.getCurrentTemperature();
		listOfUObjects.add(currentTemperature);

		currentCondition = uObjectFactory.getCurrentCondition();
		listOfUObjects.add(currentCondition);

		currentHumidity = uObjectFactory.getCurrentHumidity();
		listOfUObjects.add(currentHumidity);

		currentWindCondition = uObjectFactory.getCurrentWindCondition();
		listOfUObjects.add(currentWindCondition);

		iconCurrentConditions = uObjectFactory.getIconCurrentCondition();
		listOfUObjects.add(iconCurrentConditions);

		forecastDay0 = uObjectFactory.getForecastDay0();
		listOfUObjects.add(forecastDay0);

		forecast0Min = uObjectFactory.getForecast0Min();
		listOfUObjects.add(forecast0Min);

		forecast0Max = uObjectFactory.getForecast0Max();
		listOfUObjects.add(forecast0Max);

		forecast0Condition = uObjectFactory.getForecast0Condition();
		listOfUObjects.add(forecast0Condition);

		iconForecast0Conditions = uObjectFactory.getIconForecast0Condition();
		listOfUObjects.add(iconForecast0Conditions);

		forecastDay1 = uObjectFactory.getForecastDay1();
		listOfUObjects.add(forecastDay1);

		forecast1Min = uObjectFactory.getForecast1Min();
		listOfUObjects.add(forecast1Min);

		forecast1Max = uObjectFactory.getForecast1Max();
		listOfUObjects.add(forecast1Max);

		forecast1Condition = uObjectFactory.getForecast1Condition();
		listOfUObjects.add(forecast1Condition);

		iconForecast1Conditions = uObjectFactory.getIconForecast1Condition();
		listOfUObjects.add(iconForecast1Conditions);

		forecastDay2 = uObjectFactory.getForecastDay2();
		listOfUObjects.add(forecastDay2);

		forecast2Min = uObjectFactory.getForecast2Min();
		listOfUObjects.add(forecast2Min);

		forecast2Max = uObjectFactory.getForecast2Max();
		listOfUObjects.add(forecast2Max);

		forecast2Condition = uObjectFactory.getForecast2Condition();
		listOfUObjects.add(forecast2Condition);

		iconForecast2Conditions = uObjectFactory.getIconForecast2Condition();
		listOfUObjects.add(iconForecast2Conditions);

		forecastDay3 = uObjectFactory.getForecastDay3();
		listOfUObjects.add(forecastDay3);

		forecast3Min = uObjectFactory.getForecast3Min();
		listOfUObjects.add(forecast3Min);

		forecast3Max = uObjectFactory.getForecast3Max();
		listOfUObjects.add(forecast3Max);

		forecast3Condition = uObjectFactory.getForecast3Condition();
		listOfUObjects.add(forecast3Condition);

		iconForecast3Conditions = uObjectFactory.getIconForecast3Condition();
		listOfUObjects.add(iconForecast3Conditions);

		forecastDay4 = uObjectFactory.getForecastDay4();
		listOfUObjects.add(forecastDay4);

		forecast4Min = uObjectFactory.getForecast4Min();
		listOfUObjects.add(forecast4Min);

		forecast4Max = uObjectFactory.getForecast4Max();
		listOfUObjects.add(forecast4Max);

		forecast4Condition = uObjectFactory.getForecast4Condition();
		listOfUObjects.add(forecast4Condition);

		iconForecast4Conditions = uObjectFactory.getIconForecast4Condition();
		listOfUObjects.add(iconForecast4Conditions);

		shape1 = uObjectFactory.getShape1();
		listOfUObjects.add(shape1);

		shape2 = uObjectFactory.getShape2();
		listOfUObjects.add(shape2);

		shape3 = uObjectFactory.getShape3();
		listOfUObjects.add(shape3);

		shape4 = uObjectFactory.getShape4();
		listOfUObjects.add(shape4);

		shape5 = uObjectFactory.getShape5();
		listOfUObjects.add(shape5);

		shape6 = uObjectFactory.getShape6();
		listOfUObjects.add(shape6);

		shape7 = uObjectFactory.getShape7();
		listOfUObjects.add(shape7);

		shape8 = uObjectFactory.getShape8();
		listOfUObjects.add(shape8);

		shape9 = uObjectFactory.getShape9();
		listOfUObjects.add(shape9);

		shape10 = uObjectFactory.getShape10();
		listOfUObjects.add(shape10);

		shape11 = uObjectFactory.getShape11();
		listOfUObjects.add(shape11);

		shape12 = uObjectFactory.getShape12();
		listOfUObjects.add(shape12);

		shape13 = uObjectFactory.getShape13();
		listOfUObjects.add(shape13);

		shape14 = uObjectFactory.getShape14();
		listOfUObjects.add(shape14);

		shape15 = uObjectFactory.getShape15();
		listOfUObjects.add(shape15);

		shape16 = uObjectFactory.getShape16();
		listOfUObjects.add(shape16);

		shape17 = uObjectFactory.getShape17();
		listOfUObjects.add(shape17);

		shape18 = uObjectFactory.getShape18();
		listOfUObjects.add(shape18);

		shape19 = uObjectFactory.getShape19();
		listOfUObjects.add(shape19);

		shape20 = uObjectFactory.getShape20();
		listOfUObjects.add(shape20);

		batteryBar = uObjectFactory.getBatteryBar();
		listOfUObjects.add(batteryBar);

		image1 = uObjectFactory.getImage1();
		listOfUObjects.add(image1);

		image2 = uObjectFactory.getImage2();
		listOfUObjects.add(image2);

		image3 = uObjectFactory.getImage3();
		listOfUObjects.add(image3);

		image4 = uObjectFactory.getImage4();
		listOfUObjects.add(image4);

		circleClock = uObjectFactory.getCircleClock();
		listOfUObjects.add(circleClock);

		hourSeries = uObjectFactory.getHourSeries();
		listOfUObjects.add(hourSeries);

		minuteSeries = uObjectFactory.getMinuteSeries();
		listOfUObjects.add(minuteSeries);

		ampmSeries = uObjectFactory.getAmpmSeries();
		listOfUObjects.add(ampmSeries);

		dayOfTheMonthSeries = uObjectFactory.getDayOfTheMonthSeries();
		listOfUObjects.add(dayOfTheMonthSeries);

		dayOfTheWeekSeries = uObjectFactory.getDayOfTheWeekSeries();
		listOfUObjects.add(dayOfTheWeekSeries);

		monthSeries = uObjectFactory.getMonthSeries();
		listOfUObjects.add(monthSeries);

		yearSeries = uObjectFactory.getYearSeries();
		listOfUObjects.add(yearSeries);

		batteryCircle = uObjectFactory.getBatteryCircle();
		listOfUObjects.add(batteryCircle);

		missedCalls = uObjectFactory.getMissedCallsCounter();
		listOfUObjects.add(missedCalls);

		sms = uObjectFactory.getSms();
		listOfUObjects.add(sms);

		weekNumber = uObjectFactory.getWeekNumber();
		listOfUObjects.add(weekNumber);

		staticText3_Object = uObjectFactory.getStaticText3();
		listOfUObjects.add(staticText3_Object);

		staticText4_Object = uObjectFactory.getStaticText4();
		listOfUObjects.add(staticText4_Object);

		staticText5_Object = uObjectFactory.getStaticText5();
		listOfUObjects.add(staticText5_Object);

		staticText6_Object = uObjectFactory.getStaticText6();
		listOfUObjects.add(staticText6_Object);

		staticText7_Object = uObjectFactory.getStaticText7();
		listOfUObjects.add(staticText7_Object);

		alarmTimeObject = uObjectFactory.getAlarmTime();
		listOfUObjects.add(alarmTimeObject);

		gmail_1 = uObjectFactory.getGmail1();
		listOfUObjects.add(gmail_1);

		gmail_2 = uObjectFactory.getGmail2();
		listOfUObjects.add(gmail_2);

		gmail_3 = uObjectFactory.getGmail3();
		listOfUObjects.add(gmail_3);

		gmail_4 = uObjectFactory.getGmail4();
		listOfUObjects.add(gmail_4);

		gmail_5 = uObjectFactory.getGmail5();
		listOfUObjects.add(gmail_5);

		locationObject = uObjectFactory.getLocation();
		listOfUObjects.add(locationObject);

		timeObject = uObjectFactory.getTime();
		listOfUObjects.add(timeObject);

		dateObject = uObjectFactory.getDate();
		listOfUObjects.add(dateObject);

		eventCalendarObject = uObjectFactory.getEventCalendar();
		listOfUObjects.add(eventCalendarObject);

		eventCalendarTimeObject = uObjectFactory.getEventCalendarTime();
		listOfUObjects.add(eventCalendarTimeObject);
		
		// The twenty TaskerVariableObject entries are appended last, after the event calendar
		// objects.
		taskerVariable1_Object = uObjectFactory.getTaskerVariable1();
		listOfUObjects.add(taskerVariable1_Object);
				
		taskerVariable2_Object = uObjectFactory.getTaskerVariable2();
		listOfUObjects.add(taskerVariable2_Object);
		
		taskerVariable3_Object = uObjectFactory.getTaskerVariable3();
		listOfUObjects.add(taskerVariable3_Object);
		
		taskerVariable4_Object = uObjectFactory.getTaskerVariable4();
		listOfUObjects.add(taskerVariable4_Object);
		
		taskerVariable5_Object = uObjectFactory.getTaskerVariable5();
		listOfUObjects.add(taskerVariable5_Object);
		
		taskerVariable6_Object = uObjectFactory.getTaskerVariable6();
		listOfUObjects.add(taskerVariable6_Object);
	
		taskerVariable7_Object = uObjectFactory.getTaskerVariable7();
		listOfUObjects.add(taskerVariable7_Object);

		taskerVariable8_Object = uObjectFactory.getTaskerVariable8();
		listOfUObjects.add(taskerVariable8_Object);
		
		taskerVariable9_Object = uObjectFactory.getTaskerVariable9();
		listOfUObjects.add(taskerVariable9_Object);
		
		taskerVariable10_Object = uObjectFactory.getTaskerVariable10();
		listOfUObjects.add(taskerVariable10_Object);
		taskerVariable11_Object = uObjectFactory.getTaskerVariable11();
		listOfUObjects.add(taskerVariable11_Object);
		taskerVariable12_Object = uObjectFactory.getTaskerVariable12();
		listOfUObjects.add(taskerVariable12_Object);
		taskerVariable13_Object = uObjectFactory.getTaskerVariable13();
		listOfUObjects.add(taskerVariable13_Object);
		taskerVariable14_Object = uObjectFactory.getTaskerVariable14();
		listOfUObjects.add(taskerVariable14_Object);
		taskerVariable15_Object = uObjectFactory.getTaskerVariable15();
		listOfUObjects.add(taskerVariable15_Object);
		taskerVariable16_Object = uObjectFactory.getTaskerVariable16();
		listOfUObjects.add(taskerVariable16_Object);
		taskerVariable17_Object = uObjectFactory.getTaskerVariable17();
		listOfUObjects.add(taskerVariable17_Object);
		taskerVariable18_Object = uObjectFactory.getTaskerVariable18();
		listOfUObjects.add(taskerVariable18_Object);
		taskerVariable19_Object = uObjectFactory.getTaskerVariable19();
		listOfUObjects.add(taskerVariable19_Object);
		taskerVariable20_Object = uObjectFactory.getTaskerVariable20();
		listOfUObjects.add(taskerVariable20_Object);
	}

	/**
	 * Draws every object whose id matches, not just the first, in current list order and without
	 * sorting first.
	 */
	public void draw(int objId, Canvas canvas){
		for (Objectable Obj : listOfUObjects){
			if (Obj.getObjectID() == objId){
				Obj.drawIfEnabled(canvas);
			}
		}
		return;
	}

	/**
	 * Sorting first means objects are painted in their natural order, so later entries are drawn
	 * over earlier ones; the sort also leaves the list in that order for range draws.
	 */
	public void draw(Canvas canvas){
		//Sort Objects here first
		sortUObjectsInTheirDrawingOrder();
		for (Objectable uObject : listOfUObjects){
			uObject.drawIfEnabled(canvas);
		}
	}

	/**
	 * Paints objects flagged to be drawn on cache, skipping the one currently being drawn, in
	 * whatever order the list now holds.
	 */
	public void drawObjectsRequiredOnCache1(int currentDrawingObjectID, Canvas canvas){
		for (Objectable uObject : listOfUObjects){
			if (uObject.isRequireDrawOnCache()){
				if (uObject.getObjectID() != currentDrawingObjectID){
					uObject.drawIfEnabled(canvas);
				}
			}
		}
	}
	/**
	 * @param startId id of starting object
	 * @param endId id of ending object
	 */
	public void draw(int startId, int endId,boolean requireDrawStart, boolean requireDrawEnd,  Canvas canvas){
		// The loop returns at the first object past endOrder, so it depends on the list being
		// sorted by drawing order, as draw(Canvas) leaves it. Example: with startOrder 3, endOrder
		// 7 and requireDrawStart false, objects below order 3 and the start object are skipped,
		// orders 4 to 7 are drawn, and the loop returns on reaching an object with order 8.
		int startOrder = getDrawingOrder(startId);
		int endOrder = getDrawingOrder(endId);

		for (Objectable uObject : listOfUObjects){

			// Objects below the start order are passed over rather than ending the loop.
			if (uObject.getDrawingOrder() < startOrder) continue;

			if (!requireDrawStart)
				if (uObject.getObjectID() == startId) continue;

			if (uObject.getDrawingOrder() > endOrder) return;

			// Without requireDrawEnd the end object stops the loop before it is drawn, so anything
			// after it with the same order is not drawn either.
			if (!requireDrawEnd)
				if (uObject.getObjectID() == endId) return;

			uObject.drawIfEnabled(canvas);
		}
	}

	/**
	 * Linear search; an id with no object yields the fixed value 117, so a range draw with an
	 * unknown endId runs up to order 117.
	 */
	public int getDrawingOrder(int id){
		for (Objectable uObject : listOfUObjects){
			if (uObject.getObjectID() == id){
				return uObject.getDrawingOrder();
			}
		}
		return 117;
	}

	public void sortUObjectsInTheirDrawingOrder(){
		// Uses the elements' natural ordering (Objectable's compareTo), which draw(Canvas) and
		// checkSortOrders treat as drawing order.
		Collections.sort(listOfUObjects);
	}

	public void sortUObjectsInTheOrderOfIDs(){
		// Reorders the shared list by the ObjectIdComparator; range draws need
		// sortUObjectsInTheirDrawingOrder again after this.
		Collections.sort(listOfUObjects, new ObjectIdComparator(this, (byte) 0));
	}

	public int getUObjectsSize(){
		return listOfUObjects.size();
	}

	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}

	public void setWidgetName(String widgetName) {
		getSkinEntry().setSkinName(widgetName);
	}


	/**
	 * Counts enabled objects other than those with id -1; getNoOfObjectsDisabled subtracts this
	 * from getNoOfObjectsLessBackground.
	 */
	public int getNoOfObjectsEnabled() {
		int count = 0;
		for (Objectable uObject : listOfUObjects){
			if (uObject.getObjectID() != -1){
				if (uObject.isEnabledToDraw()) count++;
			}
		}
		return count;
	}
	
	public int getNoOfObjectsDisabled(){
		// Example: with 118 entries, getNoOfObjectsLessBackground is 117, and if 10 are enabled
		// this returns 107.
		return getNoOfObjectsLessBackground() - getNoOfObjectsEnabled();
	}


	/**
	 * Counts every list entry but one, whether or not it is enabled.
	 */
	public int getNoOfObjectsLessBackground() {
		return getUObjectsSize() - 1;
	}

	/**
	 * Turns the widget into a two-line message: every object is disabled, then only the background
	 * and the first two static texts are enabled and set. Returns this instance, now changed, for
	 * chaining.
	 */
	public OldWidgetInfo getSimpleBanner(int firstTextString, int textSize){
		for (Objectable widgetObject : listOfUObjects){
			widgetObject.setEnabledToDraw(false);
		}

		// The 400-pixel width matches the x of 200 used below, so centre-aligned text sits midway
		// across the background.
		background.setWidth(400);
		background.setHeight(300);
		background.setAlpha(170);
		background.setColor(Color.BLACK);
		background.setEnabledToDraw(true);
		background.setFillBackground(true);

		staticText1_Object.setEnabledToDraw(true);
		staticText1_Object.setText(context.getString(R.string.ready));
		staticText1_Object.setAlign(Paint.Align.CENTER);
		// Example: textSize 20 puts this line's baseline at y 110 and the second line's at y 90 +
		// 20 + 40 = 150, leaving one text height of space between them.
		staticText1_Object.setPosition(new Position(200, 90 + textSize));
		staticText1_Object.setSize(textSize);
		staticText1_Object.setColor(0x33B5E5);

		staticText2_Object.setEnabledToDraw(true);
		staticText2_Object.setText(context.getString(firstTextString));
		staticText2_Object.setAlign(Paint.Align.CENTER);
		staticText2_Object.setPosition(new Position(200, 90 + textSize + 2*textSize));
		staticText2_Object.setSize(textSize);
		staticText2_Object.setColor(0x33B5E5);
		return this;
	}

	/**
	 * Renumbers the drawing orders of all objects in sequence
	 * when duplicate drawing orders are found
	 */
	public void checkSortOrders() {

		// Renumbering runs only when two objects share an order. Example: orders sorted as [-1, 0,
		// 0, 2] become [-1, 0, 1, 2], keeping the sorted sequence but making every value unique.
		if (Utility.hasDuplicates((getListOfDrawingOrders()))){
			sortUObjectsInTheirDrawingOrder();
			// Numbering starts at -1, so the first object in sorted order gets -1 and each
			// following one gets the next integer.
			int uObjectSortOrder = -1;
			for (Objectable Obj : listOfUObjects){

				Obj.setDrawingOrder(uObjectSortOrder);
				uObjectSortOrder++;
			}
		}
	}

	/**
	 * Converts drawing orders stored in the old format: the enabled object whose id
	 * equals an object's drawing order gets that object's id as its drawing order
	 */
	public void getDrawingOrdersFromOldUCCWFormat() {       
		// Changes happen while the loop runs, so an object reached later can see a drawing order
		// rewritten by an earlier step.
		for (Objectable Obj : listOfUObjects){

			if (Obj.getObjectID() != -1){
				// Only objects whose order differs from their own id are treated as pointing at
				// another object. Example: object 5 with order 9 makes object 9, if enabled, take
				// order 5.
				if (Obj.getDrawingOrder() != Obj.getObjectID()){
					try{
						// getObjectFromId returns a NullUObject rather than null when no object
						// has the id.
						Objectable Obj2 = getObjectFromId(Obj.getDrawingOrder());
						if (Obj2.isEnabledToDraw()) Obj2.setDrawingOrder(Obj.getObjectID());
					} catch (NullPointerException e){
					}
				}
			}
		}
	}

	/**
	 * Values follow the current list order, whichever sort last ran.
	 */
	public ArrayList<Integer> getListOfDrawingOrders() {
		ArrayList<Integer> listOfDrawingOrders = new ArrayList<Integer>();

		for (Objectable Obj : listOfUObjects){
			listOfDrawingOrders.add(Obj.getDrawingOrder());
		}
		return listOfDrawingOrders;
	}

	public ArrayList<UObjectSortInfo> getSortableInfoList() {
		// Sorting first makes the returned entries appear in drawing order; only enabled objects
		// other than id -1 are included.
		sortUObjectsInTheirDrawingOrder();

		ArrayList<UObjectSortInfo> widgetObjectSortables = new ArrayList<UObjectSortInfo>();

		for (Objectable widgetObject : listOfUObjects){
			if (widgetObject.getObjectID() != -1){
				if (widgetObject.isEnabledToDraw()) widgetObjectSortables.add(new UObjectSortInfo(getObjectName(widgetObject.getObjectID()), widgetObject.getObjectID(), widgetObject.getDrawingOrder()));
			} 
		}
		return widgetObjectSortables;
	}

	/**
	 * Ids -2, -1 and -3 take their names from string resources; every other id is looked up in
	 * uObjectsCollection.
	 */
	public String getObjectName(int id){
		String name;

		if (id == -2){
			name = context.getString(R.string.background);
		} else if (id == -1){
			name = context.getString(R.string.cache1);
		} else if (id == -3){
			name = context.getString(R.string.run);
		} else {
			name = uObjectsCollection.getObjectName(id);
		}

		return name;
	}

	public List<ObjectInfo> getUObjectsCollection() {
		return uObjectsCollection.getListAllObjects();
	}

	/**
	 * Writes each entry's sort order back to the object with the same id; objects missing from the
	 * list, and any with id -1, keep their current order.
	 */
	public void setSortOrders(ArrayList<UObjectSortInfo> widgetObjectSortables) {
		for (int i = 0; i < widgetObjectSortables.size(); i++){
			UObjectSortInfo widgetSortable = widgetObjectSortables.get(i);
			for (Objectable widgetObject : listOfUObjects){
				if (widgetObject.getObjectID() != -1){
					if (widgetSortable.getId() == widgetObject.getObjectID()){
						widgetObject.setDrawingOrder(widgetSortable.getSortOrder());
					}
				}
			}
		}
	}
	
	public boolean[] getEnabledStatusOfObjects(){
		// Leaves the shared list sorted by id, not drawing order, after this returns.
		sortUObjectsInTheOrderOfIDs();
		// One slot fewer than the list; the loop skips entries with id -1 and fills the rest in id
		// order, so slot i is the i-th object after that skip.
		boolean[] enabledStatus = new boolean[getNoOfObjectsLessBackground()];
		int i = 0;
		for (Objectable Obj : listOfUObjects){
			if (Obj.getObjectID() == -1) continue;
			enabledStatus[i] = Obj.isEnabledToDraw();
			i++;
		}
		
		return enabledStatus;
	}

	/**
	 * The result always starts with the background (-2) and cache1 (-1) entries and ends with run
	 * (-3), with enabled objects in collection order between them.
	 */
	public ArrayList<ObjectInfo> getEnabledObjectsInfo() {
		ArrayList<ObjectInfo> objectsInfo = new  ArrayList<ObjectInfo>();
		// A fresh collection is built on each call rather than reusing uObjectsCollection.
		UObjectsCollection objectsCollection = new UObjectsCollection(getContext());
		List<ObjectInfo> list = objectsCollection.getListAllObjects();

		objectsInfo.add(new ObjectInfo(context.getString(R.string.background), -2));
		objectsInfo.add(new ObjectInfo(context.getString(R.string.cache1), -1));
		for (ObjectInfo objectInfo : list){
			if (isObjectEnabled(objectInfo.getId())) 
				objectsInfo.add(objectInfo);
		}
		objectsInfo.add(new ObjectInfo(context.getString(R.string.run), -3));

		return objectsInfo;
	}

	public boolean isObjectEnabled(int id){
		// Ids -2 and -3 count as enabled without a list lookup.
		if (doesIdBelongToAlwaysEnabledObjects(id))
			return true;

		// The null check covers the constructor call to setObjectIdUnderEditOp, which runs before
		// the list exists.
		if (listOfUObjects != null){
			for (Objectable Obj : listOfUObjects){
				if (Obj.getObjectID()  == id){
					return Obj.isEnabledToDraw();
				}
			}
		}
		return false;
	}

	public boolean doesIdBelongToAlwaysEnabledObjects(int id){
		if (id == -2 || id == -3)
			return true;
		return false;
	}

	/**
	 * Changes every object with the id; an unknown id changes nothing.
	 */
	public void setObjectEnabled(int id, boolean state){
		for (Objectable Obj : listOfUObjects){
			if (Obj.getObjectID() == id){
				Obj.setEnabledToDraw(state);
			} 
		}
	}

	/**
	 * Never returns null: a missing id gives a new NullUObject each call, built with a fresh
	 * TextPaint and this widget's skin entry.
	 */
	public Objectable getObjectFromId(int id) {
		for (Objectable Obj : listOfUObjects){
			if (Obj.getObjectID() == id){
				return Obj;
			} 
		}
		return new NullUObject(id, "", new TextPaint(), context, skinEntry, this);
	}

	//Returns true if any enabled object requires an update of the given type
	public boolean isUpdateRequired(int widgetUpdateType) {
		// Only enabled objects that are UObject instances are asked, and the first one that
		// answers true ends the search.
		for (Objectable Obj : listOfUObjects){
			if (Obj.isEnabledToDraw()){
				if (Obj instanceof UObject){
					if (Obj.isUpdateRequired(widgetUpdateType)){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Each enabled UObject appends its own addresses, so the list can hold duplicates;
	 * getResourceList removes them.
	 */
	public ArrayList<String> getResourceAddresses() {
		ArrayList<String> listOfAddressResources = new ArrayList<String>();
		for (Objectable Obj : listOfUObjects){
			if (Obj.isEnabledToDraw()){
				if (Obj instanceof UObject){
					((UObject) Obj).addResourceAddress(listOfAddressResources);
				}
			}
		}
		return listOfAddressResources;
	}

	/**
	 * Only enabled UObjects are told about the new location; disabled ones keep their old
	 * addresses.
	 */
	public void updateResourceAddressesForNewLocation(String addressOfSkinBackInDownloadCache) {
		for (Objectable Obj : listOfUObjects){
			if (Obj.isEnabledToDraw()){
				if (Obj instanceof UObject){
					((UObject) Obj).updateResourceAddressesForNewLocations(addressOfSkinBackInDownloadCache);
				}
			}
		}
	}

	/**
	 * Passes sdcardAddressString, so the path read from saved JSON, not the current constant, is
	 * what objects correct against.
	 */
	public void correctResourcePaths() {
		for (Objectable Obj : listOfUObjects){
			if (Obj.isEnabledToDraw()){
				if (Obj instanceof UObject){
					((UObject) Obj).correctResourceAddress(sdcardAddressString);
				}
			}
		}
	}

	/**
	 * Blanks the account name on all five objects whether or not they are enabled.
	 */
	public void removeGmailAccountInfo() {
		gmail_1.setAccountName("");
		gmail_2.setAccountName("");
		gmail_3.setAccountName("");
		gmail_4.setAccountName("");
		gmail_5.setAccountName("");
	}

	/**
	 * Returns the live list, not a copy; later sorts by this class reorder it under the caller.
	 */
	public List<Objectable> getListOfUObjects() {
		return listOfUObjects;
	}

	/**
	 * Writes name/value pairs into an object the caller has already opened; writeJsonUObjects
	 * opens it after the metadata_id marker. Each key must match a branch in readJson(reader,
	 * name).
	 */
	@Override
	public void writeJson(JsonWriter writer) throws IOException {
		writer.name("appWidgetWidth").value(getAppWidgetWidth());
		writer.name("appWidgetHeight").value(getAppWidgetHeight());

		writer.name("skin_name").value(getSkinEntry().getSkinName());
		writer.name("skin_type").value(getSkinEntry().getSkinType());
		writer.name("pkg_name").value(getSkinEntry().getPkgName());

		// Writes the current AppConstants.EXTERNAL_STORAGE_PATH; on reading, the value lands in
		// sdcardAddressString.
		writer.name("sdadd_string").value(AppConstants.EXTERNAL_STORAGE_PATH);
		writer.name("init_htspts").value(initializeHotspot);
		writer.name("s_n_w").value(newWidget);

		writer.name("mObjectIdUnderEditOp").value(objectIdUnderEditOp);
		writer.name("mHotspotUnderEditOp").value(hotspotIdUnderEditOp);

		// The position is written as a nested value under this key and read back by
		// position.readJson.
		writer.name("mPosition");
		position.writeJson(writer);
		
		writer.name("maxWidthName").value(maxWidth);
		writer.name("maxHeightName").value(maxHeight);
		
		writer.name("app_widget_align").value(appWidgetAlignment);
	}

	/**
	 * Consumes every remaining name in the current object, so the caller must already be inside
	 * that object and must close it afterwards.
	 */
	@Override
	public void readJson(JsonReader reader) throws IOException {
		while (reader.hasNext()) {
			String name = reader.nextName();
			readJson(reader, name);
		}
	}

	@Override
	public void readJson(JsonReader reader, String name) throws IOException {
		// Unknown keys reach skipValue, so a file with extra fields still reads.
		if (name.equals("appWidgetWidth")) {
			setAppWidgetWidth(reader.nextInt());
		} else if (name.equals("appWidgetHeight")) {
			setAppWidgetHeight(reader.nextInt());
		} else if (name.equals("skin_name") && reader.peek() != JsonToken.NULL) {
			getSkinEntry().setSkinName(reader.nextString());
		} else if (name.equals("skin_type")) {
			getSkinEntry().setSkinType(reader.nextInt());
		} else if (name.equals("pkg_name") && reader.peek() != JsonToken.NULL) {
			getSkinEntry().setPkgName(reader.nextString());
		} else if (name.equals("sdadd_string") && reader.peek() != JsonToken.NULL) {
			sdcardAddressString = reader.nextString();
		} else if (name.equals("init_htspts")) {
			initializeHotspot = reader.nextBoolean();
		} else if (name.equals("s_n_w")) {
			newWidget = reader.nextBoolean();
		} else if (name.equals("mObjectIdUnderEditOp")) {
			// Goes through the validating setter, so a saved id is kept only if that object is
			// already enabled; in arrays from writeJsonUObjects the metadata comes after the
			// objects, so their enabled state has been read by then.
			setObjectIdUnderEditOp(reader.nextInt());
		} else if (name.equals("mHotspotUnderEditOp")) {
			setHotspotIdUnderEditOp(reader.nextInt());
		} else if (name.equals("mPosition")) {
			// Reads straight into the existing position without shifting any object, unlike
			// setPosition.
			position.readJson(reader);
		} else if (name.equals("maxWidthName")) {
			// The setter notifies enabled objects right away, so the current maxHeight is sent
			// along with the new width.
			setMaxWidth(reader.nextInt());
		} else if (name.equals("maxHeightName")) {
			setMaxHeight(reader.nextInt());
		} else if (name.equals("app_widget_align")) {
			setAppWidgetAlignment(reader.nextInt());
		} else {
			reader.skipValue();
		}
	}

	/**
	 * Produces one JSON array: an object per enabled UObject keyed by id, one per hotspot keyed by
	 * hotspot_id, and a final metadata object. Disabled objects are left out, so after reading
	 * they keep their constructor defaults.
	 */
	public void writeJsonUObjects(JsonWriter writer) throws IOException {

		List<Objectable> listOfUObjects = getListOfUObjects();

		writer.beginArray();

		for (Objectable Obj : listOfUObjects){
			// The id is written first so the reader can find the target object before its fields.
			if (Obj.isEnabledToDraw() && Obj instanceof UObject){
				writer.beginObject();
				writer.name("id").value(Obj.getObjectID());
				((UObject) Obj).writeJson(writer);
				writer.endObject();
			}
		}

		//Write Hotspot Data
		Hotspot[] hotspots = getHotspots();

		// All hotspots are written whether enabled or not, each tagged with its array index.
		for (int i = 0; i < hotspots.length; i++){
			writer.beginObject();
			writer.name("hotspot_id").value(i);
			Hotspot hotspot = hotspots[i];
			hotspot.writeJson(writer);
			writer.endObject();
		}

		writer.beginObject();
		// The marker value is read and discarded by readJsonUObjects; only the key tells the
		// reader this object holds widget metadata.
		writer.name("metadata_id").value(99L);
		writeJson(writer);
		writer.endObject();

		//End of Array
		writer.endArray();
	}

	/**
	 * Reads Objectable from json file
	 * @param reader
	 * @throws IOException 
	 */
	public void readJsonUObjects(JsonReader reader) throws IOException {

		// Each array element is matched to its target by its first key; the matching reader then
		// consumes that element's remaining fields.
		reader.beginArray();

		while (reader.hasNext()) {
			reader.beginObject();

			while (reader.hasNext()) {
				String name = reader.nextName();
				
				if (name.equals("id")) {
					// Looks up the existing object for the stored id and reads its fields into
					// that instance.
					UObject object = (UObject) getObjectFromId(reader.nextInt());
					if (object != null)
						object.readJson(reader);
				} else if (name.equals("hotspot_id")) {
					int hotspotId = reader.nextInt();
					// The stored index is used directly, so it has to be within the array of 15
					// built by the constructor.
					Hotspot hotspot = getHotspots()[hotspotId];
					hotspot.readJson(reader);
				} else if (name.equals("metadata_id")) {
					// Consumes the marker value so readJson starts at the first metadata field
					// name and reads to the end of the element.
					reader.nextInt();
					readJson(reader);
				} else {
					reader.skipValue();
				}
			}
			reader.endObject();
		}
		reader.endArray();
	}

	public void setSkinEntry(SkinEntry skinEntry) {
		this.skinEntry = skinEntry;
	}

	/**
	 * Reports the initializeHotspot flag, which is saved as init_htspts; it is separate from
	 * whether any hotspot is enabled.
	 */
	public boolean isTouchRequiredOnWidget() {
		return initializeHotspot;
	}
	
		public void setInitializeHotspot(boolean initializeHotspot) {
			this.initializeHotspot = initializeHotspot;
		}

	/**
	 * Stops at the first enabled hotspot; false when none is enabled.
	 */
	public boolean areHotspotsEnabled() {
		Hotspot[] hotspots = getHotspots();
		boolean hotspotsEnabled = false;

		for (Hotspot hotspot : hotspots){
			if (hotspot.isHotspotEnabled()){
				hotspotsEnabled = true;
				break;
			}
		}
		return hotspotsEnabled;
	}

	public boolean isNewWidget() {
		return newWidget;
	}

	public void setNewWidget(boolean newWidget) {
		this.newWidget = newWidget;
	}

	/**
	 * Delegates to the skin entry, whose type transferDataToApkSkin sets to 1.
	 */
	public boolean isExternalSkin() {
		return getSkinEntry().isApkSkin();		
	}


	public int getAppWidgetWidth() {
		return appWidgetWidth;
	}

	public void setAppWidgetWidth(int appWidgetWidth) {
		this.appWidgetWidth = appWidgetWidth;
	}

	public int getAppWidgetHeight() {
		return appWidgetHeight;
	}

	public void setAppWidgetHeight(int appWidgetHeight) {
		this.appWidgetHeight = appWidgetHeight;
	}
	//Background methods are proxied

	public int getBackgroundWidth() {
		return background.getWidth();
	}

	public int getBackgroundHeight() {
		return background.getHeight();
	}

	public Hotspot[] getHotspots() {
		return hotspots;
	}

	public void setHotspots(Hotspot[] hotspots) {
		this.hotspots = hotspots;
	}

	public SkinEntry getSkinEntry() {
		return skinEntry;
	}

	public boolean isRefreshRequired() {
		return refreshRequired;
	}

	/**
	 * Only this method raises the flag and only resetRefreshRequired lowers it, so callers must
	 * reset after acting on it.
	 */
	public void setRefreshRequired() {
		this.refreshRequired = true;
	}
	
	public void resetRefreshRequired(){
		this.refreshRequired = false;
	}

	/**
	 * Enabled UObjects add their entries first, then every hotspot adds its own regardless of
	 * whether it is enabled.
	 */
	public List<ExternalSkinPropertiesEntry> getExternalSkinProperties() {
		List<ExternalSkinPropertiesEntry> entries = new ArrayList<ExternalSkinPropertiesEntry>();

		for (Objectable widgetObject : listOfUObjects){
			if (widgetObject.isEnabledToDraw()){
				if (widgetObject instanceof UObject){
					((UObject) widgetObject).getExternalSkinProperties(entries);
				}
			}
		}

		for (int i = 0; i < hotspots.length; i++){
			Hotspot hotspot = hotspots[i];
			hotspot.getExternalSkinProperties(entries);
		}
		return entries;
	}

	/**
	 * Same order as getExternalSkinProperties: enabled UObjects first, then all hotspots.
	 */
	public List<ExternalSkinEditablePropertiesEntry> getExternalSkinEditableProperties() {
		List<ExternalSkinEditablePropertiesEntry> entries = new ArrayList<ExternalSkinEditablePropertiesEntry>();

		for (Objectable widgetObject : listOfUObjects){
			if (widgetObject.isEnabledToDraw()){
				if (widgetObject instanceof UObject){
					((UObject) widgetObject).getExternalSkinEditableProperties(entries);
				}
			}
		}

		for (int i = 0; i < hotspots.length; i++){
			Hotspot hotspot = hotspots[i];
			hotspot.getExternalSkinEditableProperties(entries);
		}
		return entries;
	}

	/**
	 * Copies this widget's skin identity, touch flag, size, enabled object data and hotspots into
	 * the given widget and returns it for chaining.
	 */
	public OldWidgetInfo transferDataToApkSkin(OldWidgetInfo widgetInfo) {

		// The target's skin type is set to 1 whatever this widget's type is.
		widgetInfo.getSkinEntry().setSkinType(1);
		widgetInfo.getSkinEntry().setPkgName(getSkinEntry().getPkgName());
		widgetInfo.getSkinEntry().setSkinName(getSkinEntry().getSkinName());

		widgetInfo.setInitializeHotspot(isTouchRequiredOnWidget());
		widgetInfo.setAppWidgetWidth(getAppWidgetWidth());
		widgetInfo.setAppWidgetHeight(getAppWidgetHeight());

		for (Objectable widgetObject : listOfUObjects){
			if (widgetObject.isEnabledToDraw()){
				if (widgetObject instanceof UObject){
					// Each enabled object transfers into the target's object with the same id; an
					// id the target lacks gives a NullUObject from getObjectFromId.
					widgetObject.transferApkSkinVariables(widgetInfo.getObjectFromId(widgetObject.getObjectID()));
				}
			}
		}

		Hotspot[] widgetInfoHotspots = widgetInfo.getHotspots();

		// Pairs hotspots by index, so the target's array must be at least as long as this one;
		// both are 15 when built by the constructor.
		for (int i = 0; i < hotspots.length; i++){
			Hotspot hotspot = hotspots[i];
			hotspot.copyHotspot(widgetInfoHotspots[i]);
		}
		return widgetInfo;
	}

	@Override
	public Position getPosition() {
		return position;
	}

	@Override
	public void setPosition(Position position) {
		// Example: moving from (10, 20) to (15, 12) gives deltaX 5 and deltaY -8, and each enabled
		// UObject moves by that amount; disabled objects keep their coordinates.
		int deltaX = position.x - this.position.x;
		shiftUObjectsPositionX(deltaX);
		
		int deltaY = position.y - this.position.y;
		shiftUObjectsPositionY(deltaY);
		
		// Keeps the caller's Position instance itself, so later changes to that instance change
		// the widget's origin without shifting objects.
		this.position = position;
	}

	@Override
	public int getPositionX() {
		return position.x;
	}

	@Override
	public void setPositionX(int positionX) {
		// Shifts objects first, then updates the stored x in place on the existing Position.
		int deltaX = positionX - position.x;
		shiftUObjectsPositionX(deltaX);
		
		position.x = positionX;
	}
	
	/**
	 * Only enabled UObject instances move.
	 */
	private void shiftUObjectsPositionX(int deltaX){
		for (Objectable widgetObject : listOfUObjects){
			if (widgetObject.isEnabledToDraw()){
				if (widgetObject instanceof UObject){
					widgetObject.setPositionX(widgetObject.getPositionX() + deltaX);
				}
			}
		}
	}

	@Override
	public int getPositionY() {
		return position.y;
	}

	@Override
	public void setPositionY(int positionY) {
		int deltaY = positionY - position.y;
		shiftUObjectsPositionY(deltaY);
		
		position.y = positionY;
	}
	
private void shiftUObjectsPositionY(int deltaY){
		
		for (Objectable widgetObject : listOfUObjects){
			if (widgetObject.isEnabledToDraw()){
				if (widgetObject instanceof UObject){
					widgetObject.setPositionY(widgetObject.getPositionY() + deltaY);
				}
			}
		}
	}

	/**
	 * Left and right both report position x, and top and bottom both report position y; no width
	 * or height is applied.
	 */
	@Override
	public int getLeft() {
		return getPositionX();
	}

	@Override
	public int getRight() {
		return getPositionX();
	}

	@Override
	public int getTop() {
		return getPositionY();
	}

	@Override
	public int getBottom() {
		return getPositionY();
	}

	public int getObjectIdUnderEditOp() {
		return objectIdUnderEditOp;
	}

	public void setObjectIdUnderEditOp(int objectIdUnderEditOp) {
		// Accepts ids from -3 to 116 only when isObjectEnabled also agrees. Example: -2 is kept
		// because it always counts as enabled, while a disabled id 5 or an id of 200 stores -1.
		boolean valueAccepted = objectIdUnderEditOp >= -3 && objectIdUnderEditOp <= 116; 
		if (valueAccepted && isObjectEnabled(objectIdUnderEditOp)){
			this.objectIdUnderEditOp = objectIdUnderEditOp;
		} else {
			//Default value
			this.objectIdUnderEditOp = -1;
		}
	}

	public int getHotspotIdUnderEditOp() {
		return hotspotIdUnderEditOp;
	}

	public void setHotspotIdUnderEditOp(int hotspotIdUnderEditOp) {
		this.hotspotIdUnderEditOp = hotspotIdUnderEditOp;
	}

	/**
	 * Field initializers run before the constructor body, so maxWidth is already 800 while the
	 * objects are being built.
	 */
	private int maxWidth = MAX_WIDTH;
	public int getMaxWidth() {
		return maxWidth;
	}
	/**
	 * Sets maximum width of the widget
	 * @param maxWidth
	 */
	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
		
		// Enabled objects are told about the new limit at once, receiving both the new width and
		// the current height.
		maxDimensionsChangedListener();
	}
	
	private int maxHeight = MAX_HEIGHT;
	public int getMaxHeight() {
		return maxHeight;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
		
		maxDimensionsChangedListener();
	}
	
	/**
	 * Sends both current limits to each enabled UObject; disabled objects are not told and keep
	 * their earlier limits.
	 */
	public void maxDimensionsChangedListener(){
		for (Objectable widgetObject : listOfUObjects){
			if (widgetObject.isEnabledToDraw()){
				if (widgetObject instanceof UObject){
					widgetObject.maxDimensionsChanged(maxWidth, maxHeight);
				}
			}
		}
	}
	
	/**
	 * Starts at 0 and is saved and read under the app_widget_align key.
	 */
	private int appWidgetAlignment = 0;
		
	public int getAppWidgetAlignment() {
		return appWidgetAlignment;
	}

	public void setAppWidgetAlignment(int appWidgetAlignment) {
		this.appWidgetAlignment = appWidgetAlignment;
	}

	/**
	 * Stored as given; the constructor starts it at true.
	 */
	public void setProperlyLoaded(boolean properlyLoaded) {
		this.properlyLoaded = properlyLoaded;		
	}
	
	public boolean isProperlyLoaded(){		
		return properlyLoaded;
	}
	
	public void setPackageNotInstalled(boolean packageNotInstalled) {
		this.packageNotInstalled = packageNotInstalled;				
	}
	
	public boolean isPackageNotInstalled(){
		return packageNotInstalled;
	}

	/**
	 * Defaults to false until setPackageNotInstalled changes it.
	 */
	private boolean packageNotInstalled;
	private Rect appWidgetSourceBounds;

	/**
	 * Stores the caller's Rect reference as given.
	 */
	public void saveAppWidgetSourceBounds(Rect rect) {
		this.appWidgetSourceBounds = rect;
	}
	
	public String[] getResourceList() {
		
		ArrayList<String> listOfResources = getResourceAddresses();
		
		// Passing the addresses through a HashSet drops duplicates but also loses their order, so
		// the returned array is in no set order.
		HashSet<String> hs = new HashSet<String>();
		hs.addAll(listOfResources);
		listOfResources.clear();
		listOfResources.addAll(hs);
		// Removes the app, fonts and lower-cased weather folder paths, which may appear as
		// addresses but are folders rather than resources.
		listOfResources.remove(AppConstants.APP_FOLDER_PATH);
		listOfResources.remove(AppConstants.FONTS_FOLDER_PATH);
		listOfResources.remove(AppConstants.ABSOLUTE_WEATHER_FOLDER_PATH.toLowerCase());
		// Also removes the skin's own folder path, built from the app folder, the name StringUtil
		// derives from the skin name, and a trailing separator.
		listOfResources.remove(AppConstants.APP_FOLDER_PATH + StringUtil.getNameFrom(skinEntry.getSkinName()) + File.separator);
		return listOfResources.toArray(new String[0]);
	}
	

}
