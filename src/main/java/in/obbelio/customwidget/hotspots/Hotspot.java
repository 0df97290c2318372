/*
 * Models one tappable region of a widget: its kind, position and size, shape, target app, shortcut
 * intent or built-in action, and whether it may be edited. getHotspotIntentInfo turns the kind
 * into a HotspotInfo that supplies the intent and display text, and toString goes through it.
 * writeJson and readJson persist the fields under fixed names, rewriting CALL_PRIVILEGED to CALL
 * in every string read back. setType clears the target fields, so the kind must be set before the
 * package, class, label or intent.
 */
package in.obbelio.customwidget.hotspots;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.ExternalSkinEditablePropertiesEntry;
import in.obbelio.customwidget.object.ExternalSkinPropertiesEntry;
import in.obbelio.customwidget.object.OldWidgetInfo;
import in.obbelio.customwidget.object.ReadWriteJson;
import in.obbelio.customwidget.position.Position;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonToken;
import in.obbelio.utility.JsonWriter;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import unnamed.AppHotspotInfo;
import unnamed.PhoneDialerHotspotInfo;
import unnamed.BaseHotspotInfo;
import unnamed.HotspotSkinPropertyListener;
import unnamed.HotspotEditableListener;
import unnamed.LaunchAlarmHotspotInfo;
import unnamed.UpdateWeatherHotspotInfo;

public class Hotspot implements ReadWriteJson{
	
	public final static int HOTSPOT_DIMENSION_MAX = 800;
	public final static int HOTSPOT_DIMENSION_MIN = 0;
	
	/**
	 * Values of type; HOTSPOT_TYPE_NULL marks a disabled hotspot, which isHotspotEnabled and the
	 * skin property methods check.
	 */
	public final static int HOTSPOT_TYPE_NULL = -1;
	public final static int HOTSPOT_TYPE_APP = 0;
	public final static int HOTSPOT_TYPE_UCCW_INTERNAL = 1;
	public final static int HOTSPOT_TYPE_SHORTCUT = 2;

	/**
	 * Values of internalHotspotType, read only when type is HOTSPOT_TYPE_UCCW_INTERNAL to choose
	 * the HotspotInfo subclass.
	 */
	public static final int HOTSPOT_UCCW_INTERNAL_LAUNCH_ALARM = 0;
	public static final int HOTSPOT_UCCW_INTERNAL_UPDATE_WEATHER = 1;
	public static final int HOTSPOT_UCCW_INTERNAL_TOGGLE_HOTSPOTS = 2;
	public static final int HOTSPOT_UCCW_INTERNAL_PHONE_DIALER = 3;
	public static final int HOTSPOT_UCCW_INTERNAL_ADD_CALENDAR_EVENT = 4;
	
	/**
	 * getShapeName treats every value other than SHAPE_OVAL as a rectangle.
	 */
	public static final int SHAPE_RECT = 0;
	public static final int SHAPE_OVAL = 1;
	private int shape = SHAPE_RECT;
	
	public static final int HOTSPOT_INITIAL_X_POSITION = 0;

	private int type;
	private Position position;
	/**
	 * Holds the width in x and the height in y.
	 */
	private Position dimensions;
	private String pkgName;
	private String className;
	private String label;

	/**
	 * Reset to -1 by reset(), which matches no internal kind and so falls to BaseHotspotInfo.
	 */
	private int internalHotspotType;
	/**
	 * Optional explicit intent; persisted as an intent: URI under "mIntent" and omitted when null.
	 */
	private Intent intent;
	private Context context;
	
	/**
	 * Each color has a zero alpha byte, so only the RGB part is set.
	 */
	public static final int COLOR0 = 0x00FF0000;
	public static final int COLOR1 = 0x0000FF00;
	public static final int COLOR2 = 0x000000FF;
	public static final int COLOR3 = 0x00FFFF00;
	public static final int COLOR4 = 0x00FF00FF;
	public static final int COLOR5 = 0x0000FFFF;
	public static final int COLOR6 = 0x0099cc00;
	public static final int COLOR7 = 0x00008000;
	public static final int COLOR8 = 0x00ffcc99;
	public static final int COLOR9 = 0x00808000;
	public static final int COLOR10 = 0x00800080;
	public static final int COLOR11 = 0x00660066;
	public static final int COLOR12 = 0x00ff8080;
	public static final int COLOR13 = 0x000066cc;
	public static final int COLOR14 = 0x00ff6600;
	
