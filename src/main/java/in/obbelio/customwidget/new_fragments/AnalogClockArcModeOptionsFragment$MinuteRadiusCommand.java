/*
 * Row command for the minute hand radius of the arc-mode clock: a click opens a value dialog on
 * the editor activity, seeded with the clock's current minute radius.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.AnalogclockObject;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.MinuteRadiusValueListener;

public final class AnalogClockArcModeOptionsFragment$MinuteRadiusCommand implements ObjectCommand {
    final AnalogClockArcModeOptionsFragment fragment;

    public AnalogClockArcModeOptionsFragment$MinuteRadiusCommand(AnalogClockArcModeOptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static AnalogClockArcModeOptionsFragment getFragment(AnalogClockArcModeOptionsFragment$MinuteRadiusCommand command) {
        return command.fragment;
    }

    @Override
    public final void onClick(CommandInfo$HintChangedListener listener) {
        // The dialog is bounded by 0 and AnalogclockObject.mMaxArcRadius, shared with the hour
        // radius, and its listener is built from this command and the row's hint listener.
        MyAlertDialog.showSetValue(AnalogClockArcModeOptionsFragment.getEditorActivity(this.fragment), 0, AnalogclockObject.mMaxArcRadius, AnalogClockArcModeOptionsFragment.getClockObject(this.fragment).getMinuteRadius(), new MinuteRadiusValueListener(this, listener));
    }
}
