/*
 * Represents an analog clock element whose two resources are the hour and minute hand image paths
 * stored in its properties. Each path hook reads both addresses from the shared properties object,
 * rewrites them with a path helper and writes them back, so every later reader sees the new paths.
 * getResourceAddresses reports the same two stored paths, followed by the base class entries.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.StandardAnalogClockDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.StandardAnalogClockProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StandardAnalogClockObject extends UccwObject<StandardAnalogClockProperties,
        StandardAnalogClockDrawBehaviour> {

    public StandardAnalogClockObject(
            UccwSkin uccwSkin,
            StandardAnalogClockProperties properties,
            StandardAnalogClockDrawBehaviour drawBehaviour) {
        // The base constructor already calls setUccwObject on drawBehaviour, so passing it up is
        // enough to link it back to this object; it must not be null.
        super(uccwSkin, properties, drawBehaviour);
        //does not require drawBehaviour.setUccwObject(this);
    }

    @Override
    public void makeCorrectionsInProperties() {
        // This is read before the local-skin check, so the skin, its meta and its skin info must
        // all be non-null whenever this runs, even for non-local skins.
        String fromSdcardRoot = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
        StandardAnalogClockProperties properties = getProperties();

        // Non-local skins keep their stored paths unchanged. For local skins, each hand path is
        // recomputed from its stored value and the last saved sdcard root address.
        if (getUccwSkin().getSkinInfo().isLocalSkin()){
            properties.setHourHandImageAddress(
                    UccwUtils.getRevisedPathWrtSDcardRoot(
                            properties.getHourHandImageAddress(), fromSdcardRoot));
            properties.setMinuteHandImageAddress(
                    UccwUtils.getRevisedPathWrtSDcardRoot(
                            properties.getMinuteHandImageAddress(), fromSdcardRoot));
        }
    }

    public void prepareForSharing() {
        StandardAnalogClockProperties properties = getProperties();
        // Both hands are moved into the local resources directory derived from the skin name. That
        // directory is looked up once for each hand.
        properties.setHourHandImageAddress(UccwFileUtils.getNewPathInDir(
                        properties.getHourHandImageAddress(),
                        UccwFileUtils.getLocalSkinResourcesDir(
                                getUccwSkin().getSkinInfo().getSkinName()
                        ).toString()
                )
        );

        properties.setMinuteHandImageAddress(UccwFileUtils.getNewPathInDir(
                        properties.getMinuteHandImageAddress(),
                        UccwFileUtils.getLocalSkinResourcesDir(
                                getUccwSkin().getSkinInfo().getSkinName()
                        ).toString()
                )
        );
    }

    /**
     * This is the same rewrite as prepareForSharing, except that the target directory is the bare
     * skin name rather than the local resources directory derived from it.
     */
    public void prepareForGooglePlaySkin() {
        StandardAnalogClockProperties properties = getProperties();
        properties.setHourHandImageAddress(UccwFileUtils.getNewPathInDir(
                properties.getHourHandImageAddress(),
                getUccwSkin().getSkinInfo().getSkinName()));

        properties.setMinuteHandImageAddress(UccwFileUtils.getNewPathInDir(
                properties.getMinuteHandImageAddress(),
                getUccwSkin().getSkinInfo().getSkinName()));
    }

    @Override
    public void changeResourcePathsTo(String destDir) {
        StandardAnalogClockProperties properties = getProperties();

        // Both hand paths go through getNewPathInDir with the same destDir, so they end up in one
        // directory.
        properties.setHourHandImageAddress(UccwFileUtils.getNewPathInDir(
                properties.getHourHandImageAddress(),
                destDir));
        properties.setMinuteHandImageAddress(UccwFileUtils.getNewPathInDir(
                properties.getMinuteHandImageAddress(),
                destDir));
    }

    @Override
    public void addPrefixToResourcePath(String prePath) {
        StandardAnalogClockProperties properties = getProperties();

        // Joining with java.io.File inserts one separator, so prefix skins/demo and stored path
        // hour.png give skins/demo/hour.png. Each call adds the prefix again, and a null stored
        // path makes the File constructor throw NullPointerException.
        properties.setHourHandImageAddress(new File(prePath,
                properties.getHourHandImageAddress()).toString());
        properties.setMinuteHandImageAddress(new File(prePath,
                properties.getMinuteHandImageAddress()).toString());
    }


    @Override
    @NonNull
    public List<String> getResourceAddresses() {
        // The order is hour hand, then minute hand, then the base list, which the shown base
        // returns empty. The values are the raw stored paths.
        List<String> resources = new ArrayList<>();
        resources.add(getProperties().getHourHandImageAddress());
        resources.add(getProperties().getMinuteHandImageAddress());
        resources.addAll(super.getResourceAddresses());
        return resources;
    }
}
