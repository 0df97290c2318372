/*
 * Opens a value dialog for the image object's scale, passing 0 and 400 with its current scale as
 * an int. The handler receives this command and the hint listener, and getObjectCommand exposes
 * the owner to it.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.ImageScaleValueListener;

public final class ImageObjectCommand$ScaleCommand
  implements ObjectCommand
{
  final ImageObjectCommand objectCommand;

  public ImageObjectCommand$ScaleCommand(ImageObjectCommand objectCommand)
  {
    this.objectCommand = objectCommand;
  }

  public static ImageObjectCommand getObjectCommand(ImageObjectCommand$ScaleCommand command)
  {
    return command.objectCommand;
  }
  
  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    MyAlertDialog.showSetValue(this.objectCommand.mActivity, 0, 400, this.objectCommand.imageObject.getScaleAsInt(), new ImageScaleValueListener(this, listener));
  }
}
