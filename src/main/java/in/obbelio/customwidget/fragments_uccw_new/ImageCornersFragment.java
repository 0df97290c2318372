/*
 * Sets up the image corner property screen by giving the shared object-properties base its list of
 * commands.
 */
package in.obbelio.customwidget.fragments_uccw_new;

import in.obbelio.customwidget.fragments_uccw_new.object_commands.ImageCornerCommand;
import in.obbelio.customwidget.fragments_uccw_new.object_commands.ImageCornerStyleCommand;
import in.obbelio.customwidget.fragments_uccw_new.object_commands.ImageCornersEnabledCommand;
import in.obbelio.customwidget.recycler_view.ItemClickListener;

import java.util.ArrayList;

public class ImageCornersFragment extends  ObjectPropertiesFragment implements ItemClickListener {

    @Override
    public void initCommands() {
        // Builds a new list on each call, so repeated calls replace the commands; style, corner
        // and enabled commands are added in that order, each bound to this fragment.
        commands = new ArrayList<>();
        commands.add(new ImageCornerStyleCommand(this));
        commands.add(new ImageCornerCommand(this));
        commands.add(new ImageCornersEnabledCommand(this));
    }
}
