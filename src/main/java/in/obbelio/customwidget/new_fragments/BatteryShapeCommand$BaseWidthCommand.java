/*
 * Opens a number dialog for the battery shape's base width when its row in the controls list is
 * clicked. The dialog gets 0, BatteryShapeObject.BASE_WIDTH_MAX and the shape's current base
 * width. Its result goes to a BaseWidthValueListener built from this command and the row's hint
 * listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.BatteryShapeObject;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.BaseWidthValueListener;

public final class BatteryShapeCommand$BaseWidthCommand implements ObjectCommand {

        final BatteryShapeCommand batteryShapeCommand;

        public BatteryShapeCommand$BaseWidthCommand(BatteryShapeCommand batteryShapeCommand) {
            this.batteryShapeCommand = batteryShapeCommand;
        }

        /**
         * Static accessor that returns the owning BatteryShapeCommand; the command is passed in as
         * the argument.
         */
        public static BatteryShapeCommand getBatteryShapeCommand(BatteryShapeCommand$BaseWidthCommand command) {
            return command.batteryShapeCommand;
        }

        @Override
        public final void onClick(CommandInfo$HintChangedListener hintChangerListener) {

            MyAlertDialog.showSetValue(batteryShapeCommand.mActivity, 0,
                    BatteryShapeObject.BASE_WIDTH_MAX,
                    BatteryShapeCommand.getBatteryShape(batteryShapeCommand).getBaseWidth(),
                    new BaseWidthValueListener(this, hintChangerListener));
        }
    }
