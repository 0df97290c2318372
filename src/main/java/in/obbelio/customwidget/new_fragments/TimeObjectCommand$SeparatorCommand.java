/*
 * Lets the user edit the time separator. A click opens MyAlertDialog.showGetText seeded with the
 * current separator, with true and an empty string as its last arguments. The callback stores the
 * entered text and reports separatorHintOf.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class TimeObjectCommand$SeparatorCommand implements ObjectCommand {
    final TimeObjectCommand command;

    public TimeObjectCommand$SeparatorCommand(TimeObjectCommand command) {
        this.command = command;
    }

    @Override
    public final void onClick(HintChangedListener commandOperatedListener) {
        final HintChangedListener commandOperatedListener1 = commandOperatedListener;
        MyAlertDialog.showGetText (command.mActivity, value -> {
            // The separator is set before the hint is read, so the row shows the new value.
            TimeObjectCommand.getTimeObject(command).setSeparator(value);
            commandOperatedListener1.commandOperated(TimeObjectCommand.separatorHintOf(command));

        }, TimeObjectCommand.getTimeObject(command).getSeparator(), true, "");

    }    
}
