/*
 * Opens a colour picker for the battery shape's color15 when its row is clicked. onClick reads the
 * current color15 and wraps the row's hint listener in a Color15PickListener. It then loads the
 * activity's recently used colours and passes all three to BatteryShapeCommand.createColorDialog.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.utility.MyColor;

import java.util.List;

import unnamed.Color15PickListener;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class BatteryShapeCommand$_15Command implements ObjectCommand {

        final BatteryShapeCommand batteryShapeCommand;

        public BatteryShapeCommand$_15Command(BatteryShapeCommand batteryShapeCommand) {
            this.batteryShapeCommand = batteryShapeCommand;
        }

        /**
         * Static accessor that returns the owning BatteryShapeCommand; the command is passed in as
         * the argument.
         */
        public static BatteryShapeCommand getBatteryShapeCommand(BatteryShapeCommand$_15Command command) {
            return command.batteryShapeCommand;
        }

        @Override
        public final void onClick(CommandInfo$HintChangedListener hintChangerListener) {
            final int color = BatteryShapeCommand.getBatteryShape(batteryShapeCommand).getColor15();

            Color15PickListener listener = new Color15PickListener(this, hintChangerListener);

            List<Integer> recentColors = MyColor.getRecentColors(batteryShapeCommand.mActivity);

            // createColorDialog only builds the dialog, so show() must be called here or nothing
            // appears.
            AmbilWarnaDialog dialog = BatteryShapeCommand.createColorDialog(batteryShapeCommand, color,
                    listener, recentColors);
            dialog.show();
        }
    }
