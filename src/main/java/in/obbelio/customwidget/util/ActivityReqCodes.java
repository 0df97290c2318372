package in.obbelio.customwidget.util;

/**
 * Request codes must stay distinct, because results are told apart by these values alone. The next
 * free value is 13.
 */
public interface ActivityReqCodes {


	public static final int PICK_IMAGE = 0;
	public static final int PICK_IMAGE_KITKAT = 1;
	
	/**
	 * Request code for starting activity for selecting hour hand image.
	 */
	public static final int REQ_CODE_PICK_HOUR_HAND_IMAGE = 2;
	
	/**
	 * Request code for starting activity for selecting minute hand image.
	 */
	public static final int REQ_CODE_PICK_MINUTE_HAND_IMAGE = 3;
	
	/**
	 * Request code for starting activity for selecting background image for clock.
	 */
	public static final int REQ_CODE_PICK_BACKGROUND_IMAGE = 4;
	public static final int PICK_SHORTCUT = 5;
	public static final int PICK_SHORTCUT_DETAIL = 6;
	public static final int PICK_APP = 7;
	public static final int TEXT_MAPPING = 8;
	public static final int FILE_EXPLORER = 9;
	public static final int PICK_FOLDER = 10;
	public static final int OPEN_UZIP = 11;
	public static final int PICK_UZIP = 12;

}
