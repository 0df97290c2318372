/*
 * Opens a list dialog for choosing the alignment of the text object being edited. onClick loads
 * the option labels from the array_op_poslist resource and a localized title through the owning
 * command's activity. It passes both to MyAlertDialog.showItems with an AlignmentChoiceListener
 * that holds this command and the hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.AlignmentChoiceListener;

public final class TextObjectCommand$AlignmentCommand implements ObjectCommand {
	final TextObjectCommand textObjectCommand;

	public TextObjectCommand$AlignmentCommand( 
			final TextObjectCommand textObjectCommand) {
		this.textObjectCommand = textObjectCommand;
	}

	/**
	 * Returns the owning TextObjectCommand to code that holds only this command instance.
	 */
	public static TextObjectCommand getTextObjectCommand(TextObjectCommand$AlignmentCommand command) {
		return command.textObjectCommand;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		// The alignment hint in TextObjectCommand indexes this same array by getAlignAsInt, so
		// reordering it changes both the dialog and the hint.
		final CharSequence[] charSequences = 
				this.textObjectCommand.mActivity.getResources().
				getStringArray(R.array.array_op_poslist);

		final String title = this.textObjectCommand.mActivity.
				getString(R.string.text_align);

		MyAlertDialog.showItems(this.textObjectCommand.mActivity, title, charSequences, 
				new AlignmentChoiceListener(this, listener));
	}


}
