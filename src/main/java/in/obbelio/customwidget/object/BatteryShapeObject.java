/*
 * Abstract base class for battery shapes, holding base width and height, a style string, four
 * threshold colours and a per-colour flag for external-skin editing. Subclasses do the drawing and
 * call getProgressColor to turn a level into a colour; each subclass maps its style string to and
 * from int IDs. This class handles JSON persistence, the external-skin property entries and the
 * copying of editable colours between objects. The static size limits are recomputed in
 * initializeMaxValues, which runs from the constructor and again from maxDimensionsChanged.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

import in.obbelio.customwidget.new_fragments.BatteryShapeCommand;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonToken;
import in.obbelio.utility.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BatteryColor30ChangeListener;
import unnamed.BatteryColor15ChangeListener;
import unnamed.BatteryColor5ChangeListener;
import unnamed.BatteryColor0ChangeListener;
import unnamed.BatteryColor30EditableListener;
import unnamed.BatteryColor15EditableListener;
import unnamed.BatteryColor5EditableListener;
import unnamed.BatteryColor0EditableListener;

public abstract class BatteryShapeObject extends UObject{	
	
	/**
	 * Drawing bounds used by subclasses, measured from getPosition().
	 */
	protected int baseWidth;				
	protected int baseHeight;
	/**
	 * The limits are static, so they are shared by all instances, and the last call to
	 * initializeMaxValues sets them.
	 */
	public static int BASE_WIDTH_MAX;
	public static int BASE_HEIGHT_MAX;
	public static final int BASE_WIDTH_MIN = 0;	
	
	/**
	 * Stored as 24-bit RGB with no alpha byte; subclasses apply alpha with setAlpha after
	 * setColor.
	 */
	public static final int DEFAULT_COLOR_30 = 0x4DB849;
	public static final int DEFAULT_COLOR_15 = 0xFBD10B;
	public static final int DEFAULT_COLOR_5 = 0xEA7A03;
	public static final int DEFAULT_COLOR_0 = 0xCE0A0A;
	
	/**
	 * color30 is used for levels above 30, color15 for 16 to 30, color5 for 6 to 15, and color0
	 * for 5 and below.
	 */
	public int color30;
	public int color15;
	public int color5;
	public int color0;
					
	protected String style;
	
	/**
	 * When a flag is true, that colour is offered as an external-skin property and copied in
	 * transferApkSkinVariables; all four flags are written to JSON.
	 */
	private boolean color30Editable;
	private boolean color15Editable;
	private boolean color5Editable;
	private boolean color0Editable;
	
	private boolean defaultsSet;
	
	public BatteryShapeObject(int id, TextPaint p, Context context,			
			SkinEntry currentObjects, OldWidgetInfo ci) {
		super(id, p, context, currentObjects, ci);
		initializeMaxValues();
		color30 = DEFAULT_COLOR_30;
		color15 = DEFAULT_COLOR_15;
		color5 = DEFAULT_COLOR_5;
		color0 = DEFAULT_COLOR_0;
		defaultsSet = true;
	}

	@Override
	public void draw(Canvas canvas) {
		//Nothing to draw for the base class since it does not know the shape.
		
	}
	
	/**
	 * Each upper bound is inclusive: 5 gives color0, 6 and 15 give color5, 30 gives color15, and
	 * 31 gives color30.
	 */
	protected int getProgressColor(int batteryLevel) {
		int color;
		if (batteryLevel <= 5)
			color = getColor0();
		else if (batteryLevel <= 15)
			color = getColor5();
		else if (batteryLevel <= 30)
			color = getColor15();
		else if (batteryLevel > 30)
			color = getColor30();
		else
			color = DEFAULT_COLOR_30;
		return color;
	}
	
	public int getBaseWidth() {
		return baseWidth;
	}

	public void setBaseWidth(int baseWidth) {
		this.baseWidth = baseWidth;
	}

	public int getBaseHeight() {
		return baseHeight;
	}

	public void setBaseHeight(int baseHeight) {
		this.baseHeight = baseHeight;
	}
	
	public int getColor30() {
		return color30;
	}

	public void setColor30(int color30) {
		this.color30 = color30;
	}

	public int getColor15() {
		return color15;
	}

	public void setColor15(int color15) {
		this.color15 = color15;
	}

	public int getColor5() {
		return color5;
	}

	public void setColor5(int color5) {
		this.color5 = color5;
	}

	public int getColor0() {
		return color0;
	}

	public void setColor0(int color0) {
		this.color0 = color0;
	}
	

	public abstract void setStyle(String typeString);
	public abstract String getStyle();	

	public abstract int getStyleAsID();
	public abstract void setStyle(int typeID);
	
	/**
	 * Subclasses override this when their base size is not used.
	 */
	public boolean isBaseWidthAndHeightRequired(){
		return true;
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos(
			ObjectControlsFragment objectSelectFragment) {
		// Shape commands are appended after the inherited ones.
		final List<CommandInfoWithHint> list = super.getCommandInfos(objectSelectFragment);
		list.addAll(new BatteryShapeCommand(this, objectSelectFragment).getCommandInfos());
		return list;
	}
	
	@Override
	public void writeJson(JsonWriter jsonWriter) throws IOException {
		super.writeJson(jsonWriter);
		jsonWriter.name("style").value(style);		
		jsonWriter.name("baseWidth").value(baseWidth);
		jsonWriter.name("baseHeight").value(baseHeight);	
		jsonWriter.name("batteryLevelMoreThan30Color").value(color30);
		jsonWriter.name("batteryLevelBetween30And15Color").value(color15);
		jsonWriter.name("batteryLevelBetween15And5Color").value(color5);
		jsonWriter.name("batteryLevelLessThan5Color").value(color0);
		jsonWriter.name("isColor30EditableInExternalApk").value(color30Editable);		
		jsonWriter.name("isColor15EditableInExternalApk").value(color15Editable);
		jsonWriter.name("isColor5EditableInExternalApk").value(color5Editable);		
		jsonWriter.name("isColor0EditableInExternalApk").value(color0Editable);
	}

	@Override
	public void readJson(JsonReader jsonReader, String nextName)
			throws IOException {

		// A JSON null style is not consumed here; it falls through to the superclass reader
		// instead of being read as a string.
		if (nextName.equals("style") && jsonReader.peek() != JsonToken.NULL){
			style = jsonReader.nextString();
			return;
		}	
		if (nextName.equals("baseWidth")){
			baseWidth = jsonReader.nextInt();
			return;
		}
		if (nextName.equals("baseHeight")){
			baseHeight = jsonReader.nextInt();
			return;
		}
		if (nextName.equals("batteryLevelMoreThan30Color")){
			color30 = jsonReader.nextInt();
			return;
		}
		if (nextName.equals("batteryLevelBetween30And15Color")){
			color15 = jsonReader.nextInt();
			return;
		}
		if (nextName.equals("batteryLevelBetween15And5Color")){
			color5 = jsonReader.nextInt();
			return;
		}
		if (nextName.equals("batteryLevelLessThan5Color")){
			color0 = jsonReader.nextInt();
			return;
		}
		if (nextName.equals("isColor30EditableInExternalApk")){
			color30Editable = jsonReader.nextBoolean();
			return;
		}
		if (nextName.equals("isColor15EditableInExternalApk")){
			color15Editable = jsonReader.nextBoolean();
			return;
		}
		if (nextName.equals("isColor5EditableInExternalApk")){
			color5Editable = jsonReader.nextBoolean();
			return;
		}
		if (nextName.equals("isColor0EditableInExternalApk")){
			color0Editable = jsonReader.nextBoolean();
			return;
		}			
		// Names not matched above go to the superclass so their values are still consumed.
		super.readJson(jsonReader, nextName);
	}
	

	
	@Override
	public void getExternalSkinProperties(
			ArrayList<ExternalSkinPropertiesEntry> entries) {
		super.getExternalSkinProperties(entries);
		if (color30Editable){
			entries.add(new ExternalSkinPropertiesEntry(getObjectName(),
					getContext().getString(2131231405), 1,
					String.valueOf(color30),
					new BatteryColor30ChangeListener(this)));	
		}
		if (color15Editable){
			entries.add(new ExternalSkinPropertiesEntry(getObjectName(),
					getContext().getString(2131231406), 1,
					String.valueOf(color15),
					new BatteryColor15ChangeListener(this)));
		}
		if (color5Editable){
			entries.add(new ExternalSkinPropertiesEntry(getObjectName(),
					getContext().getString(2131231407), 1,
					String.valueOf(color5),
					new BatteryColor5ChangeListener(this)));
		}
		if (color0Editable){
			entries.add(new ExternalSkinPropertiesEntry(getObjectName(),
					getContext().getString(2131231408), 1,
					String.valueOf(color0),
					new BatteryColor0ChangeListener(this)));
		}
	}
	
	/**
	 * The static setters take the target object as a parameter.
	 */
	public static void setColor30Editable(BatteryShapeObject object, boolean isColor30Editable){		
		object.color30Editable = isColor30Editable;		
	}
	
	public static void setColor15Editable(BatteryShapeObject object, boolean isColor15Editable){		
		object.color15Editable = isColor15Editable;		
	}
	
	public static void setColor5Editable(BatteryShapeObject object, boolean isColor5Editable){
		object.color5Editable = isColor5Editable;		
	}
	
	public static void setColor0Editable(BatteryShapeObject object, boolean isColor0Editable){
		object.color0Editable = isColor0Editable;		
	}
	
	@Override
	public void getExternalSkinEditableProperties(
			ArrayList<ExternalSkinEditablePropertiesEntry> entries) {
		super.getExternalSkinEditableProperties(entries);
		entries.add(new ExternalSkinEditablePropertiesEntry(getObjectName(),
				getContext().getString(2131231405), color30Editable,
				new BatteryColor30EditableListener(this)));
		entries.add(new ExternalSkinEditablePropertiesEntry(getObjectName(),
				getContext().getString(2131231406), color15Editable,
				new BatteryColor15EditableListener(this)));
		entries.add(new ExternalSkinEditablePropertiesEntry(getObjectName(),
				getContext().getString(2131231407), color5Editable,
				new BatteryColor5EditableListener(this)));
		entries.add(new ExternalSkinEditablePropertiesEntry(getObjectName(),
				getContext().getString(2131231408), color0Editable,
				new BatteryColor0EditableListener(this)));
	}
	
	@Override
	public void transferApkSkinVariables(Objectable transferredObject) {
		super.transferApkSkinVariables(transferredObject);
		if (color30Editable){
			((BatteryShapeObject)transferredObject).setColor30(color30);
		}
		if (color15Editable){
			((BatteryShapeObject)transferredObject).setColor15(color15);
		}
		if (color5Editable){
			((BatteryShapeObject)transferredObject).setColor5(color5);
		}
		if (color0Editable){
			((BatteryShapeObject)transferredObject).setColor0(color0);
		}
	}
	
	//Help
	@Override
	public Help getHelp() {
		return new Help(this.toString(), getResourceString(2131231314) + super.getHelp().getMessage());
	}
	
	// Menu
	
	@Override
	public int getTabCounter() {
		return super.getTabCounter() + 1;
	}
	
	@Override
	public void maxDimensionsChanged(int maxWidth, int maxHeight) {
		super.maxDimensionsChanged(maxWidth, maxHeight);	
		initializeMaxValues();
	}	
	
	@Override
	public void initializeMaxValues() {
		super.initializeMaxValues();
		// Width may be three times the maximum width; for example, maxWidth 300 gives
		// BASE_WIDTH_MAX 900, while height is capped at maxHeight.
		BASE_WIDTH_MAX = maxWidth * 3;
		BASE_HEIGHT_MAX = maxHeight;		
	}
}
