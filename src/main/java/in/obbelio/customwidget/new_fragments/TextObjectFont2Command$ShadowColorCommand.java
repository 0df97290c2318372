/*
 * Lets the user pick the colour of the second font's shadow with an AmbilWarnaDialog. The dialog
 * is seeded with the shadow's current colour and the list from MyColor.getRecentColors. The
 * callback sets the picked value on the shadow and reports shadowColorHintOf to the listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.ObjectShadow;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.utility.MyColor;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class TextObjectFont2Command$ShadowColorCommand implements ObjectCommand {
    final TextObjectFont2Command command;

    public TextObjectFont2Command$ShadowColorCommand(TextObjectFont2Command command) {
        this.command = command;
    }

    @Override
    public final void onClick(HintChangedListener commandOperatedListener) {
    	// The shadow is captured before the dialog opens, so the picked colour goes to this
    	// ObjectShadow instance.
    	ObjectShadow textShadow2 = TextObjectFont2Command.getTextObject(command).getTextShadow2();
        final HintChangedListener commandOperatedListener1 = commandOperatedListener;

        new AmbilWarnaDialog(command.mActivity, textShadow2.getColor(),
        		value -> {
                    // The colour is set before the hint is built, so shadowColorHintOf shows the
                    // new colour.
                    textShadow2.setColor(value);
                    commandOperatedListener1
                            .commandOperated(TextObjectFont2Command.shadowColorHintOf(command));

                }, MyColor.getRecentColors(command.mActivity)).show();
    }  
}
