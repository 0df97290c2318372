/*
 * Keeps the hour-hand and minute-hand image paths of an analog clock pointing at the skin's files.
 * applyBasePath joins a base folder onto each non-null path, and relocatePaths sends both through
 * UccwFileUtils.getPathInFolder with the new folder. updatePathsToLocalSkin resolves both against
 * the skin's last saved root when the skin is local. getFilePaths lists the hour hand, then the
 * minute hand, then the superclass's paths, and every change is written back into the shared
 * properties object.
 */
package in.obbelio.customwidget.uccw_model.new_model.objects;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.draw_behaviour.StandardAnalogClockDrawBehaviour;
import in.obbelio.customwidget.uccw_model.new_model.properties.StandardAnalogClockProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StandardAnalogClockObject extends UccwObject<StandardAnalogClockProperties, StandardAnalogClockDrawBehaviour> {

    public StandardAnalogClockObject(UccwSkin uccwSkin, StandardAnalogClockProperties properties, StandardAnalogClockDrawBehaviour standardAnalogClockDrawBehaviour) {
        super(uccwSkin, properties, standardAnalogClockDrawBehaviour);
    }

    @Override
    public void applyBasePath(String basePath) {
        StandardAnalogClockProperties properties = this.properties;

        // Each hand is handled on its own, so one null address does not stop the other from being
        // joined; e.g. base "/skins/d" and "hour.png" give "/skins/d/hour.png".
        if (properties.getHourHandImageAddress() != null) {
            File file = new File(basePath, properties.getHourHandImageAddress());
            properties.setHourHandImageAddress(file.toString());
        }
        if (properties.getMinuteHandImageAddress() != null) {
            File file = new File(basePath, properties.getMinuteHandImageAddress());
            properties.setMinuteHandImageAddress(file.toString());
        }
    }

    @Override
    public void relocatePaths(String newDirectory) {
        StandardAnalogClockProperties properties = this.properties;

        // Both hands are relocated as stored, whether or not an address is set.
        String hourHandImageAddress = properties.getHourHandImageAddress();
        String newHourHandImageAddress = UccwFileUtils.getPathInFolder(hourHandImageAddress, newDirectory);
        properties.setHourHandImageAddress(newHourHandImageAddress);

        String minuteHandImageAddress = properties.getMinuteHandImageAddress();
        String newMinuteHandImageAddress = UccwFileUtils.getPathInFolder(minuteHandImageAddress, newDirectory);
        properties.setMinuteHandImageAddress(newMinuteHandImageAddress);
    }

    @NonNull
    @Override
    public List<String> getFilePaths() {
        List<String> paths = new ArrayList<>();

        // The order is fixed, hour then minute, so index 0 and 1 identify the hands; unset
        // addresses appear as null.
        paths.add(this.properties.getHourHandImageAddress());
        paths.add(this.properties.getMinuteHandImageAddress());

        paths.addAll(super.getFilePaths());

        return paths;
    }

    @Override
    public void updatePathsToLocalSkin() {
        // Read before the local-skin check, so a non-null skin and metadata are required on every
        // call.
        String localSkinRootAddress = this.skin.metaData.getLastSavedSDcardRootAddress();

        StandardAnalogClockProperties properties = this.properties;
        if (this.skin.skinInfo.isLocalSkin()) {
            String localHourHandImageAddress = properties.getHourHandImageAddress();
            properties.setHourHandImageAddress(UccwUtils.resolveExternalPath(localHourHandImageAddress, localSkinRootAddress));

            String localMinuteHandImageAddress = properties.getMinuteHandImageAddress();
            properties.setMinuteHandImageAddress(UccwUtils.resolveExternalPath(localMinuteHandImageAddress, localSkinRootAddress));
        }
    }
}