	/**
	 * The result depends only on hotspotId: ids 0 to 14 map to COLOR0 to COLOR14 and any other id
	 * gets COLOR0, so id 6 yields 0x0099cc00.
	 */
	public int getHotspotColor(int color) {
		
		switch (hotspotId) {
		case 0:
			color = COLOR0;
			break;
		case 1:
			color = COLOR1;
			break;
		case 2:
			color = COLOR2;
			break;
		case 3:
			color = COLOR3;
			break;
		case 4:
			color = COLOR4;
			break;
		case 5:
			color = COLOR5;
			break;
		case 6:
			color = COLOR6;
			break;
		case 7:
			color = COLOR7;
			break;
		case 8:
			color = COLOR8;
			break;
		case 9:
			color = COLOR9;
			break;
		case 10:
			color = COLOR10;
			break;
		case 11:
			color = COLOR11;
			break;
		case 12:
			color = COLOR12;
			break;
		case 13:
			color = COLOR13;
			break;
		case 14:
			color = COLOR14;
			break;
		default:
			color = COLOR0;
			break;
		}
		return color;
	}

	/**
	 * Zero-based; buildTitle adds one for display and HotspotSetter folds it into a shortcut
	 * request code.
	 */
	private int hotspotId;

	/**
	 * Gates copyHotspot and is persisted as "isHotspotEditable".
	 */
	private boolean hotspotEditable;
	private OldWidgetInfo oldWidgetInfo;

	/**
	 * context and hotspotId are set first; the hotspot starts disabled with a 200 by 80 box at (0,
	 * -80).
	 */
	public Hotspot(Paint paint, Context context, int hotspotId, OldWidgetInfo oldWidgetInfo) {
		this.context = context;
		this.hotspotId = hotspotId;
		setType(HOTSPOT_TYPE_NULL); //calls reset()
		setPosition(new Position(HOTSPOT_INITIAL_X_POSITION, -80));
		setDimensions(new Position(200, 80));
		reset();
		this.oldWidgetInfo = oldWidgetInfo;
	}

    public void clear() {
    	reset();
    }

	public void setPosition(Position p) {
		this.position = p;
	}
	
	public Position getPosition(){
		return position;
	}
    
	/**
	 * Mutates the held Position, so any other holder of the same object sees the change.
	 */
	public void setPositionY(int y) {
  	    position.y = y; 
	}
	
	public void setPositionX(int x) {
	  	    position.x = x;
	}

	public Position getDimensions() {
		return dimensions;
	}
	
	public int getWidth() {
		return dimensions.x;
	}
	
	public void setWidth(int x) {
		dimensions.x = x;
	}
	
	public int getHeight() {
		return dimensions.y;
	}
	
	public void setHeight(int y) {
		dimensions.y = y;
	}

	public boolean isUccwInternalType(){
		return type == HOTSPOT_TYPE_UCCW_INTERNAL;
	}
	
	public boolean isNullType(){
		return type == HOTSPOT_TYPE_NULL;
	}
	
	public int getType() { return type; }
	
	/**
	 * Clearing before storing the new kind means package, class, label and intent from the old
	 * kind never survive a type change.
	 */
	public void setType(int type) {
		reset();
		this.type = type;
	}
	
	/**
	 * Leaves position, dimensions, shape, id and the editable flag untouched.
	 */
	private void reset() {
		setClassName("");
		setPkgName("");
		setLabel("");
		setInternalHotspotType(-1);
		intent = null;
	}

	public void setDimensions(Position p) {
		this.dimensions = p;
	}
	
	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
	
