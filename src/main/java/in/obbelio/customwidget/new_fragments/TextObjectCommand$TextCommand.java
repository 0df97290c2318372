/*
 * Lets the user edit the text object's main text in a text input dialog. onClick prefills
 * MyAlertDialog.showGetText with the current text. A TextInputListener bound to this command and
 * the hint listener receives the result.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.TextInputListener;

public final class TextObjectCommand$TextCommand implements ObjectCommand 
{
	final TextObjectCommand textObjectCommand;

	public TextObjectCommand$TextCommand( 
			final TextObjectCommand textObjectCommand) {
		this.textObjectCommand = textObjectCommand;
	}

	public static TextObjectCommand getTextObjectCommand(TextObjectCommand$TextCommand command) {
		return command.textObjectCommand;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		// An empty title is passed, as in the prefix and suffix dialogs.
		String title ="";
		MyAlertDialog.showGetText(this.textObjectCommand.mActivity, new 
				TextInputListener(this, listener), 
				TextObjectCommand.getTextObject(this.textObjectCommand).getText(), true, title);
	}

}
