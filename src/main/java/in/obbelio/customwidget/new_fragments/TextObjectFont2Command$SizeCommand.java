/*
 * Lets the user set the size of a text object's second font. A click opens
 * MyAlertDialog.showSetValue with 0 and 200 ahead of the current getSize2 value. The callback
 * stores the picked value with setSize2 and then reports sizeHintOf to the listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class TextObjectFont2Command$SizeCommand implements ObjectCommand {
    final TextObjectFont2Command command;

    public TextObjectFont2Command$SizeCommand(TextObjectFont2Command command) {
        this.command = command;
    }

    @Override
    public final void onClick(HintChangedListener commandOperatedListener) {
        final HintChangedListener commandOperatedListener1 = commandOperatedListener;

        MyAlertDialog.showSetValue (command.mActivity, 0,
                200, TextObjectFont2Command.getTextObject(command).getSize2(),
                value -> {
                    // The size is stored before the hint is built, so sizeHintOf reads the new
                    // size rather than the old one.
                    TextObjectFont2Command.getTextObject(command).setSize2(value);
                    commandOperatedListener1.commandOperated(TextObjectFont2Command.sizeHintOf(command));

                });
    }    
}
