/*
 * Represents a text series element with two fonts, primary and secondary, plus a custom text file
 * in its text provider info. Each path hook handles the two fonts independently: each is rewritten
 * only when its own type is 2. The text provider is always replaced by a new TextProviderInfo with
 * the same id and the rewritten file path. getResourceAddresses reports all three paths, so the
 * hooks and the list must stay in step when a resource is added.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.TextObjectSeriesDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.helper.Font;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextObjectSeries extends
        UccwObject<TextObjectSeriesProperties, TextObjectSeriesDrawBehaviour> {

    public TextObjectSeries(
            UccwSkin uccwSkin,
            TextObjectSeriesProperties properties,
            TextObjectSeriesDrawBehaviour drawBehaviour) {
        // The base constructor calls setUccwObject on drawBehaviour, so the link is made before
        // this constructor returns.
        super(uccwSkin, properties, drawBehaviour);
        //does not require drawBehaviour.setUccwObject(this);
    }

    @Override
    public void makeCorrectionsInProperties() {
        // The skin meta is read before the local-skin check, so the skin must be non-null here
        // even when nothing is rebased.
        String fromSdcardRoot = getUccwSkin().getMeta().getLastSavedSDcardRootAddress();
        TextObjectSeriesProperties properties = getProperties();

        // Only local skins are rebased against the last saved sdcard root. For other skins, both
        // fonts and the provider keep their stored values.
        if (getUccwSkin().getSkinInfo().isLocalSkin()){
            // type 2: external font file
            if (properties.getFont().getType() ==
                    2) {
                properties.setFont(
                        Font.external(
                                UccwUtils.getRevisedPathWrtSDcardRoot(
                                        properties.getFont().getPath(), fromSdcardRoot)
                        )
                );
            }
            // The secondary font has its own type check, so a series with one external font and
            // one of another type rebases only the external one.
            if (properties.getSecondaryFont().getType() ==
                    2) {
                properties.setSecondaryFont(
                        Font.external(
                                UccwUtils.getRevisedPathWrtSDcardRoot(
                                        properties.getSecondaryFont().getPath(), fromSdcardRoot)
                        )
                );
            }

            String textProviderResourceFile = properties.getTextProviderInfo()
                    .getCustomTextFile();

            textProviderResourceFile = UccwUtils.getRevisedPathWrtSDcardRoot(
                    textProviderResourceFile, fromSdcardRoot);

            // The provider is rebuilt with the same getId(), so only the file path changes.
            properties.setTextProvider(new TextProviderInfo(
                    properties.getTextProviderInfo().getId(),
                    textProviderResourceFile));
        }
    }

    @Override
    public void changeResourcePathsTo(String destDir) {
        TextObjectSeriesProperties properties = getProperties();

        // The primary and secondary fonts are moved separately, each only if its type is 2. Both
        // use the same destDir.
        if (properties.getFont().getType() == 2){
            properties.setFont(Font.external(
                    UccwFileUtils.getNewPathInDir(properties.getFont().getPath(), destDir)));
        }

        if (properties.getSecondaryFont().getType() == 2){
            properties.setSecondaryFont(Font.external(
                    UccwFileUtils.getNewPathInDir(properties.getSecondaryFont().getPath(), destDir)));
        }

        // The custom text file is moved for every provider id, including providers that do not
        // read a file.
        String textProviderResourceFile = properties.getTextProviderInfo().getCustomTextFile();
        textProviderResourceFile = UccwFileUtils.getNewPathInDir(textProviderResourceFile, destDir);
        TextProviderInfo textProviderInfo = new TextProviderInfo(properties
                .getTextProviderInfo().getId(), textProviderResourceFile);
        properties.setTextProvider(textProviderInfo);
    }

    @Override
    public void addPrefixToResourcePath(String prePath) {
        TextObjectSeriesProperties properties = getProperties();

        // The prefix is joined with File, so prefix res and font.ttf give res/font.ttf. Each call
        // prefixes again.
        if (properties.getFont().getType() == 2){
            properties.setFont(Font.external(new File(prePath, properties.getFont().getPath())
                    .toString()));
        }

        if (properties.getSecondaryFont().getType() == 2){
            properties.setSecondaryFont(Font.external(
                    new File(prePath, properties.getSecondaryFont().getPath()).toString()));
        }

        // The text file is prefixed whatever the provider id. A null stored path makes the File
        // constructor throw NullPointerException.
        File textProviderResourceFile = new File(prePath, properties.getTextProviderInfo().
                getCustomTextFile());
        TextProviderInfo textProviderInfo = new TextProviderInfo(properties
                .getTextProviderInfo().getId(), textProviderResourceFile.toString());
        properties.setTextProvider(textProviderInfo);
    }


    @Override
    @NonNull
    public List<String> getResourceAddresses() {
        // The order is primary font, secondary font, custom text file, then the base entries. Both
        // fonts appear whatever their type.
        List<String> resources = new ArrayList<>();

        //we are giving relative paths, & not necessarily normalized paths
        resources.add(getProperties().getFont().getNormalisedFilePath());
        resources.add(getProperties().getSecondaryFont().getNormalisedFilePath());
        resources.add(getProperties().getTextProviderInfo().getCustomTextFile());

        resources.addAll(super.getResourceAddresses());

        return resources;
    }
}
