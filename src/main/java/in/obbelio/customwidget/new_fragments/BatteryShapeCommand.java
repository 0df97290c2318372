/*
 * Builds the editable rows for a battery shape in the object controls screen and supplies what
 * those rows need. getCommandInfos returns a header followed by six rows: base width, base height
 * and four colours. Each row pairs a label, a command object that opens an editing dialog, and a
 * hint showing the current value. The nested command classes call back here through the static
 * accessors, so they read the shape held by this instance. mActivity and mFragment come from
 * AbstractCommands.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.BatteryShapeObject;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;

import java.util.ArrayList;
import java.util.List;

import unnamed.BatteryShapeColorListener;
import unnamed.ColorPickListener;

import yuku.ambilwarna.AmbilWarnaDialog;

public class BatteryShapeCommand extends AbstractCommands {

    /**
     * The shape being edited. It is set once in the constructor and read by each hint builder and,
     * through getBatteryShape, by the command classes.
     */
    private BatteryShapeObject batteryShape;
    /**
     * Static accessor that the nested command classes use to read the shape; the command is passed
     * in as the argument.
     */
    public static BatteryShapeObject getBatteryShape(BatteryShapeCommand batteryShapeCommand)
    {
        return batteryShapeCommand.batteryShape;
    }
    public BatteryShapeCommand(BatteryShapeObject batteryShape, ObjectControlsFragment fragment)
    {
        super(fragment);
        this.batteryShape = batteryShape;
    }

    @Override
    public List<CommandInfoWithHint> getCommandInfos() {

        List<CommandInfoWithHint> list = new ArrayList<CommandInfoWithHint>();

        // Header row: it has no command and passes true as its last argument, while every action
        // row below passes false.
        list.add(new CommandInfoWithHint(mFragment.getString(
                R.string.bodyLabel), null, true));

        // The same local variable is reused for each row. Each row's hint is set from the shape's
        // current value before the row is added.
        CommandInfoWithHint command = new CommandInfoWithHint
                (mFragment.getString(R.string.baseWidth),
                        new BatteryShapeCommand$BaseWidthCommand(this), false);

        command.setHint(baseWidthHint());

        list.add(command);

        command = new CommandInfoWithHint
                (mFragment.getString(R.string.baseHeight),
                        new BatteryShapeCommand$BaseHeightCommand(this), false);
        command.setHint(baseHeightHint());

        list.add(command);

        // Each colour label is the colour string, one space, then the level string, e.g.
        // R.string.color + " " + R.string._30.
        command = new CommandInfoWithHint(
                mFragment.getString(R.string.color)
                        + " " + mFragment.getString(R.string._30),
                new BatteryShapeCommand$_30Command(this), false);

        command.setHint(color30Hint());

        list.add(command);

        command = new CommandInfoWithHint(mFragment.getString(R.string.color)
                + " " + mFragment.getString(R.string._15),
                new BatteryShapeCommand$_15Command(this), false);

        command.setHint(color15Hint());

        list.add(command);

        command = new CommandInfoWithHint(mFragment.getString(R.string.color)
                + " " + mFragment.getString(R.string._5),
                new BatteryShapeCommand$_5Command(this), false);
        command.setHint(color5Hint());

        list.add(command);

        command = new CommandInfoWithHint(mFragment.getString(R.string.color)
                + " " + mFragment.getString(R.string._0),
                new BatteryShapeCommand$_0Command(this), false);

        command.setHint(color0Hint());

        list.add(command);

        return list;
    }

    /**
     * Static wrappers around the private hint builders. They let other code rebuild a row's hint
     * from the shape's state at the time of the call.
     */
    public static Hint getColor0Hint(BatteryShapeCommand batteryShapeCommand)
    {
        return batteryShapeCommand.color0Hint();
    }

    // Colour picker seeded with the current colour and the recently used colours
    static AmbilWarnaDialog createColorDialog(BatteryShapeCommand batteryShapeCommand, int color,
                                              ColorPickListener listener, List<Integer> recentColors)
    {
        // The caller's ColorPickListener is wrapped in a BatteryShapeColorListener together with
        // this command. The picker therefore reports to that wrapper, not to the caller's listener
        // directly.
        return new AmbilWarnaDialog(batteryShapeCommand.mActivity, color,
                new BatteryShapeColorListener(batteryShapeCommand, listener), recentColors);
    }

    public static Hint getColor5Hint(BatteryShapeCommand batteryShapeCommand)
    {
        return batteryShapeCommand.color5Hint();
    }

    public static Hint getColor15Hint(BatteryShapeCommand batteryShapeCommand)
    {
        return batteryShapeCommand.color15Hint();
    }

    public static Hint getColor30Hint(BatteryShapeCommand batteryShapeCommand)
    {
        return batteryShapeCommand.color30Hint();
    }

    public static Hint getBaseHeightHint(BatteryShapeCommand batteryShapeCommand)
    {
        return batteryShapeCommand.baseHeightHint();
    }

    public static Hint getBaseWidthHint(BatteryShapeCommand batteryShapeCommand)
    {
        return batteryShapeCommand.baseWidthHint();
    }

    /**
     * Size fields get a text hint showing their number; the colour fields below get a colour hint
     * instead.
     */
    private Hint baseWidthHint()
    {
        return Hint.getTextHint(batteryShape.getBaseWidth());
    }

    private Hint baseHeightHint()
    {
        return Hint.getTextHint(batteryShape.getBaseHeight());
    }

    private Hint color30Hint()
    {
        return Hint.getColorHint(batteryShape.getColor30());
    }

    private Hint color15Hint()
    {
        return Hint.getColorHint(batteryShape.getColor15());
    }

    private Hint color5Hint()
    {
        return Hint.getColorHint(batteryShape.getColor5());
    }

    private Hint color0Hint()
    {
        return Hint.getColorHint(batteryShape.getColor0());
    }
}
