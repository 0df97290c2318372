/*
 * Lets the user edit the text object's suffix through a text input dialog. onClick opens
 * MyAlertDialog.showGetText prefilled with the current suffix and an empty title. A
 * SuffixInputListener that holds this command and the hint listener receives the entered value.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.SuffixInputListener;

public final class TextObjectCommand$SuffixCommand implements ObjectCommand {
	final TextObjectCommand textObjectCommand;

	public TextObjectCommand$SuffixCommand( 
			final TextObjectCommand textObjectCommand) {
		this.textObjectCommand = textObjectCommand;
	}

	public static TextObjectCommand getTextObjectCommand(TextObjectCommand$SuffixCommand command) {
		return command.textObjectCommand;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		MyAlertDialog.showGetText(this.textObjectCommand.mActivity, new SuffixInputListener(this, listener),
				TextObjectCommand.getTextObject(this.textObjectCommand).getSuffix(), true, "");		
	}
}
