/*
 * Minute-hand image command: on click it calls setLeaveApp(false) on the editor activity, then
 * starts an image pick from the options fragment, and onActivityResult in that fragment handles
 * the result under code 993 or 9933.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.utility.AppMessages;

public final class AnalogClockStandardModeOptionsFragment$MinuteImageCommand
  implements ObjectCommand
{
  final AnalogClockStandardModeOptionsFragment optionsFragment;

  public AnalogClockStandardModeOptionsFragment$MinuteImageCommand(AnalogClockStandardModeOptionsFragment optionsFragment)
  {
    this.optionsFragment = optionsFragment;
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    // The hint listener is not used, so this row's blank hint never changes.
    AnalogClockStandardModeOptionsFragment.getEditorActivity(this.optionsFragment).setLeaveApp(false);
    // request codes for the file path result and the image uri result
    AppMessages.chooseImage(this.optionsFragment.fragment, 993, 9933);
  }
}
