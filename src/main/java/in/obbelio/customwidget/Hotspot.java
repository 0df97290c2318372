/*
 * Describes one rectangular region of a widget skin: what it does (open an app, run one of three
 * built-in actions, or nothing), a position and a size held as two mutable Position objects, and
 * the target package, class and label. toString turns that state into display text through the
 * stored Context, so the Context must be set first. writeJson and readJson use the same key names,
 * so a hotspot written out can be read back into a freshly constructed one, whose Position objects
 * take the nested values.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.graphics.Paint;

import in.obbelio.customwidget.object.ReadWriteJson;
import in.obbelio.customwidget.position.Position;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonToken;
import in.obbelio.utility.JsonWriter;

import java.io.IOException;

public class Hotspot implements ReadWriteJson{
	public static final int HOTSPOT_TYPE_APP=0;
	public static final int HOTSPOT_TYPE_UCCW_INTERNAL=1;
	public static final int HOTSPOT_TYPE_NULL=2;
	private Context context;

	private int type;
	private Position position;
	private Position dimensions;
	private String pkgName;
	private String className;
	private String label;

	/**
	 * Strings are initialised to empty because a null label crashes toString()
	 */
	Hotspot(Paint paint,Context context) {
		setContext(context);
		// Type 2 is HOTSPOT_TYPE_NULL, so a new hotspot shows the no-hotspot text until a type is
		// set.
		setType(2);
		// Starts at x 0, y -80 with a size of 200 by 80; readJson later fills these objects in
		// place, so they must exist before any read.
		setPosition(new Position(0, -80));
		setDimensions(new Position(200, 80));
	
		setPkgName(new String());
		setClassName(new String());
		setLabel(new String());
		internalHotspotType=HOTSPOT_UCCW_INTERNAL_UPDATE_WEATHER;
	}
	
	/**
	 * Resets only the target strings; type, geometry and the internal action keep their values.
	 */
	public void clear() {
		setPkgName("");
		setClassName("");
		setLabel("");
	}
	public String toString()
	{
		// An app hotspot with an empty label falls back to the no-hotspot text; the same rule
		// covers an internal hotspot whose action code is not one of the three known ones.
		switch (getType()) {
		case HOTSPOT_TYPE_APP:
			return getLabel().length()==0 ? getContext().getString(R.string.no_hotspot_assigned_) : getLabel();
		case HOTSPOT_TYPE_UCCW_INTERNAL:
			switch (internalHotspotType) {
			case HOTSPOT_UCCW_INTERNAL_LAUNCH_ALARM:
				return getContext().getString(R.string.launch_alarm);
			case HOTSPOT_UCCW_INTERNAL_UPDATE_WEATHER:
				return getContext().getString(R.string.update_weather);
			case HOTSPOT_UCCW_INTERNAL_OPEN_EDITOR:
				return getContext().getString(R.string.open_uccw_editor);
			default:
				return getLabel().length()==0 ? getContext().getString(R.string.no_hotspot_assigned_) : getLabel();
			}
		// HOTSPOT_TYPE_NULL and any unknown type end up here.
		default:
			return getContext().getString(R.string.no_hotspot_assigned_);
		}

	}
	public void setPosition(Position position) {
		this.position = position;
	}

	public Position getPosition() {
		return position;
	}
	/**
	 * Changes the Position object in place, so anyone holding the reference from getPosition sees
	 * the new value too.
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

	public void setWidth(int width) {
		dimensions.x = width;
	}

	public int getHeight() {
		return dimensions.y;
	}

	public void setHeight(int height) {
		dimensions.y = height;
	}

	public static final int COLOR0 = 0xFF0000;
	public static final int COLOR1 = 0x00FF00;
	public static final int COLOR2 = 0x0000FF;
	public static final int COLOR3 = 0xFFFF00;
	public static final int COLOR4 = 0xFF00FF;
	public static final int COLOR5 = 0x00FFFF;
	public static final int COLOR6 = 0x99CC00;
	public static final int COLOR7 = 0x008000;
	public static final int COLOR8 = 0xFFCC99;
	public static final int COLOR9 = 0x808000;
	public static final int COLOR10 = 0x800080;
	public static final int COLOR11 = 0x660066;
	public static final int COLOR12 = 0xFF8080;
	public static final int COLOR13 = 0x0066CC;
	public static final int COLOR14 = 0xFF6600;

	/**
	 * Maps ids 0 to 14 to COLOR0 through COLOR14 in order; any other id, negative ones included,
	 * gets COLOR0, so id 15 shows the same colour as id 0.
	 */
	public static int getHotspotColor(int hotspotID) {
		int color = 0;
		switch (hotspotID) {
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
	public static final int HOTSPOT_DIMENSION_MAX = 800,	HOTSPOT_DIMENSION_MIN = 0;

	public static final int	HOTSPOT_INITIAL_X_POSITION=0;

	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	public void setDimensions(Position dimensions) {
		this.dimensions = dimensions;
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
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	Context getContext() {
		return context;
	}
	void setContext(Context context) {
		this.context = context;
	}
	
	private int internalHotspotType;
	public static final int HOTSPOT_UCCW_INTERNAL_LAUNCH_ALARM=0;
	public static final int HOTSPOT_UCCW_INTERNAL_UPDATE_WEATHER=1;
	public static final int HOTSPOT_UCCW_INTERNAL_OPEN_EDITOR=2;
	public int getInternalHotspotType() {
		return internalHotspotType;
	}

	public void setInternalHotspotType(int internalHotspotType) {
		this.internalHotspotType = internalHotspotType;
	}

	@Override
	public void writeJson(JsonWriter writer) throws IOException {
			writer.name("type").value(type);
			writer.name("position");
			position.writeJson(writer);
			writer.name("dimensions");
			dimensions.writeJson(writer);
			
			writer.name("pkgName").value(pkgName);
			writer.name("className").value(className);
			writer.name("label").value(label);
			writer.name("internalHotspotType").value(internalHotspotType);
		
	}

	@Override
	public void readJson(JsonReader reader) throws IOException {
		// Consumes every remaining name in the current object; the caller must have entered the
		// object and closes it afterwards.
		while (reader.hasNext()) {
			String name = reader.nextName();
			readJson(reader, name);
		}

	}

	@Override
	public void readJson(JsonReader reader, String name) throws IOException {

			if (name.equals("type")) {
				type = reader.nextInt();
			} else if (name.equals("position")) {
				// Reads into the existing Position rather than creating a new one.
				position.readJson(reader);
			} else if (name.equals("dimensions")) {
				dimensions.readJson(reader);
			}else if (name.equals("pkgName") && reader.peek()!=JsonToken.NULL) {
				pkgName = reader.nextString();
			}else if (name.equals("className")&& reader.peek()!=JsonToken.NULL) {
				className = reader.nextString();
			}
			else if (name.equals("label")&& reader.peek()!=JsonToken.NULL) {
				label = reader.nextString();
			}	
			else if (name.equals("internalHotspotType")) {
				internalHotspotType = reader.nextInt();
			}
			else
				reader.skipValue();

	}

}
