/*
 * Shows a dialog listing the available fonts so a typeface can be picked for the text object.
 * onClick gets the font names from ResourcesProvider, copies them into an array of labels, and
 * passes them with a fonts info title to MyAlertDialog.showItems. FontChoiceListener receives the
 * same labels array plus the hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.file_io.ResourcesProvider;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.utility.UccwUtils;

import java.util.ArrayList;

import unnamed.FontChoiceListener;

public final class TextObjectCommand$FontCommand implements ObjectCommand {
	final TextObjectCommand textObjectCommand;

	public TextObjectCommand$FontCommand( 
			final TextObjectCommand textObjectCommand) {
		this.textObjectCommand = textObjectCommand;
	}

	public static TextObjectCommand getTextObjectCommand(TextObjectCommand$FontCommand command) {
		return command.textObjectCommand;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		ArrayList<String> fontList = new ResourcesProvider()
		.getListOfFonts();

		// The dialog and the listener share this one array, so both see the fonts in the same
		// order.
		CharSequence[] fontLabels = fontList.toArray(new 
				CharSequence[fontList.size()]);

		// indexOf compares with equals, so the stored typeface must match a list entry exactly to
		// get a non-negative position; otherwise the result is -1.
		int checked = fontList.indexOf(TextObjectCommand.getTextObject(this.textObjectCommand)
				.getTextTypeface());

		MyAlertDialog.showItems(this.textObjectCommand.mActivity,
				UccwUtils.fontsInfo(this.textObjectCommand.mActivity), fontLabels, new 
				FontChoiceListener(this, fontLabels, listener));
	}


}
