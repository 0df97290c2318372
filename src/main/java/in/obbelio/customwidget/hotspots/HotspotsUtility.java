/*
 * Fixed tables of view resource ids for the hotspot views and their position views.
 */
package in.obbelio.customwidget.hotspots;

import in.obbelio.customwidget.R;

public class HotspotsUtility {
	/**
	 * Fifteen entries, the same count as the colors in Hotspot.getHotspotColor; index 0 holds
	 * hotspot1.
	 */
	public final static int[] IDS = new int[]{
    	R.id.hotspot1,
    	R.id.hotspot2,
    	R.id.hotspot3,
    	R.id.hotspot4,
    	R.id.hotspot5,
    	R.id.hotspot6,
    	R.id.hotspot7,
    	R.id.hotspot8,
    	R.id.hotspot9,
    	R.id.hotspot10,
    	R.id.hotspot11,
    	R.id.hotspot12,
    	R.id.hotspot13,
    	R.id.hotspot14,
    	R.id.hotspot15 
    	};
    
    /**
     * Parallel to IDS: the same index gives the pos and hotspot view ids with the same number.
     */
    public final static int[] POSITION_IDS = new int[]{
    	R.id.pos1,
    	R.id.pos2,
    	R.id.pos3,
    	R.id.pos4,
    	R.id.pos5,
    	R.id.pos6,
    	R.id.pos7,
    	R.id.pos8,
    	R.id.pos9,
    	R.id.pos10,
    	R.id.pos11,
    	R.id.pos12,
    	R.id.pos13,
    	R.id.pos14,
    	R.id.pos15
    	};
}
