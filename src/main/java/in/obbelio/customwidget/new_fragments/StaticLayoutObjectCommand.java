/*
 * Builds the editable rows for a static-layout text object: a header, a text width row and a max
 * lines row. Each editable row has a command that opens a value dialog and a hint with the current
 * value. The static hint helpers let other classes rebuild those hints from the stored text
 * object's current state.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.StaticLayoutTextObject;

import java.util.ArrayList;
import java.util.List;

public class StaticLayoutObjectCommand extends AbstractCommands {

	private StaticLayoutTextObject textObject;

	// Static access for the command and callback classes outside this class
	public static StaticLayoutTextObject getTextObject(StaticLayoutObjectCommand command) {
		return command.textObject;
	}

	public StaticLayoutObjectCommand(StaticLayoutTextObject textObject,
			ObjectControlsFragment objectControlsFragment) {
		super(objectControlsFragment);
		this.textObject = textObject;
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos() {

		List<CommandInfoWithHint> commandInfos = new ArrayList<CommandInfoWithHint>();

		// The header row has a null command and passes true, while both editable rows pass false.
		commandInfos.add(new CommandInfoWithHint(mFragment.getString(R.string.static_layout), null, true));

		CommandInfoWithHint textWidth = new CommandInfoWithHint(mFragment.getString(R.string.text_width), new StaticLayoutObjectCommand$TextWidthCommand(this), false);
		textWidth.setHint(createTextWidthHint());
		commandInfos.add(textWidth);

		CommandInfoWithHint maxLines = new CommandInfoWithHint(mFragment.getString(R.string.max_lines), new StaticLayoutObjectCommand$MaxLinesCommand(this), false);
		maxLines.setHint(createMaxLinesHint());
		commandInfos.add(maxLines);
		
		return commandInfos;
	}

	public static Hint textWidthHintOf(StaticLayoutObjectCommand command) {
		return command.createTextWidthHint();
	}

	private Hint createTextWidthHint() {
		// The text object is read on every call, so a rebuilt hint shows the value at that moment
		// rather than the one from when the rows were built.
		return Hint.getTextHint(textObject.getTextWidth());
	}

	public static Hint maxLinesHintOf(StaticLayoutObjectCommand command) {
		return command.createMaxLinesHint();
	}

	private Hint createMaxLinesHint() {
		// Same pattern as the width hint: the current max line count is wrapped as a text hint.
		return Hint.getTextHint(textObject.getMaxLines());
	}
}
