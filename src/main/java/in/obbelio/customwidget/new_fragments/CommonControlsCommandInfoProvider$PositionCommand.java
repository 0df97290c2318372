/*
 * Opens the position setter dialog for the widget when its row is clicked. It passes the
 * provider's six change listeners and the widget's current X and Y positions.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class CommonControlsCommandInfoProvider$PositionCommand implements ObjectCommand {

        final CommonControlsCommandInfoProvider provider;

        public CommonControlsCommandInfoProvider$PositionCommand(CommonControlsCommandInfoProvider provider) {
            this.provider = provider;
        }

        @Override
        public final void onClick(CommandInfo$HintChangedListener hintChangerListener) {
            // The listeners are passed in the order left, right, bottom, top, x, y, which differs
            // from their declaration order in the provider. Keep this order in step with the
            // dialog's parameters.
            MyAlertDialog.showPositionSetter(provider.fragment.getActivity(), provider.leftListener, provider.rightListener,
                    provider.bottomListener, provider.topListener, provider.xListener, provider.yListener,
                    CommonControlsCommandInfoProvider.getWidget(provider).getPositionX(),
                    CommonControlsCommandInfoProvider.getWidget(provider).getPositionY());
        }
    }
