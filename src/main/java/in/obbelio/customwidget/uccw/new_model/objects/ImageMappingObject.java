/*
 * Image mapping object whose only resource of its own is the path in ImageMappingProperties. Its
 * overrides revise that path for local skins, move it into another directory and prefix it. It
 * lists the path ahead of the base class's resource addresses.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.ImageMappingDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.ImageMappingProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageMappingObject extends UccwObject<ImageMappingProperties, ImageMappingDrawBehaviour> {


    public ImageMappingObject(UccwSkin uccwSkin, ImageMappingProperties properties, ImageMappingDrawBehaviour drawBehaviour) {
        super(uccwSkin, properties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {
        String skinSdcardRootAddress = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
        ImageMappingProperties properties = getProperties();
        // Only local skins are revised. The path goes to UccwUtils.getRevisedPathWrtSDcardRoot
        // with the SD card root read above, which was recorded at the skin's last save.
        if (getUccwSkin().getSkinInfo().isLocalSkin()) {
            properties.setPath(UccwUtils.getRevisedPathWrtSDcardRoot(properties.getPath(), skinSdcardRootAddress));
        }
    }

    @Override
    public void changeResourcePathsTo(String newDirectory) {
        ImageMappingProperties properties = getProperties();
        properties.setPath(UccwFileUtils.getNewPathInDir(properties.getPath(), newDirectory));
    }

    @Override
    public void addPrefixToResourcePath(String prefix) {
        ImageMappingProperties properties = getProperties();
        // Joins the two with java.io.File, so the prefix "skins/a" and "map.png" give
        // "skins/a/map.png". A null path throws NullPointerException.
        properties.setPath(new File(prefix, properties.getPath()).toString());
    }

    @Override
    @NonNull
    public List<String> getResourceAddresses() {
        // The mapping path comes first, followed by the base class's addresses.
        List<String> resourceAddresses = new ArrayList<>();
        resourceAddresses.add(getProperties().getPath());
        resourceAddresses.addAll(super.getResourceAddresses());
        return resourceAddresses;
    }
}
