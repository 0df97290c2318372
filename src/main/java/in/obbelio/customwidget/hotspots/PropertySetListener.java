package in.obbelio.customwidget.hotspots;

/**
 * Carries no value, so the receiver must read the new state from the object itself.
 */
public interface PropertySetListener {
	
	/**
	 * this is called when a property of an object is set
	 */
	public void propertySet();

}
