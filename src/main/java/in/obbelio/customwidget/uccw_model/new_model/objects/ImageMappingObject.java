/*
 * Keeps the image path of an image-digits object pointing at the skin's files, working through the
 * ImageProperties view of its ImageDigitsProperties, which the assignments show is a subtype. The
 * path is joined to a base folder, moved into a new folder, or resolved against the skin's last
 * saved root for local skins. getFilePaths lists it before the superclass's paths.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.ImageMappingDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageMappingObject extends UccwObject<ImageDigitsProperties, ImageMappingDrawBehaviour> {

    public ImageMappingObject(UccwSkin uccwSkin, ImageDigitsProperties properties, ImageMappingDrawBehaviour imageMappingDrawBehaviour) {
        super(uccwSkin, properties, imageMappingDrawBehaviour);
    }

    @Override
    public void applyBasePath(String basePath) {
        ImageProperties properties = this.properties;

        // Example: base "/skins/b" and path "digits.png" give "/skins/b/digits.png"; a null path
        // is left null.
        if (properties.getPath() != null) {
            File file = new File(basePath, properties.getPath());
            properties.setPath(file.toString());
        }
    }

    @Override
    public void relocatePaths(String newDirectory) {
        ImageProperties properties = this.properties;

        String newPath = UccwFileUtils.getPathInFolder(properties.getPath(), newDirectory);
        properties.setPath(newPath);
    }

    @NonNull
    @Override
    public List<String> getFilePaths() {
        List<String> paths = new ArrayList<>();

        // Added even when null, so callers of the list may see a null entry.
        paths.add(this.properties.getPath());

        paths.addAll(super.getFilePaths());

        return paths;
    }

    @Override
    public void updatePathsToLocalSkin() {
        // Read before the local-skin check, so a non-null skin and metadata are needed even for
        // non-local skins.
        String localSkinRootAddress = this.skin.metaData.getLastSavedSDcardRootAddress();

        ImageProperties properties = this.properties;
        if (this.skin.skinInfo.isLocalSkin()) {
            String localRootPath = properties.getPath();
            properties.setPath(UccwUtils.resolveExternalPath(localRootPath, localSkinRootAddress));
        }
    }
}
