/*
 * Opens a value dialog for the text object's maximum line count, starting at the current count. It
 * passes the result and the hint listener to MaxLinesCallback.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.MaxLinesCallback;

public final class StaticLayoutObjectCommand$MaxLinesCommand implements ObjectCommand {
	final StaticLayoutObjectCommand owner;

	public StaticLayoutObjectCommand$MaxLinesCommand(StaticLayoutObjectCommand owner) {
		this.owner = owner;
	}

	public static StaticLayoutObjectCommand getOwner(StaticLayoutObjectCommand$MaxLinesCommand command) {
		return command.owner;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		// The range is fixed at 1 to 10, so zero lines cannot be chosen and counts above 10 are
		// not offered.
		MyAlertDialog.showSetValue(owner.mActivity, 1, 10, StaticLayoutObjectCommand.getTextObject(owner).getMaxLines(),
				new MaxLinesCallback(this, listener));
	}
}
