/*
 * Row command for the minute hand width of the arc-mode clock: a click opens a value dialog on the
 * editor activity, seeded with the clock's current minute width.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.AnalogclockObject;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.MinuteWidthValueListener;

public final class AnalogClockArcModeOptionsFragment$MinuteWidthCommand implements ObjectCommand {
    final AnalogClockArcModeOptionsFragment fragment;

    public AnalogClockArcModeOptionsFragment$MinuteWidthCommand(AnalogClockArcModeOptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static AnalogClockArcModeOptionsFragment getFragment(AnalogClockArcModeOptionsFragment$MinuteWidthCommand command) {
        return command.fragment;
    }

    @Override
    public final void onClick(CommandInfo$HintChangedListener listener) {
        // The dialog is bounded by 0 and AnalogclockObject.mMaxArcWidth, and its listener is built
        // from this command together with the row's hint listener.
        MyAlertDialog.showSetValue(AnalogClockArcModeOptionsFragment.getEditorActivity(this.fragment), 0, AnalogclockObject.mMaxArcWidth, AnalogClockArcModeOptionsFragment.getClockObject(this.fragment).getMinuteWidth(), new MinuteWidthValueListener(this, listener));
    }
}
