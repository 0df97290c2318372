/*
 * Opens a value dialog for the calendar item's scale, passing 0 and 400 together with the current
 * scale as an int. The handler receives this command and the hint listener, and reaches the
 * fragment through the public getFragment.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.ImageFontScaleListener;

public final class ImageFontsFormatOptionsFragment$ScaleCommand
  implements ObjectCommand
{
  final ImageFontsFormatOptionsFragment fragment;

  public ImageFontsFormatOptionsFragment$ScaleCommand(ImageFontsFormatOptionsFragment fragment)
  {
    this.fragment = fragment;
  }

  public static ImageFontsFormatOptionsFragment getFragment(ImageFontsFormatOptionsFragment$ScaleCommand command)
  {
    return command.fragment;
  }
  
  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    // calendarItem is null unless the object under edit was a CalendarItemObject, and in that case
    // this call throws NullPointerException.
    MyAlertDialog.showSetValue(ImageFontsFormatOptionsFragment.getEditorActivity(this.fragment), 0, 400, ImageFontsFormatOptionsFragment.getCalendarItem(this.fragment).getScaleAsInt(), new ImageFontScaleListener(this, listener));
  }
}
