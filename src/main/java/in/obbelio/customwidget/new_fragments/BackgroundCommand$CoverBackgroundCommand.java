/*
 * Cover command for the background: on click it shows an item list from a string array resource on
 * the activity held by the parent BackgroundCommand, and passes the choice to a CoverItemListener
 * along with the row's hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.CoverItemListener;

public final class BackgroundCommand$CoverBackgroundCommand
  implements ObjectCommand
{
  final BackgroundCommand backgroundCommand;

  public BackgroundCommand$CoverBackgroundCommand(BackgroundCommand backgroundCommand)
  {
    this.backgroundCommand = backgroundCommand;
  }

  /**
   * Static accessor for the parent command, for code such as CoverItemListener that holds only
   * this command.
   */
  public static BackgroundCommand getBackgroundCommand(BackgroundCommand$CoverBackgroundCommand command)
  {
    return command.backgroundCommand;
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    MyAlertDialog.showItems(this.backgroundCommand.mActivity, null, this.backgroundCommand.mFragment.getResources().getStringArray(2131558423), new CoverItemListener(this, listener));
  }
}
