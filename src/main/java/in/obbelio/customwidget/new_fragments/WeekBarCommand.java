/*
 * Supplies the rows for a week bar object: a section label, then horizontal spacing, vertical
 * spacing and format rows. Each property row carries a hint taken from the object's current value.
 * The private hint builders are also exposed as static methods that take the instance, so the
 * hints can be rebuilt from outside it.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.WeekBarObject;

import java.util.ArrayList;
import java.util.List;

public class WeekBarCommand extends AbstractCommands {
    /**
     * Week bar that the rows and hints read from; assigned once in the constructor.
     */
    private WeekBarObject object;

    // Accessor used by the command and listener classes
    public static WeekBarObject getObject(WeekBarCommand command) {
        return command.object;
    }

    public WeekBarCommand(WeekBarObject object, ObjectControlsFragment fragment) {
        super(fragment);
        this.object = object;
    }

    /**
     * Builds a fresh list on each call, always four entries in the same order: label, horizontal
     * spacing, vertical spacing, format. The hints reflect the values at the time of the call.
     */
    @Override
    public List<CommandInfoWithHint> getCommandInfos() {
        List<CommandInfoWithHint> list = new ArrayList<>();
        // A null command with the true flag makes this the section label rather than a clickable
        // row.
        list.add(new CommandInfoWithHint(
                mFragment.getString(R.string.weekbar),
                null, true));
        CommandInfoWithHint horizontalSpacing = new CommandInfoWithHint(mFragment.getString(R.string.control_horizontal_spacing),
                new WeekBarCommand$HorizontalSpzcingCommand(this), false);
        horizontalSpacing.setHint(horizontalSpacingHint());
        list.add(horizontalSpacing);
        CommandInfoWithHint verticalSpacing = new CommandInfoWithHint(mFragment.getString(R.string.control_vertical_spacing),
                new WeekBarCommand$VerticalSpacingCommand(this), false);
        verticalSpacing.setHint(verticalSpacingHint());
        list.add(verticalSpacing);
        CommandInfoWithHint format = new CommandInfoWithHint(
                mFragment.getString(R.string.format),
                new WeekBarCommand$FormatCommand(this), false);
        format.setHint(formatHint());
        list.add(format);

        return list;
    }

    public static Hint getHorizontalSpacingHint(WeekBarCommand command) {
        return command.horizontalSpacingHint();
    }

    private Hint horizontalSpacingHint() {
        return Hint.getTextHint(object.getHorizontalSpacing());
    }

    public static Hint getVerticalSpacingHint(WeekBarCommand command) {
        return command.verticalSpacingHint();
    }

    private Hint verticalSpacingHint() {
        return Hint.getTextHint(object.getVerticalSpacing());
    }

    public static Hint getFormatHint(WeekBarCommand command) {
        return command.formatHint();
    }

    private Hint formatHint() {
        // Looks up the selected format by its index in the object's format list.
        CharSequence[] formats = object.getFormats();
        int position = (object.getFormatPositionInList());
        // A negative position means no format is selected and yields an empty hint. Otherwise the
        // entry at that index is shown, so position 2 shows the third format in the array.
        CharSequence format = position >= 0 ? formats[position] : "";
        return Hint.getTextHint(format);
    }
}
