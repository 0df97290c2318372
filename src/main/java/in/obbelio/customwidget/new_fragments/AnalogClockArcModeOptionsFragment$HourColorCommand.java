/*
 * Row command for the hour hand colour of the arc-mode clock: a click opens a ColorSetter on the
 * fragment's editor activity and clock object, preset to the clock's current hour colour.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.fragments.ColorSetter;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.HourColorPropertySetListener;
import unnamed.HourColorSetterListener;

public final class AnalogClockArcModeOptionsFragment$HourColorCommand implements ObjectCommand {
    final AnalogClockArcModeOptionsFragment fragment;

    public AnalogClockArcModeOptionsFragment$HourColorCommand(AnalogClockArcModeOptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static AnalogClockArcModeOptionsFragment getFragment(AnalogClockArcModeOptionsFragment$HourColorCommand command) {
        return command.fragment;
    }

    @Override
    public final void onClick(CommandInfo$HintChangedListener listener) {
        (new ColorSetter(AnalogClockArcModeOptionsFragment.getEditorActivity(this.fragment), AnalogClockArcModeOptionsFragment.getClockObject(this.fragment), new HourColorSetterListener(this, listener), new HourColorPropertySetListener(this))).setColor(AnalogClockArcModeOptionsFragment.getClockObject(this.fragment).getHour_color());
    }
}
