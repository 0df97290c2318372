/*
 * Draws the battery level as an arc or a pie wedge inside the base rectangle, with a sweep angle
 * proportional to the level. The four styles combine stroke or fill with either the flat level
 * colour from getProgressColor or a sweep gradient through the four threshold colours held by
 * BatteryShapeObject. Paint style, stroke width and shader are set again on every draw because the
 * paint is shared. The stroke width is added to the inherited JSON properties.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;

import in.obbelio.customwidget.new_fragments.BatteryCircleObjectCommand;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.MyColor;
import in.obbelio.utility.Utility;

import java.io.IOException;
import java.util.List;

public class BatteryCircleObject extends BatteryShapeObject{

	
    public static final int ID_HOLLOW = 0;
    public static final String HOLLOW = "hollow";
    
    public static final int ID_SOLID = 1;    
    public static final String SOLID = "solid";
    
    public static final int ID_HOLLOW_GRADIENT = 2;    
    public static final String HOLLOW_GRADIENT = "hollow_gradient";
    
    public static final int ID_SOLID_GRADIENT = 3;
    public static final String SOLID_GRADIENT = "solid_gradient";
    
	/**
	 * Stroke width used in hollow styles; fill styles set the stroke width to 0.
	 */
	private int circleStrokeWidth;			

	
	/**
	 * Defaults to a 200x200 hollow circle with a 30-pixel stroke.
	 */
	public BatteryCircleObject(final int id, final TextPaint p,
			final Context context,
			final SkinEntry currentObjects, final OldWidgetInfo ci) {
		super(id, p, context, currentObjects, ci);
		setBaseWidth(200);
		setBaseHeight(200);
		setStyle(HOLLOW);              
		circleStrokeWidth = 30;	
	}


	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// drawArc measures 0 degrees from the 3 o'clock direction, so subtracting 90 makes the arc
		// start at 12 o'clock when the user angle is zero.
		canvas.rotate(getAngle() - 90, getPosition().x + (getBaseWidth() / 2), getPosition().y + (getBaseHeight() / 2));

		final RectF arcRect = new RectF(getPosition().x,
				getPosition().y, getPosition().x + getBaseWidth(),
				getPosition().y + getBaseHeight());
		
		int batteryLevel = Utility.getBatteryLevel(getContext());
		getPaint().setColor(getProgressColor(batteryLevel));
		// Clears any gradient left by a previous draw, so the flat styles show the level colour.
		getPaint().setShader(null);

		getPaint().setAlpha(getAlpha());

		// The float division keeps the fraction: 47% gives 360 * 47 / 100f = 169.2, truncated to
		// 169 degrees.
		final int angle = (int)(360 * batteryLevel / 100f);
		
		// If the style matches none of the four names, nothing is drawn between save and restore.
		if (getStyle().equals(HOLLOW)){
			initializeStrokePaint();					
			canvas.drawArc(arcRect, 0, angle, false,
					getPaint());			
		}
		else if (getStyle().equals(SOLID)){
			initializeFillPaint();					
			// Passing true for useCenter closes the arc through the centre, producing a filled
			// wedge.
			canvas.drawArc(arcRect, 0, angle, true,
					getPaint());
		}
		else if (getStyle().equals(HOLLOW_GRADIENT)){
			// The shader is set before drawing; it takes the place of the paint colour, while the
			// paint alpha still applies.
			initializeGradientShader();
			initializeStrokePaint();					
			canvas.drawArc(arcRect, 0, angle, false,
					getPaint());
		}
		else if (getStyle().equals(SOLID_GRADIENT)){
			initializeGradientShader();
			initializeFillPaint();					
			canvas.drawArc(arcRect, 0, angle, true,
					getPaint());
		}
		canvas.restore();

	}

	private void initializeFillPaint() {
		getPaint().setStyle(Paint.Style.FILL);				
		getPaint().setStrokeWidth(0);
	}


	private void initializeStrokePaint() {
		getPaint().setStyle(Paint.Style.STROKE);
		getPaint().setStrokeWidth(getCircleStrokeWidth());
	}

	/**
	 * Sweeps from the low-battery color to the full-battery color around
	 * the circle's center.
	 */
	private void initializeGradientShader() {

		// Alpha is stripped from the colours because draw applies alpha separately. Stop 0.05
		// falls at 18 degrees, which is 5% of the circle and matches the 5% level threshold. Past
		// 0.50 the gradient stays at color30. Because the canvas is already rotated, the
		// gradient's zero angle lines up with the arc's start.
		final int[] colors = { MyColor.getColorWithoutAlpha(getColor0()),
				MyColor.getColorWithoutAlpha(getColor5()), 
				MyColor.getColorWithoutAlpha(getColor15()), 
				MyColor.getColorWithoutAlpha(getColor30()) };
		final float[] stops = { 0, 0.05f, 0.15f, 0.50f };

		final SweepGradient shader = new SweepGradient(getPosition().x
				+ (getBaseWidth() / 2), getPosition().y + (getBaseHeight() / 2),
				colors, 
				stops);

		getPaint().setShader(shader);
	}
	
	public int getCircleStrokeWidth() {
		return circleStrokeWidth;
	}

	public void setCircleStrokeWidth(final int circleStrokeWidth) {
		this.circleStrokeWidth = circleStrokeWidth;
	}

	@Override
	public String getStyle() {	
		return style;
	}

	@Override
	public void setStyle(final String style) {
		// The string is stored as given, with no fallback for null.
		this.style = style;		
	}

	@Override
	public int getStyleAsID() {
		int id;
		if (getStyle().equals(HOLLOW))
			id = ID_HOLLOW;
		else if (getStyle().equals(SOLID))
			id = ID_SOLID;
		else if (getStyle().equals(HOLLOW_GRADIENT))
			id = ID_HOLLOW_GRADIENT;
		else if (getStyle().equals(SOLID_GRADIENT))
			id = ID_SOLID_GRADIENT;
		else
			id = ID_HOLLOW_GRADIENT;		
		return id;
	}

	@Override
	public void setStyle(final int styleID) {
		switch (styleID) {
		case ID_HOLLOW:
			setStyle(HOLLOW);
			break;
		case ID_SOLID:
			setStyle(SOLID);
			break;
		case ID_HOLLOW_GRADIENT:
			setStyle(HOLLOW_GRADIENT);
			break;
		case ID_SOLID_GRADIENT:
			setStyle(SOLID_GRADIENT);
			break;
		default:
			setStyle(HOLLOW_GRADIENT);
			break;			
		}
	}
	
	@Override
	public boolean requiresSizeButton() {
		return false;
	}


	@Override
	public boolean requiresColorButton() {
		return false;
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos(final ObjectControlsFragment objectSelectFragment) {
		final List<CommandInfoWithHint> list = super.getCommandInfos(objectSelectFragment);
		list.addAll(new BatteryCircleObjectCommand(this, objectSelectFragment).getCommandInfos());
		return list;
	}
	@Override
	public void writeJson(JsonWriter jsonWriter) throws IOException {
		super.writeJson(jsonWriter);
		jsonWriter.name("circleStrokeWidth").value(circleStrokeWidth);				
	}
	
	@Override
	public void readJson(JsonReader jsonReader, String nextName)
			throws IOException {
		if (nextName.equals("circleStrokeWidth")){
			circleStrokeWidth = jsonReader.nextInt();
			return;
		}
		super.readJson(jsonReader, nextName);		
	}
	
	@Override
	public void correctResourceAddress(String externalSkinPath) {		
	}
	
	//Help
	@Override
	public Help getHelp() {
		return new Help(this.toString(), getResourceString(2131231315) + super.getHelp().getMessage());
	}
	
	// Menu
	
	@Override
	public int getTabCounter() {
		return super.getTabCounter() + 1;
	}
	
	@Override
	public String toString() {
		return this.getResourceString(2131231002);
	}
	
	/**
	 * True for both stroke styles, whether flat or gradient.
	 */
	public boolean isStyleHollow(){
		return style.equals(HOLLOW) || style.equals(HOLLOW_GRADIENT);
	}
}
