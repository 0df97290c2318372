/*
 * Handles the image row. When the object under edit is a weather conditions icon, it lists weather
 * image folders from ResourcesProvider in a dialog. Otherwise it calls AppMessages.chooseImage on
 * the owning fragment, passing 1111 and 1112.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.file_io.ResourcesProvider;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.utility.AppMessages;

import java.util.ArrayList;

import unnamed.WeatherImageFolderChoiceListener;

public final class ImageObjectCommand$ImageCommand
  implements ObjectCommand
{
  final ImageObjectCommand objectCommand;

  public ImageObjectCommand$ImageCommand(ImageObjectCommand objectCommand)
  {
    this.objectCommand = objectCommand;
  }

  public static ImageObjectCommand getObjectCommand(ImageObjectCommand$ImageCommand command)
  {
    return command.objectCommand;
  }
  
  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    if (this.objectCommand.isWeatherIcon())
    {
      ArrayList listOfWeatherImageFolders = new ResourcesProvider().getListOfWeatherImageFolders();
      String[] arrayOfWeatherImageFolders = (String[])listOfWeatherImageFolders.toArray(new String[0]);
      listOfWeatherImageFolders.indexOf(this.objectCommand.imageObject.getImageAddress());
      MyAlertDialog.showItems(this.objectCommand.mActivity, this.objectCommand.mActivity.getResources().getString(R.string.title_weather_images), arrayOfWeatherImageFolders, new WeatherImageFolderChoiceListener(this, arrayOfWeatherImageFolders));
      // Returning here keeps the weather branch from also starting the general image chooser.
      return;
    }
    // Called before chooseImage, so the flag is already false when the chooser starts.
    this.objectCommand.mActivity.setLeaveApp(false);
    AppMessages.chooseImage(this.objectCommand.mFragment, 1111, 1112);
  }
}
