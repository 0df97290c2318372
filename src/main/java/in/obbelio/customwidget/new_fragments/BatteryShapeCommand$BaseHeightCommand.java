/*
 * Opens a number dialog for the battery shape's base height when its row in the controls list is
 * clicked. The dialog gets 0, BatteryShapeObject.BASE_HEIGHT_MAX and the shape's current base
 * height. Its result goes to a BaseHeightValueListener built from this command and the row's hint
 * listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.BatteryShapeObject;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.BaseHeightValueListener;

public final class BatteryShapeCommand$BaseHeightCommand implements ObjectCommand {

        final BatteryShapeCommand batteryShapeCommand;

        public BatteryShapeCommand$BaseHeightCommand(BatteryShapeCommand batteryShapeCommand) {
            this.batteryShapeCommand = batteryShapeCommand;
        }

        /**
         * Static accessor that returns the owning BatteryShapeCommand; the command is passed in as
         * the argument.
         */
        public static BatteryShapeCommand getBatteryShapeCommand(BatteryShapeCommand$BaseHeightCommand command) {
            return command.batteryShapeCommand;
        }

        @Override
        public final void onClick(CommandInfo$HintChangedListener hintChangerListener) {
            MyAlertDialog.showSetValue(batteryShapeCommand.mActivity, 0,
                    BatteryShapeObject.BASE_HEIGHT_MAX,
                    BatteryShapeCommand.getBatteryShape(batteryShapeCommand).getBaseHeight(),
                    new BaseHeightValueListener(this, hintChangerListener));
        }
    }
