/*
 * Builds the editable rows for one shape object. They are a header, then style, width, a
 * height-like property, roundness and stroke width. Each editable row pairs a command that opens a
 * dialog with a hint showing the current value. The shape and the height, roundness and stroke
 * width rows are kept in fields, so the static helpers can rebuild hints or recheck visibility
 * against the shape's current state. getCommandInfos must run before the visibility updaters,
 * because they dereference rows that only it assigns.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.ShapeObject;

import java.util.ArrayList;
import java.util.List;

public class ShapeObjectCommand extends AbstractCommands {
	
	private ShapeObject shapeObject;
	
	/**
	 * Assigned in getCommandInfos and read back through getHeightInfo. Its label comes from the
	 * shape type, so it differs between types.
	 */
	private CommandInfoWithHint heightInfo;  
	/**
	 * These two rows stay null until getCommandInfos runs. Calling either visibility updater
	 * before then throws a NullPointerException.
	 */
	private CommandInfoWithHint strokeWidthInfo;
	private CommandInfoWithHint roundnessInfo;

	// Static access for the command and callback classes outside this class
	public static ShapeObject getShapeObject(ShapeObjectCommand command) {
		return command.shapeObject;
	}

	public static CommandInfoWithHint getHeightInfo(ShapeObjectCommand command) {
		return command.heightInfo;
	}

 	public ShapeObjectCommand(ShapeObject shapeObject,
			ObjectControlsFragment objectControlsFragment) {
		
		super(objectControlsFragment);
		this.shapeObject = shapeObject;
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos() {
		List<CommandInfoWithHint> commandInfos = new ArrayList<CommandInfoWithHint>();
		
		// The header row has no command and passes true. The editable rows below pass false.
		commandInfos.add(new CommandInfoWithHint(mFragment.getString(R.string.pref_shape), null, true));

		CommandInfoWithHint style = new CommandInfoWithHint( 
				mFragment.getString(R.string.pref_shape_style), new ShapeObjectCommand$StyleCommand(this), false);
		style.setHint(createStyleHint());
		commandInfos.add(style);
		
		CommandInfoWithHint width = new CommandInfoWithHint(
				mFragment.getString(R.string.pref_width),
				new ShapeObjectCommand$WidthCommand(this), false);
		width.setHint(createWidthHint());
		commandInfos.add(width);
		// createHeightInfo labels the row with the type-dependent property name and attaches its
		// own command and hint.
		heightInfo = createHeightInfo(); 
		commandInfos.add(heightInfo);
		
		roundnessInfo = new CommandInfoWithHint(
				mFragment.getString(R.string.pref_roundness), new ShapeObjectCommand$RoundnessCommand(this), false);
		roundnessInfo.setHint(createRoundnessHint());
		// This runs after roundnessInfo is assigned because updateRoundnessVisibility works on the
		// field, not on a local. Calling it earlier would hit null.
		updateRoundnessVisibility();
		commandInfos.add(roundnessInfo);
		
		strokeWidthInfo = new CommandInfoWithHint(
				mFragment.getString(R.string.pref_stroke_width), new ShapeObjectCommand$StrokeWidthCommand(this), false);
		strokeWidthInfo.setHint(createStrokeWidthHint());
		// Same ordering rule as for roundness: strokeWidthInfo must be set before its visibility
		// is updated.
		updateStrokeWidthVisibility();
		commandInfos.add(strokeWidthInfo);
		
		return commandInfos;
	}

	public static Hint styleHintOf(ShapeObjectCommand command) {
		return command.createStyleHint();
	}

	private Hint createStyleHint() {
		// The style name is looked up by shape type id. An id at or beyond the array length throws
		// ArrayIndexOutOfBoundsException.
		return Hint.getTextHint(mActivity.getResources()
				.getStringArray(R.array.shape)[shapeObject
				.getShapeTypeAsId()]);
	}

	public static Hint widthHintOf(ShapeObjectCommand command) {
		return command.createWidthHint();
	}

	private Hint createWidthHint() {
		return Hint.getTextHint(shapeObject.getBoundingWidth());
	}

	public static CommandInfoWithHint createHeightInfoFor(ShapeObjectCommand command) {
		return command.createHeightInfo();
	}

	private CommandInfoWithHint createHeightInfo() {
	 
		CommandInfoWithHint heightCommand = new CommandInfoWithHint(
				shapeObject.getPropertyNameAccordingToType(),
				new ShapeObjectCommand$HeightCommand(this), false);
		heightCommand.setHint(createHeightValueHint());
		return heightCommand;
	}

	public static Hint heightValueHintOf(ShapeObjectCommand command) {
		return command.createHeightValueHint();
	}

	private Hint createHeightValueHint() {
		return Hint.getTextHint(shapeObject
				.getPropertyValueAccordingToType());
	}

	public static Hint roundnessHintOf(ShapeObjectCommand command) {
		return command.createRoundnessHint();
	}

	private Hint createRoundnessHint() {
		// Truncating matches the roundness dialog's start value, so hint and dialog agree.
		return Hint.getTextHint((int) shapeObject.getRoundRectRX());
	}

	public static Hint strokeWidthHintOf(ShapeObjectCommand command) {
		return command.createStrokeWidthHint();
	}

	private Hint createStrokeWidthHint() {
		return Hint.getTextHint(shapeObject.getStrokeWidth());
	}

	public static void updateStrokeWidthVisibilityOf(ShapeObjectCommand command) {
		command.updateStrokeWidthVisibility();
	}
	
	private void updateStrokeWidthVisibility() {
		// The row is hidden exactly when the shape does not need a stroke button. It is shown
		// again once a later call finds that it does.
		strokeWidthInfo.setIsHidden(!shapeObject.isStrokeButtonRequired());
	}

	public static void updateRoundnessVisibilityOf(ShapeObjectCommand command) {
		command.updateRoundnessVisibility();
	}
	
	private void updateRoundnessVisibility() {
		roundnessInfo.setIsHidden(!shapeObject.isRoundnessRequired());
	}
}
