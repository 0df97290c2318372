/*
 * Lets the user edit the text object's prefix through a text input dialog. onClick opens
 * MyAlertDialog.showGetText prefilled with the current prefix and an empty title. A
 * PrefixInputListener that holds this command and the hint listener receives the entered value.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.PrefixInputListener;

public final class TextObjectCommand$PrefixCommand implements ObjectCommand {
	final TextObjectCommand textObjectCommand;

	public TextObjectCommand$PrefixCommand( 
			final TextObjectCommand textObjectCommand) {
		this.textObjectCommand = textObjectCommand;
	}

	public static TextObjectCommand getTextObjectCommand(TextObjectCommand$PrefixCommand command) {
		return command.textObjectCommand;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		MyAlertDialog.showGetText(this.textObjectCommand.mActivity, new PrefixInputListener(this, listener),
				TextObjectCommand.getTextObject(this.textObjectCommand).getPrefix(), true, "");
	}
}
