/*
 * Declares position access, either as a whole Position or one axis at a time, plus getters for the
 * left, right, top and bottom edges.
 */
package in.obbelio.customwidget.object;

import in.obbelio.customwidget.position.Position;

public interface Positionable {
	
	public Position getPosition();
	
	public void setPosition(Position position);

	public int getPositionX();
	
	public void setPositionX(int positionX);

	public int getPositionY();

	public void setPositionY(int positionY);

	public int getLeft();
	
	public int getRight();
	
	public int getTop();
	
	public int getBottom();
	
}
