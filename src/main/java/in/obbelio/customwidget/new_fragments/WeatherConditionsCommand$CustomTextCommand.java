/*
 * Shows an untitled list dialog of the custom text options that Utility builds for the activity.
 * The selection goes to a CustomTextSelectListener, which receives only this command and not the
 * row's hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.utility.Utility;

import unnamed.CustomTextSelectListener;

public final class WeatherConditionsCommand$CustomTextCommand implements ObjectCommand {
    final WeatherConditionsCommand command;

    public WeatherConditionsCommand$CustomTextCommand(WeatherConditionsCommand command) {
        this.command = command;
    }

    public static WeatherConditionsCommand getCommand(WeatherConditionsCommand$CustomTextCommand customTextCommand) {
        return customTextCommand.command;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {
        // Options are rebuilt from the activity on every click rather than cached.
        CharSequence[] options = Utility.getCustomTextOptions(command.mActivity);
        CustomTextSelectListener customTextListener = new CustomTextSelectListener(this);
        MyAlertDialog.showItems(command.mActivity, null, options, customTextListener);
    }
}
