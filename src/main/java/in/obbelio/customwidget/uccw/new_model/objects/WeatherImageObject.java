/*
 * Represents a weather image element whose single resource is one path stored in its properties.
 * The path is rewritten in place when the skin is loaded, moved or prefixed, and it is the only
 * entry this class adds to the resource list.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeatherImageDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.WeatherImageProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeatherImageObject extends UccwObject<WeatherImageProperties, WeatherImageDrawBehaviour> {

    public WeatherImageObject(
            UccwSkin uccwSkin,
            WeatherImageProperties properties,
            WeatherImageDrawBehaviour drawBehaviour) {
        // The base constructor calls setUccwObject on drawBehaviour, so no further linking is
        // needed here.
        super(uccwSkin, properties, drawBehaviour);
    }

    @Override
    public void makeCorrectionsInProperties() {
        String fromSdcardRoot = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
        WeatherImageProperties properties = getProperties();

        // Only local skins have the path recomputed from the last saved sdcard root. Other skins
        // keep the stored path.
        if (getUccwSkin().getSkinInfo().isLocalSkin()){
            properties.setPath(UccwUtils.getRevisedPathWrtSDcardRoot(
                    properties.getPath(), fromSdcardRoot));
        }
    }

    @Override
    public void changeResourcePathsTo(String destDir) {
        WeatherImageProperties properties = getProperties();
        properties.setPath(UccwFileUtils.getNewPathInDir(properties.getPath(), destDir));
    }

    @Override
    public void addPrefixToResourcePath(String prePath) {
        WeatherImageProperties properties = getProperties();
        // The prefix is joined with File, so prefix skins/demo and path icons/set1 give
        // skins/demo/icons/set1. Each call prefixes again.
        properties.setPath(new File(prePath, properties.getPath()).toString());
    }


    @Override
    @NonNull
    public List<String> getResourceAddresses() {
        List<String> resources = new ArrayList<>();
        // The list holds the stored path, then the base entries, which the shown base leaves
        // empty.
        resources.add(getProperties().getPath());
        resources.addAll(super.getResourceAddresses());

        return resources;
    }
}
