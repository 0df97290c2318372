/*
 * Edits the dx of the second font's shadow. A click opens MyAlertDialog.showSetValue with -500 and
 * 500 ahead of the current dx. The callback writes the value into the shadow and reports dxHintOf
 * to the listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.ObjectShadow;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class TextObjectFont2Command$DxCommand implements ObjectCommand {
    final TextObjectFont2Command command;

    public TextObjectFont2Command$DxCommand(TextObjectFont2Command command) {
        this.command = command;
    }

    @Override
    public final void onClick(HintChangedListener commandOperatedListener) {
        // The shadow is fetched once per click, and the callback writes into this same
        // ObjectShadow instance.
        ObjectShadow textShadow2 = TextObjectFont2Command.getTextObject(command).getTextShadow2();
        final HintChangedListener commandOperatedListener1 = commandOperatedListener;

        // getDx is cast to int, which drops any fraction toward zero, so 3.8 becomes 3 and -3.8
        // becomes -3.
        MyAlertDialog.showSetValue (command.mActivity, -500,
                500, (int) textShadow2.getDx(),
                value -> {
                    // The value is set before the hint is built, so dxHintOf shows the new offset.
                    textShadow2.setDx(value);
                    commandOperatedListener1
                            .commandOperated(TextObjectFont2Command.dxHintOf(command));

                });
    }

}
