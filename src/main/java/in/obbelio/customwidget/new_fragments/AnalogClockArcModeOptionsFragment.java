/*
 * Screen listing the arc-mode settings of the analog clock under edit: hour and minute hand
 * colour, radius and width. onAttach captures the editor activity and the clock object, and
 * getAdapterForFragment then builds one row per setting. Each row pairs a label, a command from
 * the nested command classes and a hint showing the current value. The public static accessors let
 * those commands and their listeners read this fragment's private activity, clock and hints.
 */
package in.obbelio.customwidget.new_fragments;

import android.app.Activity;
import android.widget.ListAdapter;

import in.obbelio.customwidget.ObjectControlsAdapter;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.object.AnalogclockObject;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.Objectable;

import java.util.ArrayList;
import java.util.List;

public class AnalogClockArcModeOptionsFragment extends HintFragment {

    private WidgetEditorActivityNewInterface activity;
    /**
     * Stays null when the object under edit is not an AnalogclockObject, yet every hint getter and
     * command dereferences it.
     */
    private AnalogclockObject clockObject;

    /**
     * Static accessors like this one are how the command classes reach state that is private here.
     */
    public static WidgetEditorActivityNewInterface getEditorActivity(AnalogClockArcModeOptionsFragment fragment) {
        return fragment.activity;
    }

    public static AnalogclockObject getClockObject(AnalogClockArcModeOptionsFragment fragment) {
        return fragment.clockObject;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The attached activity must implement WidgetEditorActivityNewInterface or this cast
        // throws ClassCastException.
        this.activity = (WidgetEditorActivityNewInterface) getActivity();
        Objectable object = this.activity.getWidget()
                .getObjectUnderEdit();

        // Other object types leave clockObject as it was.
        if (object instanceof AnalogclockObject) {
            clockObject = (AnalogclockObject) object;
        }
    }

    @Override
    protected ListAdapter getAdapterForFragment() {
        // Relies on onAttach having run first, since each hint reads clockObject; rows go in
        // colour, radius, width order, hour before minute.
        List<CommandInfoWithHint> commandInfos = new ArrayList<>();

        // Each hint holds the clock's value at the moment the list is built.
        CommandInfoWithHint hourColor = new CommandInfoWithHint(getString(R.string.hour_hand_color), new AnalogClockArcModeOptionsFragment$HourColorCommand(this), false);
        hourColor.setHint(getHourColorHint());
        commandInfos.add(hourColor);

        CommandInfoWithHint minuteColor = new CommandInfoWithHint(getString(R.string.minute_hand_color), new AnalogClockArcModeOptionsFragment$MinuteColorCommand(this), false);
        minuteColor.setHint(getMinuteColorHint());
        commandInfos.add(minuteColor);

        CommandInfoWithHint hourRadius = new CommandInfoWithHint(getString(R.string.hour_hand_radius), new AnalogClockArcModeOptionsFragment$HourRadiusCommand(this), false);
        hourRadius.setHint(getHourRadiusHint());
        commandInfos.add(hourRadius);

        CommandInfoWithHint minuteRadius = new CommandInfoWithHint(getString(R.string.minute_hand_radius), new AnalogClockArcModeOptionsFragment$MinuteRadiusCommand(this), false);
        minuteRadius.setHint(getMinuteRadiusHint());
        commandInfos.add(minuteRadius);

        CommandInfoWithHint hourWidth = new CommandInfoWithHint(getString(R.string.hour_hand_width), new AnalogClockArcModeOptionsFragment$HourWidthCommand(this), false);
        hourWidth.setHint(getHourWidthHint());
        commandInfos.add(hourWidth);

        CommandInfoWithHint minuteWidth = new CommandInfoWithHint(getString(R.string.minute_hand_width), new AnalogClockArcModeOptionsFragment$MinuteWidthCommand(this), false);
        minuteWidth.setHint(getMinuteWidthHint());
        commandInfos.add(minuteWidth);

        // ObjectControlsAdapter receives the six rows built above.
        return new ObjectControlsAdapter(getActivity(), commandInfos);
    }

    /**
     * Width hints hand the getter's result straight to Hint.getTextHint, while radius hints first
     * convert the number with String.valueOf.
     */
    public static Hint getMinuteWidthHint(AnalogClockArcModeOptionsFragment fragment) {
        return fragment.getMinuteWidthHint();
    }

    private Hint getMinuteWidthHint() {
        return Hint.getTextHint(clockObject.getMinuteWidth());
    }

    public static Hint getHourWidthHint(AnalogClockArcModeOptionsFragment fragment) {
        return fragment.getHourWidthHint();
    }

    private Hint getHourWidthHint() {
        return Hint.getTextHint(clockObject.getHourWidth());
    }

    public static Hint getMinuteRadiusHint(AnalogClockArcModeOptionsFragment fragment) {
        return fragment.getMinuteRadiusHint();
    }

    /**
     * For example, a minute radius of 40 becomes the text hint "40".
     */
    private Hint getMinuteRadiusHint() {
        return Hint.getTextHint(String.valueOf(clockObject.getMinuteRadius()));
    }

    public static Hint getHourRadiusHint(AnalogClockArcModeOptionsFragment fragment) {
        return fragment.getHourRadiusHint();
    }

    private Hint getHourRadiusHint() {
        return Hint.getTextHint(String.valueOf(clockObject.getHourRadius()));
    }

    public static Hint getMinuteColorHint(AnalogClockArcModeOptionsFragment fragment) {
        return fragment.getMinuteColorHint();
    }

    /**
     * Colour hints go through Hint.getColorHint with the stored colour rather than a text hint.
     */
    private Hint getMinuteColorHint() {
        return Hint.getColorHint(clockObject.getMinute_color());
    }

    public static Hint getHourColorHint(AnalogClockArcModeOptionsFragment fragment) {
        return fragment.getHourColorHint();
    }

    private Hint getHourColorHint() {
        return Hint.getColorHint(clockObject.getHour_color());
    }
}
