/*
 * Opens an AmbilWarna color picker for an activity, starting at a given color and offering the
 * recent colors from MyColor. The picker's callback is a ColorDialogListener built around this
 * setter, which can reach the activity and both listeners through the static getters.
 */
package in.obbelio.customwidget.fragments;

import android.app.Activity;

import in.obbelio.customwidget.hotspots.PropertySetListener;
import in.obbelio.customwidget.object.Objectable;
import in.obbelio.utility.MyColor;

import unnamed.ColorDialogListener;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorSetter {

	private Activity activity;
	private PropertySetListener propertySetListener;
	private ObjectColorSetterListener objectColorSetterListener;

	public static Activity getActivity(ColorSetter setter) {
		return setter.activity;
	}

	public static PropertySetListener getPropertySetListener(ColorSetter setter) {
		return setter.propertySetListener;
	}

	public static ObjectColorSetterListener getObjectColorSetterListener(ColorSetter setter) {
		return setter.objectColorSetterListener;
	}

	public ColorSetter(Activity activity, Objectable object, PropertySetListener propertySetListener,
			ObjectColorSetterListener objectColorSetterListener) {
		super();
		this.activity = activity;
		this.propertySetListener = propertySetListener;
		this.objectColorSetterListener = objectColorSetterListener;
	}

	/**
	 * The argument only sets the dialog's initial selection; the chosen color is delivered later
	 * through the ColorDialogListener, not returned here.
	 */
	public void setColor(int color){
		new AmbilWarnaDialog(activity, color, new ColorDialogListener(this), MyColor.getRecentColors(activity)).show();
	}

	public interface ObjectColorSetterListener {
		
		public void newColorAvailable(int color);

	}

}
