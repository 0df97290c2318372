/*
 * Wraps one of eight anchor positions around a rectangle and renders it as text. getAnchor and
 * toString return the same string. toString gives each constant its own switch case, and each case
 * passes that same constant to anchorToString. The result is therefore always the constant's own
 * name. The default branch would map any other value to RIGHT_MIDDLE.
 */
package in.obbelio.customwidget.position;

public class BoundingRectangleAnchors {

    public enum Anchors {

	/*
	 * starting at top left, going clockwise
	 */

	TOP_LEFT_CORNER, TOP_MIDDLE, TOP_RIGHT_CORNER, RIGHT_MIDDLE, BOTTOM_RIGHT_CORNER, BOTTOM_MIDDLE, BOTTOM_LEFT_CORNER, LEFT_MIDDLE;

    }

    private Anchors anchor;

    public String getAnchor() {
	return toString();
    }

    public BoundingRectangleAnchors(Anchors anchor) {
	this.anchor = anchor;
    }

    @Override
    public String toString() {
	String anchorCode = null;
	switch (anchor) {
	case BOTTOM_LEFT_CORNER:
	    anchorCode = anchorToString(Anchors.BOTTOM_LEFT_CORNER);
	    break;
	case BOTTOM_MIDDLE:
	    anchorCode = anchorToString(Anchors.BOTTOM_MIDDLE);
	    break;
	case BOTTOM_RIGHT_CORNER:
	    anchorCode = anchorToString(Anchors.BOTTOM_RIGHT_CORNER);
	    break;
	case RIGHT_MIDDLE:
	    anchorCode = anchorToString(Anchors.RIGHT_MIDDLE);
	    break;
	case LEFT_MIDDLE:
	    anchorCode = anchorToString(Anchors.LEFT_MIDDLE);
	    break;
	case TOP_LEFT_CORNER:
	    anchorCode = anchorToString(Anchors.TOP_LEFT_CORNER);
	    break;
	case TOP_MIDDLE:
	    anchorCode = anchorToString(Anchors.TOP_MIDDLE);
	    break;
	case TOP_RIGHT_CORNER:
	    anchorCode = anchorToString(Anchors.TOP_RIGHT_CORNER);
	    break;
	default:
	    anchorCode = anchorToString(Anchors.RIGHT_MIDDLE);
	    break;
	}

	return anchorCode;

    }

    /**
     * Concatenating with an empty string calls the enum's toString. Anchors does not override it,
     * so the result is the constant's declared name, for example TOP_MIDDLE becomes "TOP_MIDDLE".
     */
    private static String anchorToString(Anchors anchor) {
	return anchor + "";
    }

}
