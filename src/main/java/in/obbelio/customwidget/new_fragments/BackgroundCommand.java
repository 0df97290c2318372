/*
 * Supplies the command rows for the widget background and holds the state that the background
 * command classes read. getCommandInfos returns a header row followed by size, image-aspect-ratio
 * and fill rows, each tied to a command that reaches back through mActivity, mFragment or the
 * static accessors. The size row is also kept in sizeHint so that another command can refresh its
 * hint.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.object.BackgroundObject;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;

import java.util.ArrayList;
import java.util.List;

public class BackgroundCommand extends AbstractCommands
{
  private BackgroundObject background;
  /**
   * Set by getCommandInfos and null until then; ImageAspectRatioCommand.onChanged writes to it.
   */
  CommandInfoWithHint sizeHint;

  public static BackgroundObject getBackgroundObject(BackgroundCommand command)
  {
    return command.background;
  }

  public BackgroundCommand(BackgroundObject background, ObjectControlsFragment fragment)
  {
    super(fragment);
    this.background = background;
  }

  /**
   * Indexes the string array by the widget's alignment value, so that value has to lie within the
   * array's bounds.
   */
  public static Hint getAlignmentHint(BackgroundCommand command)
  {
    return Hint.getTextHint(command.mFragment.getResources().getStringArray(2131558443)[command.background.getWidgetInfoable().getAppWidgetAlignment()]);
  }

  public static Hint getFillHint(BackgroundCommand command)
  {
    return command.buildFillHint();
  }

  private Hint buildFillHint()
  {
    // Chooses between two string resources according to isFillBackground.
    return Hint.getTextHint(this.background.isFillBackground() ? this.mFragment.getString(2131230857) : this.mFragment.getString(2131230858));
  }

  final Hint buildSizeHint()
  {
    // A 320 by 180 background gives the text 320 x 180.
    return Hint.getTextHint(this.background.getWidth() + " x " + this.background.getHeight());
  }

  @Override
  public List<CommandInfoWithHint> getCommandInfos()
  {
    ArrayList<CommandInfoWithHint> list = new ArrayList<CommandInfoWithHint>();
    // The header row carries no command and passes true, unlike the other rows.
    list.add(new CommandInfoWithHint(this.mFragment.getString(2131230934), null, true));
    CommandInfoWithHint widthHeightInfo = new CommandInfoWithHint(this.mFragment.getString(2131230801) + " x " + this.mFragment.getString(2131230802), new BackgroundCommand$WidthHeightCommand(this), false);
    widthHeightInfo.setHint(buildSizeHint());
    this.sizeHint = widthHeightInfo;
    list.add(this.sizeHint);
    // This row gets no hint of its own; its command updates the size row instead.
    list.add(new CommandInfoWithHint(this.mFragment.getString(2131231286), new BackgroundCommand$ImageAspectRatioCommand(this), false));
    CommandInfoWithHint fillInfo = new CommandInfoWithHint(this.mFragment.getString(2131231443), new BackgroundCommand$CoverBackgroundCommand(this), false);
    fillInfo.setHint(buildFillHint());
    list.add(fillInfo);
    return list;
  }
}
