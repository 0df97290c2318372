/*
 * Lists the image fonts available from ResourcesProvider for the calendar item under edit. The
 * choice handler receives this command and the same array of names. After the dialog call returns,
 * the row's hint is set to blank through the listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.file_io.ResourcesProvider;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import java.util.ArrayList;

import unnamed.ImageFontChoiceListener;

public final class ImageFontsFormatOptionsFragment$ImageFontsCommand
  implements ObjectCommand
{
  final ImageFontsFormatOptionsFragment fragment;

  public ImageFontsFormatOptionsFragment$ImageFontsCommand(ImageFontsFormatOptionsFragment fragment)
  {
    this.fragment = fragment;
  }

  public static ImageFontsFormatOptionsFragment getFragment(ImageFontsFormatOptionsFragment$ImageFontsCommand command)
  {
    return command.fragment;
  }
  
  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    ArrayList listOfImageFonts = new ResourcesProvider().getListOfImageFonts();
    // Copies the list into an array for the dialog; this holds only if every entry is a
    // CharSequence, otherwise toArray throws ArrayStoreException.
    CharSequence[] charSequenceOfImageFonts = (CharSequence[])listOfImageFonts.toArray(new CharSequence[listOfImageFonts.size()]);
    String imagesFolderPath = ImageFontsFormatOptionsFragment.getCalendarItem(this.fragment).getImagesFolderPath();
    try
    {
      // For example, a path ending in /fonts/digital gives the substring /digital, slash included;
      // a path with no slash is used whole.
      int indexOfSlash = imagesFolderPath.lastIndexOf('/');
      listOfImageFonts.indexOf(imagesFolderPath.substring(indexOfSlash == -1 ? 0 : indexOfSlash));
    }
    catch (StringIndexOutOfBoundsException e)
    {
    }
    MyAlertDialog.showItems(ImageFontsFormatOptionsFragment.getEditorActivity(this.fragment), this.fragment.getString(R.string.title_image_fonts), charSequenceOfImageFonts, new ImageFontChoiceListener(this, charSequenceOfImageFonts));
    listener.commandOperated(ImageFontsFormatOptionsFragment.getBlankHint());
  }
}
