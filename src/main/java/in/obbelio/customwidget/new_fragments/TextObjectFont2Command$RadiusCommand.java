/*
 * Edits the radius of the second font's shadow. A click opens MyAlertDialog.showSetValue with 0
 * and 100 ahead of the current radius. The callback writes the value into the shadow and reports
 * radiusHintOf to the listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.ObjectShadow;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class TextObjectFont2Command$RadiusCommand implements ObjectCommand {
    final TextObjectFont2Command command;

    public TextObjectFont2Command$RadiusCommand(TextObjectFont2Command command) {
        this.command = command;
    }

    @Override
    public final void onClick(HintChangedListener commandOperatedListener) {
        // The shadow is fetched once per click, and the callback writes into this same
        // ObjectShadow instance.
        ObjectShadow textShadow2 = TextObjectFont2Command.getTextObject(command).getTextShadow2();
        final HintChangedListener commandOperatedListener1 = commandOperatedListener;

        // getRadius is cast to int, which drops any fraction, so 4.9 becomes 4 in the dialog and
        // in the hint.
        MyAlertDialog.showSetValue (command.mActivity, 0,
                100, (int) textShadow2.getRadius(),
                value -> {
                    // The value is set before the hint is built, so radiusHintOf shows the new
                    // radius.
                    textShadow2.setRadius(value);
                    commandOperatedListener1
                            .commandOperated(TextObjectFont2Command.radiusHintOf(command));

                });
    }   
}
