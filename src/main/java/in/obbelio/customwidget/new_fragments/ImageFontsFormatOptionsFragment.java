/*
 * Builds three rows for how a calendar item is drawn with image fonts: font choice, scale and
 * 24-hour mode. getAdapterForFragment caches the activity and, when the object under edit is a
 * CalendarItemObject, that item as well. The command classes read both through the static
 * accessors, and the HintOf methods rebuild row hints from the item.
 */
package in.obbelio.customwidget.new_fragments;

import android.widget.ListAdapter;

import in.obbelio.customwidget.ObjectControlsAdapter;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.object.CalendarItemObject;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.Objectable;

import java.util.ArrayList;
import java.util.List;

public class ImageFontsFormatOptionsFragment extends HintFragment {

	private CalendarItemObject calendarItem;
	private WidgetEditorActivityNewInterface activity;

	public static CalendarItemObject getCalendarItem(ImageFontsFormatOptionsFragment fragment) {
		return fragment.calendarItem;
	}

	public static WidgetEditorActivityNewInterface getEditorActivity(ImageFontsFormatOptionsFragment fragment) {
		return fragment.activity;
	}

	@Override
	protected ListAdapter getAdapterForFragment() {

		activity = (WidgetEditorActivityNewInterface) getActivity();

		Objectable object = activity.getWidget().getObjectUnderEdit();

		// For any other type, calendarItem keeps its previous value, which is null on the first
		// build. In that case get24HourHint and getScaleHint below throw NullPointerException.
		if (object instanceof CalendarItemObject) {
			calendarItem = (CalendarItemObject) object;
		}

		List<CommandInfoWithHint> commandInfos = new ArrayList<CommandInfoWithHint>();

		CommandInfoWithHint imageInfoWithHint = new CommandInfoWithHint(
				getString(2131231415),
				new ImageFontsFormatOptionsFragment$ImageFontsCommand(this), false);
		// The font row starts with a blank hint, and its command sets it to blank again after each
		// click.
		imageInfoWithHint.setHint(Hint.getBlankHint());
		commandInfos.add(imageInfoWithHint);

		CommandInfoWithHint scaleCommand = new CommandInfoWithHint(
				getString(R.string.txt_scale), new ImageFontsFormatOptionsFragment$ScaleCommand(this), false);
		scaleCommand.setHint(getScaleHint());
		commandInfos.add(scaleCommand);


		CommandInfoWithHint _24hourCodeCommand = new CommandInfoWithHint(
				getString(R.string.txt_mode), new ImageFontsFormatOptionsFragment$_24HourModeCommand(this), false);
		_24hourCodeCommand.setHint(get24HourHint());
		commandInfos.add(_24hourCodeCommand);


		return new ObjectControlsAdapter(getActivity(), commandInfos);
	}

	public static Hint modeHintOf(ImageFontsFormatOptionsFragment fragment) {
		return fragment.get24HourHint();
	}
	
	private Hint get24HourHint(){
		String hint;
		String[] s24HourOrAmPm = activity.getResources().getStringArray(R.array.mode_array);
		// Must use the same index mapping as _24HourModeCommand: 0 for 24-hour, 1 otherwise.
		if(calendarItem.is24HourFormatForImage()){
			hint = s24HourOrAmPm[0];
		}
		else{
			hint = s24HourOrAmPm[1];
		}
		return Hint.getTextHint(hint);
	}

	public static Hint scaleHintOf(ImageFontsFormatOptionsFragment fragment) {
		return fragment.getScaleHint();
	}

	private Hint getScaleHint() {
		return Hint.getTextHint(calendarItem.getScaleAsInt());
	}

	/**
	 * Package-level bridge so that ImageFontsCommand can report a blank hint.
	 */
	static Hint getBlankHint() {
		return Hint.getBlankHint();
	}
}
