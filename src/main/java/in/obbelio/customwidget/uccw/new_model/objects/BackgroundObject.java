/*
 * Skin background object whose only resource of its own is the background file path in
 * BackgroundProperties. Its overrides revise that path for local skins, move it into another
 * directory and prefix it. It reports the path ahead of the base class's resource addresses.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.BackgroundDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackgroundObject extends UccwObject<BackgroundProperties, BackgroundDrawBehaviour> {


    public BackgroundObject(UccwSkin uccwSkin, BackgroundProperties properties, BackgroundDrawBehaviour drawBehaviour) {
        super(uccwSkin, properties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {
        BackgroundProperties properties = getProperties();
        // Only local skins are revised. The background path is passed to
        // UccwUtils.getRevisedPathWrtSDcardRoot together with the SD card root recorded at the
        // skin's last save.
        if (getUccwSkin().getSkinInfo().isLocalSkin()) {
            String skinSdcardRootAddress = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
            properties.setBackground(UccwUtils.getRevisedPathWrtSDcardRoot(properties.getBackground(), skinSdcardRootAddress));
        }
    }

    @Override
    public void changeResourcePathsTo(String newDirectory) {
        BackgroundProperties properties = getProperties();
        properties.setBackground(UccwFileUtils.getNewPathInDir(properties.getBackground(), newDirectory));
    }

    @Override
    public void addPrefixToResourcePath(String prefix) {
        BackgroundProperties properties = getProperties();
        // Joins the two with java.io.File, so the prefix "skins/a" and "bg.png" give
        // "skins/a/bg.png". A null background path throws NullPointerException.
        properties.setBackground(new File(prefix, properties.getBackground()).toString());
    }

    @Override
    @NonNull
    public List<String> getResourceAddresses() {
        // The background path comes first, followed by whatever the base class reports.
        List<String> resourceAddresses = new ArrayList<>();
        resourceAddresses.add(getProperties().getBackground());
        resourceAddresses.addAll(super.getResourceAddresses());
        return resourceAddresses;
    }
}
