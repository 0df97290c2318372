/*
 * Alignment command for the background: on click it shows an item list from the same string array
 * that getAlignmentHint indexes, on the activity held by the parent BackgroundCommand, and passes
 * the choice to an AlignItemListener along with the row's hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.AlignItemListener;

public final class BackgroundCommand$AlignOnHomescreenCommand
  implements ObjectCommand
{
  final BackgroundCommand backgroundCommand;

  public BackgroundCommand$AlignOnHomescreenCommand(BackgroundCommand backgroundCommand)
  {
    this.backgroundCommand = backgroundCommand;
  }

  /**
   * Static accessor for the parent command, for code such as AlignItemListener that holds only
   * this command.
   */
  public static BackgroundCommand getBackgroundCommand(BackgroundCommand$AlignOnHomescreenCommand command)
  {
    return command.backgroundCommand;
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    MyAlertDialog.showItems(this.backgroundCommand.mActivity, null, this.backgroundCommand.mFragment.getResources().getStringArray(2131558443), new AlignItemListener(this, listener));
  }
}
