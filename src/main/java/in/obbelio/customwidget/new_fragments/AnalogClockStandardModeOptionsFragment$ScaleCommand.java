/*
 * Scale command for the analog clock options list: on click it opens a set-value dialog on the
 * editor activity, passing 0 and 400 with the clock's current integer scale, and hands the outcome
 * to a ScaleSetListener built from this command and the row's hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.ScaleSetListener;

public final class AnalogClockStandardModeOptionsFragment$ScaleCommand
  implements ObjectCommand
{
  final AnalogClockStandardModeOptionsFragment optionsFragment;

  public AnalogClockStandardModeOptionsFragment$ScaleCommand(AnalogClockStandardModeOptionsFragment optionsFragment)
  {
    this.optionsFragment = optionsFragment;
  }

  /**
   * Static accessor for the owning options fragment, for code such as ScaleSetListener that holds
   * only this command.
   */
  public static AnalogClockStandardModeOptionsFragment getOptionsFragment(AnalogClockStandardModeOptionsFragment$ScaleCommand command)
  {
    return command.optionsFragment;
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    // The hint listener is passed on rather than used here, so any hint update after the dialog
    // has to come from ScaleSetListener.
    MyAlertDialog.showSetValue(AnalogClockStandardModeOptionsFragment.getEditorActivity(this.optionsFragment), 0, 400, AnalogClockStandardModeOptionsFragment.getAnalogClockObject(this.optionsFragment).getScaleAsInt(), new ScaleSetListener(this, listener));
  }
}
