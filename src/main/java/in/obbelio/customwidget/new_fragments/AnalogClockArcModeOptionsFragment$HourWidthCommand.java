/*
 * Row command for the hour hand width of the arc-mode clock: a click opens a value dialog on the
 * editor activity, seeded with the clock's current hour width.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.AnalogclockObject;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.HourWidthValueListener;

public final class AnalogClockArcModeOptionsFragment$HourWidthCommand implements ObjectCommand {
    final AnalogClockArcModeOptionsFragment fragment;

    public AnalogClockArcModeOptionsFragment$HourWidthCommand(AnalogClockArcModeOptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static AnalogClockArcModeOptionsFragment getFragment(AnalogClockArcModeOptionsFragment$HourWidthCommand command) {
        return command.fragment;
    }

    @Override
    public final void onClick(CommandInfo$HintChangedListener listener) {
        // The dialog is bounded by 0 and AnalogclockObject.mMaxArcWidth, and its listener is built
        // from this command together with the row's hint listener.
        MyAlertDialog.showSetValue(AnalogClockArcModeOptionsFragment.getEditorActivity(this.fragment), 0, AnalogclockObject.mMaxArcWidth, AnalogClockArcModeOptionsFragment.getClockObject(this.fragment).getHourWidth(), new HourWidthValueListener(this, listener));
    }
}
