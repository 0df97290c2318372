/*
 * Shows a single-choice dialog over mode_array for the calendar item's image time mode, with the
 * current mode preselected.
 */
package in.obbelio.customwidget.new_fragments;

import android.app.AlertDialog;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.ImageFontModeListener;

public final class ImageFontsFormatOptionsFragment$_24HourModeCommand
  implements ObjectCommand
{
  final ImageFontsFormatOptionsFragment fragment;

  public ImageFontsFormatOptionsFragment$_24HourModeCommand(ImageFontsFormatOptionsFragment fragment)
  {
    this.fragment = fragment;
  }

  public static ImageFontsFormatOptionsFragment getFragment(ImageFontsFormatOptionsFragment$_24HourModeCommand command)
  {
    return command.fragment;
  }
  
  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    boolean is24Hour = ImageFontsFormatOptionsFragment.getCalendarItem(this.fragment).is24HourFormatForImage();
    // In mode_array, index 0 means 24-hour and index 1 means the other mode, matching
    // get24HourHint; for example, a 24-hour item preselects 0.
    int modeIndex = 1;
    if (is24Hour) {
      modeIndex = 0;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
    // The title and items come from resources, and the handler receives this command and the hint
    // listener.
    builder.setTitle(R.string.txt_mode).setSingleChoiceItems(R.array.mode_array, modeIndex, new ImageFontModeListener(this, listener));
    builder.create().show();
  }
}
