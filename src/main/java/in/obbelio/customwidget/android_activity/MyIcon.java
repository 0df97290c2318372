package in.obbelio.customwidget.android_activity;

/**
 * Holds the maximum icon width and height, both 120.
 */
public class MyIcon {

	public final static int MAX_WIDTH = 120;
	public final static int MAX_HEIGHT = 120;
}
