/*
 * Width-and-height command: on click it shows a BackgroundDimensionsFragment dialog for entering
 * the size, with itself registered as the dialog's dimensions listener; when onChanged fires it
 * sends the background's new size text back to its row as the hint.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class BackgroundCommand$WidthHeightCommand
  implements BackgroundDimensionsHelper$BackgroundDimensionsListener, ObjectCommand
{
  /**
   * Saved on each click so onChanged can reach the row that opened the dialog.
   */
  private CommandInfo$HintChangedListener listener;
  final BackgroundCommand backgroundCommand;

  public BackgroundCommand$WidthHeightCommand(BackgroundCommand backgroundCommand)
  {
    this.backgroundCommand = backgroundCommand;
  }

  @Override
  public final void onChanged()
  {
    this.listener.commandOperated(this.backgroundCommand.buildSizeHint());
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    this.listener = listener;
    BackgroundDimensionsFragment dimensionsFragment = new BackgroundDimensionsFragment();
    dimensionsFragment.setBackgroundDimensionsListener(this);
    // The listener is registered before show, so it is in place when the dialog's buttons run.
    dimensionsFragment.show(this.backgroundCommand.mActivity.getSupportFragmentManager(), null);
  }
}
