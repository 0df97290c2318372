/*
 * Opens a numeric picker for the blur radius of the object's text shadow, limited to 0 through 100
 * and started at the current radius. The shadow instance is passed to the RadiusSetListener with
 * the row's hint listener, so the listener works on the shadow read here.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.ObjectShadow;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.RadiusSetListener;

public final class UObjectCommands$RadiusCommand implements ObjectCommand {
    final UObjectCommands commands;

    public UObjectCommands$RadiusCommand(UObjectCommands commands) {
        this.commands = commands;
    }

    public static UObjectCommands getCommands(UObjectCommands$RadiusCommand command) {
        return command.commands;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {
        ObjectShadow shadow = UObjectCommands.getObject(commands).getTextShadow();
        // Fractions are dropped toward zero, so a radius of 4.9 opens the picker at 4.
        int currentValue = (int) shadow.getRadius();
        RadiusSetListener shadowRadiusListener = new RadiusSetListener(this, shadow, listener);
        MyAlertDialog.showSetValue(commands.mActivity,
                0,
                100,
                currentValue, shadowRadiusListener);
    }
}
