/*
 * Lets the user set the alpha of a text object's second font. A click opens
 * MyAlertDialog.showSetValue with 0 and 100 ahead of the current getAlpha2 value. The callback
 * stores the picked value with setAlpha2 and then reports the refreshed hint to the listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class TextObjectFont2Command$AlphaCommand implements ObjectCommand {
    final TextObjectFont2Command command;

    public TextObjectFont2Command$AlphaCommand(TextObjectFont2Command command) {
        this.command = command;
    }

    @Override
    public final void onClick(HintChangedListener commandOperatedListener) {
        final HintChangedListener commandOperatedListener1 = commandOperatedListener;

        MyAlertDialog.showSetValue (command.mActivity, 0,
                100, TextObjectFont2Command.getTextObject(command).getAlpha2(),
                value -> {
                    // The value is stored before the hint is built, so alphaHintOf reads the new
                    // alpha rather than the old one.
                    TextObjectFont2Command.getTextObject(command).setAlpha2(value);
                    commandOperatedListener1.commandOperated(TextObjectFont2Command.alphaHintOf(command));

                });
    }
}
