/*
 * Row command that asks the hosting activity to show help. It reads and changes no value and
 * ignores its hint listener, which fits the blank hint the row is given.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class UObjectCommands$HelpCommand implements ObjectCommand {
    final UObjectCommands commands;

    public UObjectCommands$HelpCommand(UObjectCommands commands) {
        this.commands = commands;
    }

    @Override
    public final void onClick(CommandInfo$HintChangedListener listener) {
        commands.mActivity.showHelp();
    }
}
