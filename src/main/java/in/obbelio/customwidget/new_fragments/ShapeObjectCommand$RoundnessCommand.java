/*
 * Lets the user set the shape's corner roundness through a value dialog. A click does nothing
 * unless the shape reports that roundness is required.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.customwidget.object.ShapeObject;

import unnamed.RoundnessCallback;

public final class ShapeObjectCommand$RoundnessCommand implements ObjectCommand {
	final ShapeObjectCommand owner;

	public ShapeObjectCommand$RoundnessCommand(ShapeObjectCommand owner) {
		this.owner = owner;
	}

	public static ShapeObjectCommand getOwner(ShapeObjectCommand$RoundnessCommand command) {
		return command.owner;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		// The range is 0 to ROUNDNESS_MAX. The start value is the round-rect X radius truncated to
		// an int, so 4.7 opens as 4, matching the owner's roundness hint.
		if (ShapeObjectCommand.getShapeObject(owner).isRoundnessRequired())
			MyAlertDialog.showSetValue(owner.mActivity, 0,
					ShapeObject.ROUNDNESS_MAX,
					(int) ShapeObjectCommand.getShapeObject(owner).getRoundRectRX(),
					new RoundnessCallback(this, listener));
	}
}
