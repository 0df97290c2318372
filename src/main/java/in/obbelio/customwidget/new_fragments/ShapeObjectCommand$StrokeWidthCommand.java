/*
 * Lets the user set the shape's stroke width through a value dialog. A click is ignored unless the
 * shape says a stroke button is required.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.customwidget.object.ShapeObject;

import unnamed.StrokeWidthCallback;

public final class ShapeObjectCommand$StrokeWidthCommand implements ObjectCommand {
	final ShapeObjectCommand owner;

	public ShapeObjectCommand$StrokeWidthCommand(ShapeObjectCommand owner) {
		this.owner = owner;
	}

	public static ShapeObjectCommand getOwner(ShapeObjectCommand$StrokeWidthCommand command) {
		return command.owner;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		// The lower bound is 1, not 0, so a zero-width stroke cannot be picked. The dialog opens
		// at the current width and reports to StrokeWidthCallback.
		if (ShapeObjectCommand.getShapeObject(owner).isStrokeButtonRequired())
			MyAlertDialog.showSetValue(owner.mActivity, 1,
					ShapeObject.STROKE_MAX,
					ShapeObjectCommand.getShapeObject(owner).getStrokeWidth(),
					new StrokeWidthCallback(this, listener));
	}
}
