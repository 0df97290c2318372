/*
 * Opens a value dialog for the shape's bounding width, starting at the current width, and hands
 * the result and the hint listener to WidthCallback.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.customwidget.object.ShapeObject;

import unnamed.WidthCallback;

public final class ShapeObjectCommand$WidthCommand implements ObjectCommand {
	final ShapeObjectCommand owner;

	public ShapeObjectCommand$WidthCommand(ShapeObjectCommand owner) {
		this.owner = owner;
	}

	public static ShapeObjectCommand getOwner(ShapeObjectCommand$WidthCommand command) {
		return command.owner;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		// The range is always 0 to DIMENSION_MAX. Unlike the height command, no shape type narrows
		// it.
		MyAlertDialog.showSetValue(owner.mActivity, 0,
				ShapeObject.DIMENSION_MAX,
				ShapeObjectCommand.getShapeObject(owner).getBoundingWidth(),
				new WidthCallback(this, listener));
	}
}
