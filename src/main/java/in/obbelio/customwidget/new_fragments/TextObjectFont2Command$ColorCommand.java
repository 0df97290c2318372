/*
 * Hands colour editing of the second font to the parent's shared ColorSetter, seeded with
 * getColor2, and reports getColorHint to the listener as soon as setColor returns.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class TextObjectFont2Command$ColorCommand implements ObjectCommand {
    final TextObjectFont2Command command;

    public TextObjectFont2Command$ColorCommand(TextObjectFont2Command command) {
        this.command = command;
    }

    @Override
    public final void onClick(HintChangedListener commandOperatedListener) {
        // colorSetter is package-visible in the parent, which is why this separate class can reach
        // it.
        command.colorSetter.setColor(TextObjectFont2Command.getTextObject(command).getColor2());
        commandOperatedListener.commandOperated(command.getColorHint());
    }   
}
