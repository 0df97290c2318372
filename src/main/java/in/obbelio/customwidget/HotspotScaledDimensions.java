/*
 * Maps a hotspot's rectangle from the widget's background coordinates to the home-screen widget.
 * calculate() scales x and width by the shown background width over the stored background width,
 * and y and height by the matching height ratio. It then adds the margins and clips the rectangle
 * to the shown background area. The getters return 0 until calculate() has run, and calculate
 * returns this so the calls can be chained.
 */
package in.obbelio.customwidget;

import in.obbelio.customwidget.hotspots.Hotspot;
import in.obbelio.customwidget.object.OldWidget;

import unnamed.HomescreenWidgetDimensions;

public class HotspotScaledDimensions {
	private Hotspot hotspot;
	private OldWidget widget;

	/**
	 * Left edge of the hotspot in home-screen widget pixels, margin included.
	 */
	private int hotspotX;
	// distance of hotspot from top of widget
	private int hotspotY;
	private int hotspotWidth;
	private int hotspotHeight;

	/**
	 * Margins and size of the background as shown inside the home-screen widget; calculate clips
	 * hotspots to this area.
	 */
	private HomescreenWidgetDimensions backgroundScale;

	HotspotScaledDimensions(Hotspot hotspot, OldWidget widget,
			HomescreenWidgetDimensions homescreenWidgetdimensionsWithoutHotspot) {
		this.hotspot = hotspot;
		this.widget = widget;
		this.backgroundScale = homescreenWidgetdimensionsWithoutHotspot;
	}

	public int getX() {
		return hotspotX;
	}

	public int getY() {
		return hotspotY;
	}

	public int getWidth() {
		return hotspotWidth;
	}

	public int getHeight() {
		return hotspotHeight;
	}

	public HotspotScaledDimensions calculate() {

		int homescreenWidgetXMarginWithoutHotspot = backgroundScale.xMargin;
		int homescreenWidgetYMarginWithoutHotspot = backgroundScale.yMargin;

		float homescreenWidgetBackgroundWidth = backgroundScale.width;
		float homescreenWidgetBackgroundHeight = backgroundScale.height;

		int hotspotXinBackground = hotspot.getPosition().x;
		int hotspotYinBackground = hotspot.getPosition().y;
		int hotspotWidthinBackground = hotspot.getDimensions().x;
		int hotspotHeightinBackground = hotspot.getDimensions().y;

		int widgetBackgroundWidth = widget.getWidgetInfo()
				.getBackgroundWidth();
		int widgetBackgroundHeight = widget.getWidgetInfo()
				.getBackgroundHeight();

		// calculate hotspotXwithinHomescreenWidget
		hotspotX = (int) (hotspotXinBackground
				* homescreenWidgetBackgroundWidth * 1f / widgetBackgroundWidth + homescreenWidgetXMarginWithoutHotspot);
		// Like x, y is scaled and then offset. For example, a stored height of 300 shown as 150
		// with a 20 px top margin maps y 60 to 20 + 60 * 150 / 300 = 50.
		hotspotY = (int) (homescreenWidgetYMarginWithoutHotspot
				+ hotspotYinBackground * homescreenWidgetBackgroundHeight
				* 1f / widgetBackgroundHeight);
		// Width uses the same ratio as x but no margin. The int cast truncates, so 75 * 200 / 400
		// = 37.5 becomes 37.
		hotspotWidth = (int) (hotspotWidthinBackground
				* homescreenWidgetBackgroundWidth * 1f / widgetBackgroundWidth);
		// now to take care of resized hotspots hanging outside screen boundaries..

		// if hotspot x beyond screen
		if (hotspotX < homescreenWidgetXMarginWithoutHotspot) {
			// A hotspot starting left of the shown area loses the part that sticks out: x 4 with
			// margin 10 becomes x 10, and the width shrinks by 6.
			hotspotWidth -= (homescreenWidgetXMarginWithoutHotspot - hotspotX);
			hotspotX = homescreenWidgetXMarginWithoutHotspot;
		}
		
		// Cuts the width so that the right edge meets the shown background's edge. For example,
		// margin 10, shown width 200, x 180 and width 50 give an overhang of 20 and a new width of
		// 30.
		if(hotspotWidth + hotspotX - homescreenWidgetXMarginWithoutHotspot > homescreenWidgetBackgroundWidth)
		{
			hotspotWidth -= hotspotWidth + hotspotX - homescreenWidgetXMarginWithoutHotspot - homescreenWidgetBackgroundWidth;
		}
		// Height is computed after the horizontal clipping, with the same vertical ratio as y.
		hotspotHeight = (int) (hotspotHeightinBackground
				* homescreenWidgetBackgroundHeight * 1f / widgetBackgroundHeight);
		
		// if hotspot y beyond screen
		if (hotspotY < homescreenWidgetYMarginWithoutHotspot) {
			// Top and bottom are clipped the same way as left and right, using the y margin and
			// the shown background height.
			hotspotHeight -= (homescreenWidgetYMarginWithoutHotspot - hotspotY);
			hotspotY = homescreenWidgetYMarginWithoutHotspot;
		}
		
		if(hotspotHeight + hotspotY - homescreenWidgetYMarginWithoutHotspot > homescreenWidgetBackgroundHeight)
		{
			hotspotHeight -= hotspotHeight + hotspotY - homescreenWidgetYMarginWithoutHotspot - homescreenWidgetBackgroundHeight;
		}
		// end taking care of hotspots..
		
		return this;
	}

	@Override
	public String toString() {
		return "HotspotScaledDimensions [hotspot_X_coordinate=" + hotspotX
				+ ", hotspot_Y_coordinate=" + hotspotY + ", hotspotWidth="
				+ hotspotWidth + ", hotspotHeight=" + hotspotHeight + "]";
	}
}
