/*
 * Builds the list of editable settings shown for a text object, together with the one-line hint
 * each row displays. getCommandInfos returns a header entry, then font and text case, then the
 * optional suffix, prefix and text entries, then alignment. Each row pairs a label with one of the
 * command classes that open an edit dialog. Every hint is built from the current TextObject
 * values, and static wrappers expose the private hint builders to other classes.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.TextObject;
import in.obbelio.uccwlibrary.utility.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TextObjectCommand extends AbstractCommands {

	/**
	 * The font, prefix, suffix and text commands read this shared object through getTextObject.
	 */
	private TextObject textObject;
	
	public TextObjectCommand(TextObject textObject,
			ObjectControlsFragment objectControlsFragment) {
		super(objectControlsFragment);
		this.textObject = textObject;
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos() {
		List<CommandInfoWithHint> commandInfos = 
				new ArrayList<CommandInfoWithHint>();

		// The header carries no command and is the only entry built with true; it titles the
		// common parameters group.
		commandInfos.add(new CommandInfoWithHint(mFragment.getString(R.string.common_parameters), null, true));

		// Font
		CommandInfoWithHint infoWithHint = new CommandInfoWithHint(
				mFragment.getString(R.string.font), new TextObjectCommand$FontCommand(this), 
				false);
		infoWithHint.setHint(buildFontHint());
		commandInfos.add(infoWithHint);

		// Text case
		infoWithHint = new CommandInfoWithHint(
				mFragment.getString(R.string.text_case), 
				new TextObjectCommand$TextCaseCommand(this), false);
		infoWithHint.setHint(buildTextCaseHint());
		commandInfos.add(infoWithHint);	

		// Suffix
		if (textObject.requiresTextObjectSuffixButton()) {
			infoWithHint = new CommandInfoWithHint(
					mFragment.getString(R.string.text_object_suffix),
					new TextObjectCommand$SuffixCommand(this), false);
			infoWithHint.setHint(buildSuffixHint());
			commandInfos.add(infoWithHint);
		}

		//prefix
		if (textObject.requiresTextObjectPrefixButton()) {
			infoWithHint = new CommandInfoWithHint(
					mFragment.getString(R.string.text_object_prefix), 
					new TextObjectCommand$PrefixCommand(this), false);
			infoWithHint.setHint(buildPrefixHint());
			commandInfos.add(infoWithHint);
		}
		if (textObject.requiresTextObjectTextButton()) {
			// The label is a string resource id supplied by the object through getTextButtonLabel
			// rather than a fixed resource.
			infoWithHint = new CommandInfoWithHint(mFragment.getString(
					textObject.getTextButtonLabel()),
					new TextObjectCommand$TextCommand(this), false);
			infoWithHint.setHint(buildTextHint());
			commandInfos.add(infoWithHint);
		}

		// Text alignment
		infoWithHint = 
				new CommandInfoWithHint(mFragment.getString(R.string.alignment),
						new TextObjectCommand$AlignmentCommand(this), false);
		infoWithHint.setHint(buildAlignmentHint());
		commandInfos.add(infoWithHint);
		
		return commandInfos;
	}
	
	/**
	 * getAlignAsInt is used directly as an array index, so a value of 1 shows the second label. A
	 * value outside the array's range throws ArrayIndexOutOfBoundsException, so the array must
	 * list every alignment value in order.
	 */
	private Hint buildAlignmentHint() {
		String title = mActivity.getResources()
		.getStringArray(R.array.array_op_poslist)[this.textObject.
				                                          getAlignAsInt()];
		return Hint.getTextHint(title);
	}

	private Hint buildTextHint() {
		String title = this.textObject.getText();
		return Hint.getTextHint(title);
	}

	private Hint buildPrefixHint() {
		final String prefix = textObject.getPrefix();

		String title = prefix;
		return Hint.getTextHint(title);
	}

	private Hint buildSuffixHint() {
		final String suffix = textObject.getSuffix();
		String title = suffix;

		return Hint.getTextHint(title);
	}

	private Hint buildTextCaseHint() {
		// Same scheme as alignment: getTextCase indexes array_text_case directly, so the array
		// order must match the case values.
		String title = mActivity.getResources()
				.getStringArray(R.array.array_text_case)[textObject.getTextCase()];
		return Hint.getTextHint(title);
	}

	private Hint buildFontHint() {
		// equals is called on the result of StringUtil.getNameFrom, so that result must not be
		// null. Any name other than the default marker is shown unchanged.
		final String fontName = StringUtil.getNameFrom(textObject.
				getTextTypeface());
		// ";" stands for the default system font
		String title = fontName.equals(";") ? mFragment.
				getString(R.string.default_system_font) : fontName;
		return Hint.getTextHint(title);
	}

	/**
	 * Each wrapper rebuilds the hint from the current TextObject state on every call, so a hint
	 * taken after a change reflects the new value.
	 */
	public static Hint getAlignmentHint(TextObjectCommand textObjectCommand) {
		return textObjectCommand.buildAlignmentHint();
	}

	public static Hint getTextHint(TextObjectCommand textObjectCommand) {
		return textObjectCommand.buildTextHint();
	}

	public static Hint getPrefixHint(TextObjectCommand textObjectCommand) {
		return textObjectCommand.buildPrefixHint();
	}

	public static Hint getSuffixHint(TextObjectCommand textObjectCommand) {
		return textObjectCommand.buildSuffixHint();
	}

	public static Hint getTextCaseHint(TextObjectCommand textObjectCommand) {
		return textObjectCommand.buildTextCaseHint();
	}

	public static Hint getFontHint(TextObjectCommand textObjectCommand) {
		return textObjectCommand.buildFontHint();
	}

	/**
	 * Gives the command classes access to the shared TextObject, which is private here.
	 */
	public static TextObject getTextObject(TextObjectCommand textObjectCommand) {
		return textObjectCommand.textObject;
	}
}
