/*
 * Supplies the rows for a weather conditions object: a section label and a single clickable row
 * that opens the custom text chooser.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.WeatherConditionsObject;

import java.util.ArrayList;
import java.util.List;

public class WeatherConditionsCommand extends AbstractCommands {
    /**
     * Object these rows belong to; set once in the constructor and not reassigned here.
     */
    private WeatherConditionsObject object;

    // Accessor used by the command and listener classes
    public static WeatherConditionsObject getObject(WeatherConditionsCommand command) {
        return command.object;
    }

    public WeatherConditionsCommand(WeatherConditionsObject object,
                                    ObjectControlsFragment fragment) {
        super(fragment);
        this.object = object;
    }


    /**
     * Returns a new two-entry list on each call: the label row, then the custom text row.
     */
    @Override
    public List<CommandInfoWithHint> getCommandInfos() {
        List<CommandInfoWithHint> list = new ArrayList<>();
        // Label row with a null command and true flag, carrying the same text as the clickable row
        // below it.
        list.add(new CommandInfoWithHint(
                mFragment.getString(R.string.weather_conditions_text),
                null, true));
        // Unlike the property rows of the other command sets, this row gets no setHint call.
        CommandInfoWithHint customText = new CommandInfoWithHint(
                mFragment.getString(R.string.weather_conditions_text),
                new WeatherConditionsCommand$CustomTextCommand(this), false);
        list.add(customText);
        return list;
    }

}