	public String getLabel(){
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * Also replaces the label, so setting an intent always renames the hotspot.
	 */
	public void setIntent(Intent intent, String name) {
		this.intent = intent;
		setLabel(name);
	}
	
	public Intent getIntent() {
		return intent;
	}

	/**
	 * @return the context
	 */
	public final Context getContext() {
		return context;
	}

	public int getInternalHotspotType() {
		return internalHotspotType;
	}

	public void setInternalHotspotType(int phoneDialer) {
		this.internalHotspotType = phoneDialer;
	}

	public boolean isHotspotEnabled() {
		return type != Hotspot.HOTSPOT_TYPE_NULL;
	}

	/**
	 * The id goes to each HotspotInfo constructor as its shortcutResolverPosition; an app type
	 * gives AppHotspotInfo, a shortcut gives ShortcutHotspotInfo, and a disabled hotspot or an
	 * unknown internal kind gives a plain BaseHotspotInfo.
	 */
	public HotspotInfo getHotspotIntentInfo(int id, boolean showText) {
		
		HotspotInfo hotspotInfo = null;
		if (getType() == Hotspot.HOTSPOT_TYPE_APP) {
        	hotspotInfo = new AppHotspotInfo(context, this, id);
		} else if (isUccwInternalType()) {
        	switch (getInternalHotspotType()){
        	case Hotspot.HOTSPOT_UCCW_INTERNAL_LAUNCH_ALARM:
        		hotspotInfo = new LaunchAlarmHotspotInfo(context, this, id);
        		break;
        	case Hotspot.HOTSPOT_UCCW_INTERNAL_UPDATE_WEATHER:
        		hotspotInfo = new UpdateWeatherHotspotInfo(context, this, id);
        		break;
        	case Hotspot.HOTSPOT_UCCW_INTERNAL_TOGGLE_HOTSPOTS:
        		hotspotInfo = new ToggleHotspotsInfo(context, this, id);
        		break;
        	case Hotspot.HOTSPOT_UCCW_INTERNAL_PHONE_DIALER:
        		hotspotInfo = new PhoneDialerHotspotInfo(context, this, id);
        		break;
        	case Hotspot.HOTSPOT_UCCW_INTERNAL_ADD_CALENDAR_EVENT:
        		hotspotInfo = new AddNewCalendarEventHotpsot(context, this, id);
        		break;		
        	default:
        		hotspotInfo = new BaseHotspotInfo(context, this, id);
        	}
		} else if (getType() == Hotspot.HOTSPOT_TYPE_SHORTCUT) {
			hotspotInfo = new ShortcutHotspotInfo(context, this, id);
		} else {
			hotspotInfo = new BaseHotspotInfo(context, this, id);
		}
		
		return hotspotInfo;
	}
	
    
    @Override
    public String toString() {
    	// Passes 0 as the resolver position; the result is the chosen HotspotInfo's text.
    	return getHotspotIntentInfo(0, false).toString();
    }

	/**
	 * Writes names and values only; the caller must open and close the enclosing JSON object. The
	 * label is stored under "mLabel".
	 */
	@Override
	public void writeJson(JsonWriter writer) throws IOException {

		writer.name("type").value(type);
		writer.name("position"); position.writeJson(writer);
		writer.name("dimensions"); dimensions.writeJson(writer);
		writer.name("pkgName").value(pkgName);
		writer.name("className").value(className);
		writer.name("mLabel").value(label);
		writer.name("internalHotspotType").value(internalHotspotType);
		writer.name("isHotspotEditable").value(hotspotEditable);
		writer.name("hotspot_shape").value(shape);
		if(intent != null)
			writer.name("mIntent").value(intent.toUri(Intent.URI_INTENT_SCHEME));
		
	}

	/**
	 * Consumes name/value pairs until the current object ends; beginObject and endObject are left
	 * to the caller.
	 */
	@Override
	public void readJson(JsonReader reader) throws IOException {
        while (reader.hasNext()) {
            String name = reader.nextName();
            readJson(reader, name);
        }		
	}

	/**
	 * position and dimensions are read into the existing objects, which the constructor supplies.
	 * A JSON null for a string field fails its test and falls to skipValue, keeping the old value;
	 * unknown names are skipped too, and an unparsable intent URI leaves intent null.
	 */
	@Override
	public void readJson(JsonReader reader, String name) throws IOException {
		if(name.equals("type")){
			type = reader.nextInt();
		} else if(name.equals("position")){
			position.readJson(reader);
		} else if(name.equals("dimensions")){
			dimensions.readJson(reader);
		} else if(name.equals("pkgName") && reader.peek() != JsonToken.NULL){
			pkgName = getCleanIntent(reader);
		} else if(name.equals("className") && reader.peek() != JsonToken.NULL){
			className = getCleanIntent(reader);
		} else if(name.equals("mLabel") && reader.peek() != JsonToken.NULL){
			setLabel(getCleanIntent(reader));
		} else if(name.equals("internalHotspotType")){
			internalHotspotType = reader.nextInt();
		} else if(name.equals("isHotspotEditable")){
			hotspotEditable = reader.nextBoolean();
		} else if(name.equals("hotspot_shape")){
			shape = reader.nextInt();
		} else if(name.equals("mIntent") && reader.peek() != JsonToken.NULL){
			try {
				intent = Intent.parseUri(getCleanIntent(reader), Intent.URI_INTENT_SCHEME);
			} catch (URISyntaxException e) {
				intent = null;
			}
		} else {
			reader.skipValue();
		} 
	}

	/**
	 * Applied to every string field read back. For example
	 * "#Intent;action=android.intent.action.CALL_PRIVILEGED;end" becomes
	 * "#Intent;action=android.intent.action.CALL;end"; strings without it pass through unchanged.
	 */
	public String getCleanIntent(JsonReader reader) throws IOException {
		String nextString = reader.nextString();
		
		if(nextString.contains("android.intent.action.CALL_PRIVILEGED")){
	  		nextString = StringUtils.replace(nextString, "android.intent.action.CALL_PRIVILEGED", "android.intent.action.CALL");
	  	}		
		return nextString;
	}

	public boolean isPhoneDialerHotspot() {
		return type == Hotspot.HOTSPOT_TYPE_UCCW_INTERNAL && 
				internalHotspotType  == Hotspot.HOTSPOT_UCCW_INTERNAL_PHONE_DIALER;
	}
	
	/**
	 * Copies from this hotspot into toHotspot, and only when this one is editable. setType runs
	 * first because it clears the target fields; position, dimensions, shape and id are not
	 * copied.
	 */
	public void copyHotspot(Hotspot toHotspot) {
		if (!hotspotEditable) return;
		toHotspot.setType(type);
		toHotspot.setPkgName(pkgName);
		toHotspot.setClassName(className);
		toHotspot.setInternalHotspotType(internalHotspotType);
		toHotspot.setIntent(intent, label);
		toHotspot.setLabel(label);
	}

	/**
	 * A disabled hotspot adds nothing; otherwise one entry is added whose summary is this
	 * hotspot's toString text.
	 */
	public void getExternalSkinProperties(ArrayList<ExternalSkinPropertiesEntry> list) {
		if (type != HOTSPOT_TYPE_NULL) {
			list.add(new ExternalSkinPropertiesEntry(
					buildTitle(), 
					context.getString(R.string.preference_screen_hotspot), 0, this.toString(), new HotspotSkinPropertyListener(this)));
		}
	}

	/**
	 * Appends the one-based number, so hotspotId 0 gives the hotspot title followed by 1.
	 */
	private String buildTitle() {
		return context.getString(R.string.preference_screen_hotspot) + (hotspotId + 1);
	}
	
	
	public void getExternalSkinEditableProperties(ArrayList<ExternalSkinEditablePropertiesEntry> list) {
		if (type != HOTSPOT_TYPE_NULL) {
			list.add(new ExternalSkinEditablePropertiesEntry(
					buildTitle(), 
					context.getString(R.string.preference_screen_hotspot), hotspotEditable, new HotspotEditableListener(this)));
		}
	}
	
	public boolean isHotspotEditable() {
		return hotspotEditable;
	}

	public void setHotspotEditable(boolean hotspotEditable) {
		this.hotspotEditable = hotspotEditable;
	}

	public int getHotspotId() {
		return hotspotId;
	}

	public void setHotspotId(int hotspotId) {
		this.hotspotId = hotspotId;
	}

	public int getShape() {
		return shape;
	}

	public void setShape(int shape) {
		this.shape = shape;
	}
	
	public CharSequence getShapeName(){
		return shape == SHAPE_OVAL ? context.getString(R.string.edit_hotspot_shape_oval) : context.getString(R.string.edit_hotspot_shape_rect);
	}

	public static void setHotspotEditableValue(Hotspot hotspot, boolean hotspotEditableValue) {
		hotspot.hotspotEditable = hotspotEditableValue;
	}

	public static OldWidgetInfo getOldWidgetInfo(Hotspot hotspot) {
		return hotspot.oldWidgetInfo;
	}

	/**
	 * Implemented by the HotspotInfo classes built in getHotspotIntentInfo; ToggleHotspotsInfo
	 * reports intent type 1.
	 */
	public interface HotspotInfo {

		public Intent getIntent();
		
	    public int getIntentType();
	    
	}

}
