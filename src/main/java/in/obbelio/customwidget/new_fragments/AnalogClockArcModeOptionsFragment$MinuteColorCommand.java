/*
 * Row command for the minute hand colour of the arc-mode clock: a click opens a ColorSetter on the
 * fragment's editor activity and clock object, preset to the clock's current minute colour.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.fragments.ColorSetter;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.MinuteColorSetterListener;
import unnamed.MinutePropertySetListener;

public final class AnalogClockArcModeOptionsFragment$MinuteColorCommand implements ObjectCommand {
    final AnalogClockArcModeOptionsFragment fragment;

    public AnalogClockArcModeOptionsFragment$MinuteColorCommand(AnalogClockArcModeOptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static AnalogClockArcModeOptionsFragment getFragment(AnalogClockArcModeOptionsFragment$MinuteColorCommand command) {
        return command.fragment;
    }

    @Override
    public final void onClick(CommandInfo$HintChangedListener listener) {
        (new ColorSetter(AnalogClockArcModeOptionsFragment.getEditorActivity(this.fragment), AnalogClockArcModeOptionsFragment.getClockObject(this.fragment), new MinuteColorSetterListener(this, listener), new MinutePropertySetListener(this))).setColor(AnalogClockArcModeOptionsFragment.getClockObject(this.fragment).getMinute_color());
    }
}
