/*
 * Offers a list dialog for choosing the letter case of the text object. onClick loads the labels
 * from the array_text_case resource. It shows them through MyAlertDialog.showItems with a
 * TextCaseChoiceListener bound to this command and the hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.TextCaseChoiceListener;

public final class TextObjectCommand$TextCaseCommand implements ObjectCommand {
	final TextObjectCommand textObjectCommand;

	public TextObjectCommand$TextCaseCommand( 
			final TextObjectCommand textObjectCommand) {
		this.textObjectCommand = textObjectCommand;
	}

	public static TextObjectCommand getTextObjectCommand(TextObjectCommand$TextCaseCommand command) {
		return command.textObjectCommand;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		final CharSequence[] charSequences = this.textObjectCommand.mActivity.getResources()
				.getStringArray(R.array.array_text_case);

		// The title is null here, unlike the alignment dialog, which gets a localized title.
		final String title = null;

		MyAlertDialog.showItems(this.textObjectCommand.mActivity, title, charSequences,
				new TextCaseChoiceListener(this, listener));
	}
}
