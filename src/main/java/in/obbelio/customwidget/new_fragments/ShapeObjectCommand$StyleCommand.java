/*
 * Shows a list dialog of the shape style names, titled with the shape style label, and passes the
 * picked item and the hint listener to a StyleCallback.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.StyleCallback;

public final class ShapeObjectCommand$StyleCommand implements ObjectCommand {
	final ShapeObjectCommand owner;

	public ShapeObjectCommand$StyleCommand(ShapeObjectCommand owner) {
		this.owner = owner;
	}

	public static ShapeObjectCommand getOwner(ShapeObjectCommand$StyleCommand command) {
		return command.owner;
	}

	@Override
	public final void onClick(final CommandInfo$HintChangedListener listener) {
		// The owner's style hint indexes this same array by shape type id, so the hint for type id
		// n is item n of this list.
		String[] shapes = owner.mActivity.getResources().getStringArray(
				R.array.shape);
		MyAlertDialog.showItems(owner.mActivity,
				owner.mFragment.getString(R.string.pref_shape_style),
				shapes, new StyleCallback(this, listener));
	}
}
