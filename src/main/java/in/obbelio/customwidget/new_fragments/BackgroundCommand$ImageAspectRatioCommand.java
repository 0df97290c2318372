/*
 * Aspect-ratio command: when clicked and the background has an image with positive stored
 * dimensions, it sets the background to that image's own width and height through
 * BackgroundDimensionsHelper, which shrinks them if their area is too large. The helper then calls
 * onChanged, which refreshes the separate size row and gives this row a blank hint.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.ObjectCommand;

public final class BackgroundCommand$ImageAspectRatioCommand
  implements BackgroundDimensionsHelper$BackgroundDimensionsListener, ObjectCommand
{
  /**
   * Saved on each click so onChanged reports to the row that was clicked; onChanged depends on a
   * prior onClick.
   */
  private CommandInfo$HintChangedListener listener;
  final BackgroundCommand backgroundCommand;

  public BackgroundCommand$ImageAspectRatioCommand(BackgroundCommand backgroundCommand)
  {
    this.backgroundCommand = backgroundCommand;
  }

  @Override
  public final void onChanged()
  {
    // Refreshes the width x height row through the shared sizeHint field, since this row shows no
    // size of its own.
    this.backgroundCommand.sizeHint.setHint(this.backgroundCommand.buildSizeHint());
    this.listener.commandOperated(Hint.getBlankHint());
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    this.listener = listener;
    // ";;;;;" marks a background without an image
    if ((BackgroundCommand.getBackgroundObject(this.backgroundCommand).getImageWidth() > 0) && (BackgroundCommand.getBackgroundObject(this.backgroundCommand).getImageHeight() > 0) && (!";;;;;".equals(BackgroundCommand.getBackgroundObject(this.backgroundCommand).getImageAddress())))
    {
      // A new helper is made per click with this command as its listener, so onChanged runs
      // synchronously at the end of setWidgetWidthAndHeight.
      BackgroundDimensionsHelper helper = new BackgroundDimensionsHelper(BackgroundCommand.getBackgroundObject(this.backgroundCommand), this.backgroundCommand.mActivity);
      helper.setBackgroundDimensionsListener(this);
      // For example, a 1200 x 800 image against a 640 x 640 limit has an area of 960000, above
      // 409600, so it is scaled down keeping a 1.5 ratio.
      helper.setWidgetWidthAndHeight(BackgroundCommand.getBackgroundObject(this.backgroundCommand).getImageWidth(), BackgroundCommand.getBackgroundObject(this.backgroundCommand).getImageHeight());
    }
  }
}
