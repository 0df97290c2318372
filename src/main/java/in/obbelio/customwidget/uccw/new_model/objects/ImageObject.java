/*
 * Image object whose only resource of its own is the image path in ImageProperties. The overrides
 * revise that path for local skins, move it into a new directory and prefix it. The path is
 * reported ahead of the base class's resource addresses.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.ImageDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.ImageProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageObject extends UccwObject<ImageProperties, ImageDrawBehaviour>  {

    public ImageObject(UccwSkin uccwSkin, ImageProperties properties, ImageDrawBehaviour drawBehaviour) {
        super(uccwSkin, properties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {
        String skinSdcardRootAddress = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
        ImageProperties properties = getProperties();
        // Only local skins are revised. The path is passed with the last saved SD card root to
        // UccwUtils.getRevisedPathWrtSDcardRoot.
        if (getUccwSkin().getSkinInfo().isLocalSkin()) {
            properties.setPath(UccwUtils.getRevisedPathWrtSDcardRoot(properties.getPath(), skinSdcardRootAddress));
        }
    }

    @Override
    public void changeResourcePathsTo(String newDirectory) {
        ImageProperties properties = getProperties();
        properties.setPath(UccwFileUtils.getNewPathInDir(properties.getPath(), newDirectory));
    }

    @Override
    public void addPrefixToResourcePath(String prefix) {
        ImageProperties properties = getProperties();
        // Joins the two with java.io.File, so the prefix "skins/a" and "pic.png" give
        // "skins/a/pic.png". A null image path throws NullPointerException.
        properties.setPath(new File(prefix, properties.getPath()).toString());
    }

    @Override
    @NonNull
    public List<String> getResourceAddresses() {
        // The image path is listed first, before the base class's addresses.
        List<String> resourceAddresses = new ArrayList<>();
        resourceAddresses.add(getProperties().getPath());
        resourceAddresses.addAll(super.getResourceAddresses());
        return resourceAddresses;
    }
}
