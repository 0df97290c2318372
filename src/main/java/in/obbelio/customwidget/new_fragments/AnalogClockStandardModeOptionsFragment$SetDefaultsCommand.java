/*
 * Restore-defaults command: on click it flags both the hour and the minute hand images of the
 * clock under edit as default, then asks the editor activity to invalidate the widget.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class AnalogClockStandardModeOptionsFragment$SetDefaultsCommand
  implements ObjectCommand
{
  final AnalogClockStandardModeOptionsFragment optionsFragment;

  public AnalogClockStandardModeOptionsFragment$SetDefaultsCommand(AnalogClockStandardModeOptionsFragment optionsFragment)
  {
    this.optionsFragment = optionsFragment;
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    AnalogClockStandardModeOptionsFragment.getAnalogClockObject(this.optionsFragment).setHourHandImageDefault(true);
    AnalogClockStandardModeOptionsFragment.getAnalogClockObject(this.optionsFragment).setMinuteHandImageDefault(true);
    // Invalidation comes after both flags are set, so one redraw covers both hands; the row's hint
    // listener is not notified.
    AnalogClockStandardModeOptionsFragment.getEditorActivity(this.optionsFragment).invalidateWidget(false);
  }
}
