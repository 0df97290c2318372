/*
 * Opens an AmbilWarna color picker on the color of the object's text shadow, along with the app's
 * recent colors. A choice goes to a ShadowColorSelectListener that holds this command, that shadow
 * instance and the row's hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.ObjectShadow;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.utility.MyColor;

import unnamed.ShadowColorSelectListener;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class UObjectCommands$ShadowColorCommand implements ObjectCommand {
    final UObjectCommands commands;

    public UObjectCommands$ShadowColorCommand(UObjectCommands commands) {
        this.commands = commands;
    }

    public static UObjectCommands getCommands(UObjectCommands$ShadowColorCommand command) {
        return command.commands;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {
        ObjectShadow shadow = UObjectCommands.getObject(commands).getTextShadow();
        ShadowColorSelectListener listener1 =
                new ShadowColorSelectListener(this, shadow, listener);

        // Recent colors are fetched from MyColor each time the dialog opens, so the list reflects
        // whatever it returns at that moment.
        new AmbilWarnaDialog(commands.mActivity, shadow.getColor(), listener1,
                MyColor.getRecentColors(commands.mActivity)).show();
    }
}
