/*
 * Opens a value dialog for the text object's layout width, starting at the current width. The
 * result and the hint listener go to TextWidthCallback.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.TextWidthCallback;

public final class StaticLayoutObjectCommand$TextWidthCommand implements ObjectCommand {
	final StaticLayoutObjectCommand owner;

	public StaticLayoutObjectCommand$TextWidthCommand(StaticLayoutObjectCommand owner) {
		this.owner = owner;
	}

	public static StaticLayoutObjectCommand getOwner(StaticLayoutObjectCommand$TextWidthCommand command) {
		return command.owner;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		// The bounds 0 and 1000 are literals here, not taken from a shared constant like the shape
		// dimension limit.
		MyAlertDialog.showSetValue(owner.mActivity, 0, 1000, StaticLayoutObjectCommand.getTextObject(owner).getTextWidth(),
				new TextWidthCallback(this, listener));
	}
}
