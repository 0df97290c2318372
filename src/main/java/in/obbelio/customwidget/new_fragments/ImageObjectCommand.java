/*
 * Builds the control rows for an image object: a first entry, then an image row, then a scale row
 * only when the image object asks for one. The image row's title switches to the weather icon text
 * when the object under edit is a WeatherConditionsIconObject.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.ImageObject;
import in.obbelio.customwidget.object.WeatherConditionsIconObject;

import java.util.ArrayList;
import java.util.List;

public class ImageObjectCommand extends AbstractCommands {

	public ImageObject imageObject;

	public ImageObjectCommand(ImageObject imageObject, ObjectControlsFragment fragment) {
		super(fragment);
		this.imageObject = imageObject;
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos() {
		List<CommandInfoWithHint> commandInfos = new ArrayList<CommandInfoWithHint>();

		// This entry has no command and passes true, unlike the action rows below, which pass
		// false.
		commandInfos.add(new CommandInfoWithHint(mFragment
				.getString(R.string.txt_image_set), null, true));

		String title = mFragment.getString(R.string.txt_image_set);

		if (isWeatherIcon())
			title = mFragment.getString(R.string.txt_weather_icon_set);

		commandInfos.add(new CommandInfoWithHint(title,
				new ImageObjectCommand$ImageCommand(this), false));

		if (imageObject.requiresScaleButton()) {
			CommandInfoWithHint scaleCommand = new CommandInfoWithHint(
					mFragment.getString(R.string.txt_scale),
					new ImageObjectCommand$ScaleCommand(this), false);
			scaleCommand.setHint(getScaleHint());

			commandInfos.add(scaleCommand);
		}

		return commandInfos;
	}

	public static Hint scaleHintOf(ImageObjectCommand command) {
		return command.getScaleHint();
	}

	private Hint getScaleHint() {
		return Hint.getTextHint(imageObject.getScaleAsInt());
	}

	final boolean isWeatherIcon() {
		// Tests the widget's current object under edit, not the imageObject field.
		return mActivity.getWidget().getObjectUnderEdit() instanceof WeatherConditionsIconObject;
	}
}
