/*
 * Lets the user choose the text case of the second font from the R.array.textcases entries, shown
 * by MyAlertDialog.showItems with a null second argument. The chosen position is stored as the
 * case, and textcaseHintOf is reported.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class TextObjectFont2Command$TextcaseCommand implements ObjectCommand {
    final TextObjectFont2Command command;

    public TextObjectFont2Command$TextcaseCommand(TextObjectFont2Command command) {
        this.command = command;
    }

    @Override
    public final void onClick(HintChangedListener commandOperatedListener) {
        final HintChangedListener commandOperatedListener1 = commandOperatedListener; 
 		// The stored case is a position in this array, and the parent's getTextcaseHint indexes
 		// the same array with it. The order of R.array.textcases therefore fixes what each stored
 		// number means.
 		CharSequence[] textcases = command.mActivity.getResources()
 		.getStringArray(R.array.textcases);
 		MyAlertDialog.showItems (command.mActivity, null, textcases,
 		        (dialog, which) -> {
                    TextObjectFont2Command.getTextObject(command).setTextCase2(which);
                    commandOperatedListener1.commandOperated(TextObjectFont2Command.textcaseHintOf(command));

                });
    }    
}
