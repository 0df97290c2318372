/*
 * Opens a value dialog for the shape's height-like property and sends the chosen value, with the
 * hint listener, to a HeightCallback built from this command. The allowed range depends on the
 * shape type.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.customwidget.object.ShapeObject;

import unnamed.HeightCallback;

public final class ShapeObjectCommand$HeightCommand implements ObjectCommand {
	final ShapeObjectCommand owner;

	public ShapeObjectCommand$HeightCommand(ShapeObjectCommand owner) {
		this.owner = owner;
	}

	public static ShapeObjectCommand getOwner(ShapeObjectCommand$HeightCommand command) {
		return command.owner;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		int maxHeight = ShapeObject.DIMENSION_MAX;
		int minHeight = 0;
		// shape types 7 and 8 only allow a small height range
		if (ShapeObjectCommand.getShapeObject(owner).getShapeTypeAsId() == 7 || ShapeObjectCommand.getShapeObject(owner).getShapeTypeAsId() == 8) {
			// For type ids 7 and 8 the dialog accepts 3 to 15. Every other type gets 0 up to
			// ShapeObject.DIMENSION_MAX.
			minHeight = 3;
			maxHeight = 15;
		}
		
		// The dialog starts at getPropertyValueAccordingToType, the same value the owner's height
		// hint shows.
		MyAlertDialog.showSetValue(owner.mActivity, minHeight,
				maxHeight,
				ShapeObjectCommand.getShapeObject(owner).getPropertyValueAccordingToType(),
				new HeightCallback(this, listener));
	}
}
