/*
 * Weather image element with one image path, which follows the skin through rebasing onto a base
 * folder, relocation into a target folder and, for local skins, resolution against the last saved
 * SD card root. Its properties can be held as ImageProperties, and all four methods read and write
 * only that path. getFilePaths lists just this one path.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.WeatherImageDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeatherImageObject extends UccwObject<WeatherImageProperties,
        WeatherImageDrawBehaviour> {

    public WeatherImageObject(UccwSkin skin, WeatherImageProperties weatherImageObjectProperties,
                              WeatherImageDrawBehaviour weatherImageObjectDrawBehaviour
    ) {
        super(skin, weatherImageObjectProperties, weatherImageObjectDrawBehaviour);
    }

    @Override
    public void applyBasePath(final String basePath) {
        final ImageProperties properties = this.properties;
        // A null path means there is no image file, and an absolute one is an icon set picked in
        // the editor (a folder of the app's weather icons), so neither is rebased.
        if(properties.getPath() != null && !new File(properties.getPath()).isAbsolute())
            properties.setPath(new File(basePath, properties.getPath()).toString());
    }

    @Override
    public void relocatePaths(final String path) {
        final ImageProperties properties = this.properties;
        // Unlike applyBasePath, relocation does not check for null or absolute paths: the stored
        // path always goes through getPathInFolder.
        properties.setPath(UccwFileUtils.getPathInFolder(properties.getPath(), path));
    }

    @NonNull
    @Override
    public List<String> getFilePaths() {
        final List<String> paths = new ArrayList<>();
        // Exactly one entry, the image path as currently stored, followed by the base class's
        // empty list.
        paths.add(properties.getPath());
        paths.addAll(super.getFilePaths());
        return paths;
    }

    @Override
    public void updatePathsToLocalSkin() {
        String lastSavedSDCardRootAddress = skin.metaData.getLastSavedSDcardRootAddress();

        ImageProperties properties = this.properties;

        // A non-local skin keeps its image path as stored.
        if(skin.skinInfo.isLocalSkin()) {
            properties.setPath(UccwUtils.resolveExternalPath(properties.getPath(),
                    lastSavedSDCardRootAddress));
        }
    }

}
