/*
 * Guides the user through choosing what a hotspot does. setHotspot shows the type list and hands
 * the choice to HotspotTypeClickListener. The static helpers pick an app, pick a shortcut, list
 * the built-in actions or notify the PropertySetListener, each given the setter to act on. Results
 * of the started pickers return to the activity under the request codes used below.
 */
package in.obbelio.customwidget.hotspots;

import android.app.Activity;
import android.content.Intent;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.utility.AppMessages;

import unnamed.HotspotTypeClickListener;
import unnamed.InternalHotspotTypeClickListener;

public class HotspotSetter {

	private Activity activity;
	private Hotspot hotspot;
	private PropertySetListener propertySetListener;

	public static Hotspot getHotspot(HotspotSetter setter) {
		return setter.hotspot;
	}

	public static PropertySetListener getPropertySetListener(HotspotSetter setter) {
		return setter.propertySetListener;
	}
	
	public HotspotSetter(Activity activity, Hotspot hotspot, PropertySetListener propertySetListener) {
		this.activity = activity;
		this.hotspot = hotspot;
		this.propertySetListener = propertySetListener;
	}

	public void setHotspot(){
		final CharSequence[] types = activity.getResources().getTextArray(R.array.hotspot_type_entries); 		
		
		MyAlertDialog.showItems(activity, activity.getString(R.string.edit_hotspot_choose), types, new HotspotTypeClickListener(this));
	}

	public static void notifyPropertySet(HotspotSetter setter) {
		setter.propertySetListener.propertySet();
	}

	/**
	 * Uses request code 885 for every hotspot; a ClassCastException from building the intent is
	 * only logged, and no picker starts.
	 */
	public static void pickAppAsHotspot(HotspotSetter setter) {
		try {
			setter.activity.startActivityForResult(
					AppMessages.getIntentToSetAppAsHotspot(setter.activity, setter.hotspot.getHotspotId()), 885);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	/**
	 * ACTION_PICK_ACTIVITY wrapping ACTION_CREATE_SHORTCUT lists the activities that can create
	 * shortcuts. Hotspot id 0 yields request code 860 and id 14 yields 846.
	 */
	public static void pickShortcutAsHotspot(HotspotSetter setter) {
		Intent intent = new Intent(Intent.ACTION_PICK_ACTIVITY);
		intent.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
		intent.putExtra(Intent.EXTRA_TITLE, setter.activity.getString(2131231389));
		// the request code carries the hotspot id
		setter.activity.startActivityForResult(intent, 860 - setter.hotspot.getHotspotId());
	}

	/**
	 * No title is shown; the choice goes to InternalHotspotTypeClickListener.
	 */
	public static void chooseInternalHotspot(HotspotSetter setter) {
		String[] internalTypes = setter.activity.getResources().getStringArray(2131558437);
		MyAlertDialog.showItems(setter.activity, null, internalTypes, new InternalHotspotTypeClickListener(setter));
	}

	public Hotspot getHotspotMember() {
		return hotspot;
	}

	public void setHotspotMember(Hotspot hotspot) {
		this.hotspot = hotspot;
	}
	
}
