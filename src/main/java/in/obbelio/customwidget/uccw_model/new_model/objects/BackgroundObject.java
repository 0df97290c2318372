/*
 * Keeps a skin background's image path in step with where the skin's files live, acting only when
 * the background is in image mode. applyBasePath joins a base folder onto the stored path, and
 * relocatePaths moves it into another folder. updatePathsToLocalSkin resolves it against the
 * skin's last saved root address, but only for local skins. getFilePaths reports the image path
 * ahead of any paths from the superclass, and each method edits the shared properties object in
 * place.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.BackgroundDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackgroundObject extends UccwObject<BackgroundProperties, BackgroundDrawBehaviour> {

    public BackgroundObject(UccwSkin uccwSkin, BackgroundProperties properties, BackgroundDrawBehaviour backgroundBitmapDrawBehaviour) {
        super(uccwSkin, properties, backgroundBitmapDrawBehaviour);
    }

    @Override
    public void applyBasePath(String basePath) {
        BackgroundProperties properties = this.properties;
        // Other modes hold no file path; e.g. base "/skins/a" and background "bg.png" give
        // "/skins/a/bg.png".
        if (properties.getBackground() != null && properties.getMode() == BackgroundProperties.IMAGE_MODE) {
            File file = new File(basePath, properties.getBackground());
            properties.setBackground(file.toString());
        }
    }

    @Override
    public void relocatePaths(String newDirectory) {
        BackgroundProperties properties = this.properties;
        // The stored path is passed as is, null included, with newDirectory to
        // UccwFileUtils.getPathInFolder, and the result replaces it.
        if (properties.getMode() == BackgroundProperties.IMAGE_MODE) {
            String newPath = UccwFileUtils.getPathInFolder(properties.getBackground(), newDirectory);
            Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.objects.BackgroundObject.changeResourcePathsTo: new path:" + newPath);
            properties.setBackground(newPath);
        }
    }

    @NonNull
    @Override
    public List<String> getFilePaths() {
        // In any mode other than image, only the superclass's entries end up in this list.
        List<String> paths = new ArrayList<>();

        if (this.properties.getMode() == BackgroundProperties.IMAGE_MODE) {
            paths.add(this.properties.getBackground());
        }
        paths.addAll(super.getFilePaths());

        return paths;
    }

    @Override
    public void updatePathsToLocalSkin() {
        BackgroundProperties properties = this.properties;

        // Non-local skins keep their background unchanged.
        if (this.skin.skinInfo.isLocalSkin()){
            if (properties.getMode() == BackgroundProperties.IMAGE_MODE) {
                // Reads the stored background and the skin's last saved root, then stores what
                // UccwUtils.resolveExternalPath makes of the two.
                String localRootPath = properties.getBackground()
                ,localSkinRootAddress = this.skin.metaData.getLastSavedSDcardRootAddress();
                properties.setBackground(UccwUtils.resolveExternalPath(localRootPath, localSkinRootAddress));
            }
        }
    }

}
