/*
 * Shows a list dialog of special effect names from the special_effect string array. It is titled
 * with the same control_special_effects string that labels the row. The chosen item goes to a
 * SpecialEffectSelectListener holding this command and the row's hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.SpecialEffectSelectListener;

public final class UObjectCommands$SpecialEffectsCommand implements ObjectCommand {
    final UObjectCommands commands;

    public UObjectCommands$SpecialEffectsCommand(UObjectCommands commands) {
        this.commands = commands;
    }

    public static UObjectCommands getCommands(UObjectCommands$SpecialEffectsCommand command) {
        return command.commands;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {

        // Names are loaded from the activity's resources on every click, so they follow its
        // current resource configuration.
        String[] specialEffects = commands.mActivity.getResources().getStringArray(R.array.special_effect);

        UObjectCommands.getObject(commands).getSpecialEffect();

        SpecialEffectSelectListener listener1 = new SpecialEffectSelectListener(this, listener);

        MyAlertDialog.showItems(
                commands.mActivity,
                commands.mActivity.getString(R.string.control_special_effects),
                specialEffects,
                listener1);
    }

}
