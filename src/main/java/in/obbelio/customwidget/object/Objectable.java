/*
 * Declares the contract of a widget object: size and position through the extended interfaces, and
 * drawing with or without the enabled check or a bounding box. It also covers colour, alpha, angle
 * and size, drawing order, identity, command lists for the controls fragment, update checks
 * against a remote version, and copying skin variables between objects. Extending Comparable lets
 * lists of these objects be sorted.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;

import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;

import java.util.List;

public interface Objectable extends Dimentionable, Positionable, Comparable<Objectable> {
	
	public void draw(Canvas canvas);

	public void drawIfEnabled(Canvas canvas);
	
	public void drawBoundingRectangle(Canvas canvas);
	
	public int getMaxWidth();

	public int getMaxHeight();

	public void setColor(int i);
	
	public int getColor();

	public String getObjectName();

	public void setAlpha(int a);

	public int getAlpha();

	public void setAngle(float a);

	public float getAngle();

	public int getTabCounter();
	
	public boolean isEnabledToDraw();
	
	public void setEnabledToDraw(boolean enable);
	
	public int getObjectID();	
	
	public int getSize();
	
	public void setSize(int width);		
	
	public void setDrawingOrder(int sort);

	public int getDrawingOrder();

	public void initializeMaxValues();

	public void maxDimensionsChanged(int oldMaxWidth, int oldMaxHeight);
	
	public boolean isUpdateRequired(int remoteApkVersion);

	public List<CommandInfoWithHint> getCommandInfos(ObjectControlsFragment commandsProvider);
	
	public boolean isRequireDrawOnCache();
	
	public void transferApkSkinVariables(Objectable transferedObject);
}
