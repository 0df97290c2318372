/*
 * Row command for the hour hand radius of the arc-mode clock: a click opens a value dialog on the
 * editor activity, seeded with the clock's current hour radius.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.AnalogclockObject;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.HourRadiusValueListener;

public final class AnalogClockArcModeOptionsFragment$HourRadiusCommand implements ObjectCommand {
    final AnalogClockArcModeOptionsFragment fragment;

    public AnalogClockArcModeOptionsFragment$HourRadiusCommand(AnalogClockArcModeOptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static AnalogClockArcModeOptionsFragment getFragment(AnalogClockArcModeOptionsFragment$HourRadiusCommand command) {
        return command.fragment;
    }

    @Override
    public final void onClick(CommandInfo$HintChangedListener listener) {
        // The dialog is bounded by 0 and AnalogclockObject.mMaxArcRadius, and its listener is
        // built from this command together with the row's hint listener.
        MyAlertDialog.showSetValue(AnalogClockArcModeOptionsFragment.getEditorActivity(this.fragment), 0, AnalogclockObject.mMaxArcRadius, AnalogClockArcModeOptionsFragment.getClockObject(this.fragment).getHourRadius(), new HourRadiusValueListener(this, listener));
    }
}
